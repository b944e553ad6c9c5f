// Stand-in for the Shumei anti-fraud SDK entry point: hands out a device id built from the device.
package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class SmAntiFraud {
    private static String deviceId = "";

    public static class SmOption {
        String organization;
        String channel;

        public void g(String organization) {
            this.organization = organization;
        }

        public void h(String channel) {
            this.channel = channel;
        }
    }

    public static void create(Context context, SmOption option) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? android.os.Build.FINGERPRINT : androidId) + option.organization;
        // Derived locally from the Android ID (or the build fingerprint) and the organization, not
        // issued by the real SDK; channel is unused.
        deviceId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
