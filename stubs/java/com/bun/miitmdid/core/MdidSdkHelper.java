// Stand-in for the MSA helper: answers on the main looper with an OAID built from the device's ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logOn, final IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Unlike the MSA SDK, which asks the system id service, this stub derives the OAID as a
        // UUID from ANDROID_ID, or from the build fingerprint when that is null.
        final String oaid = UUID.nameUUIDFromBytes(("oaid" + (androidId == null ? Build.FINGERPRINT : androidId)).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }
                });
            }
        });
        return 0;
    }
}
