/*
 * Display queries and unit conversions for UI code, plus a click throttle and a cached local IP
 * lookup. Metrics come from the system Resources, so they describe the whole device display rather
 * than any particular window. The IP is searched once on first call and kept for the rest of the
 * process.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Screen metrics come from the system resources, so no Context is needed.
 */
public class DeviceUtils {

    private static long lastClickTime;
    private static String netIp;

    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(int px) {
        // Worked example: 42 px at scaledDensity 3 gives 14 + 0.5, which truncates to 14 sp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimen resource was not found, and 0 is returned as the height.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Height of the view measured without constraints. */
    public static int measureHeight(View view) {
        // Both specs are UNSPECIFIED, so the view is measured with unlimited width. Wrapping text
        // can therefore measure shorter than it will be in a narrower layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /** true for a second click within 500 ms. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // This keeps its own timestamp, separate from CommonUtils.isFastDoubleClick; every call
        // updates it, even one that returns true.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Lookup failure gives an empty string rather than null.
            return "";
        }
    }

    /** The device's first non-loopback IPv4 address, looked up once; "" when there is none. */
    public static String GetNetIp() {
        if (netIp == null) {
            // "" is set before the search, so a failed or empty search also sticks. Later calls
            // return "" without looking again.
            netIp = "";
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                        // The first non-loopback IPv4 address in interface enumeration order wins;
                        // IPv6 addresses are skipped.
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            netIp = address.getHostAddress();
                            return netIp;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return netIp;
    }
}
