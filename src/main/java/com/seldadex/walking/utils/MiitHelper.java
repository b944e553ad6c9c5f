/*
 * Starts the MSA identifier SDK with this object as its callback. When the SDK later calls
 * OnSupport, the OAID is forwarded to the updater as a non-null string.
 */
package com.seldadex.walking.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Reads the device's OAID through the MSA library and hands it to an AppIdsUpdater.
 */
public class MiitHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // The result arrives through OnSupport, not as a return value.
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // With no supplier or no updater nothing is forwarded, and isSupport is not consulted. A
        // null OAID becomes "", which keeps the updater's @NonNull contract.
        if (supplier != null && updater != null) {
            String oaid = supplier.getOAID();
            updater.OnIdsAvalid(oaid == null ? "" : oaid);
        }
    }
}
