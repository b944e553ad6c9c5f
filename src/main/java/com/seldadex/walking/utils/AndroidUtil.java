/*
 * Static helpers that read login state from preferences, keep a random device id and collect
 * device and app facts. They also sign strings with HMAC-SHA256 and bundle user and device data as
 * JSON for web pages. Login checks build a new ImplPreferencesHelper on each call, so nothing is
 * kept here between calls. The only changing state is the notch flag and the last click time, both
 * static and shared by all callers.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Login state, device and app facts for request headers and H5 pages.
 */
public class AndroidUtil {

    /** Whether the screen has a notch; set by MainActivity/MainPresenter. */
    public static boolean haveLiuhai;

    /**
     * One value for all callers, so a click on one view can make a quick click on another view
     * count as fast.
     */
    private static long lastClickTime;

    public static boolean isLogin() {
        // Needs both a non-empty token and a non-empty customer id. The getters turn null into an
        // empty string, so a missing value counts as logged out.
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getCustomerId());
    }

    public static boolean isWxLogin() {
        // isLogin is checked first, so the WeChat flag is not read when the user is logged out.
        return isLogin() && new ImplPreferencesHelper().getWxLoginSuccess();
    }

    public static String getCustomerId() {
        String id = new ImplPreferencesHelper().getCustomerId();
        // Null becomes an empty string, so callers can test with isEmpty or concatenate without a
        // null check.
        return id == null ? "" : id;
    }

    public static String getToken() {
        String token = new ImplPreferencesHelper().getToken();
        return token == null ? "" : token;
    }

    /** A random id made on first use and kept in preferences. */
    public static String getDeviceID() {
        SharedPreferences prefs = AppApplication.getInstance().getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            // A UUID without its four dashes leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() writes asynchronously, and the id is returned before it reaches disk. The id
            // then stays until the app's data is cleared.
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The IMEI where the system still gives it, else getDeviceID(). */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone state permission, and newer Android versions refuse it
            // to ordinary apps with a SecurityException. The catch turns that, or a null manager,
            // into a null imei.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // no permission or no longer allowed
        }
        // A null or empty IMEI falls back to the stored random id, which is never empty, so the
        // result is never empty.
        return TextUtils.isEmpty(imei) ? getDeviceID() : imei;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The channel from the manifest's UMENG_CHANNEL meta-data; "" without one. */
    public static String getMarketId() {
        try {
            Context context = AppApplication.getInstance();
            // Without GET_META_DATA, metaData would be null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf turns a numeric channel such as 100 into the text 100.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            // Any failure, such as NameNotFoundException, is only logged and falls through to the
            // empty result.
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName() {
        return DeviceUtils.getAppVersionName(AppApplication.getInstance());
    }

    /** Lower-case hex HMAC-SHA256 of data keyed with key. */
    public static String hashByHmacSHA256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // A null key or null data throws inside the try, so the method returns an empty string
            // instead of failing.
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and formatting as %02x gives two digits per byte: byte -1
                // becomes ff, and the 32-byte MAC gives 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The user and device facts an H5 page asks for, as JSON. */
    public static String getXnData() {
        // A HashMap, so the order of the JSON fields is not fixed.
        Map<String, Object> data = new HashMap<>();
        data.put("customerId", getCustomerId());
        data.put("accessToken", getToken());
        data.put("deviceId", getDeviceID());
        data.put("appVersion", getAppVersionName());
        data.put("market", getMarketId());
        data.put("phoneModel", getSystemModel());
        // The SDK level is an int and becomes a JSON number; the other six values are strings.
        data.put("sdkVersion", getAndroidSDKVersion());
        return new Gson().toJson(data);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Any exception, such as NameNotFoundException for an absent package, counts as not
            // installed. On Android 11 and later, package visibility rules can also hide installed
            // apps that the manifest does not declare.
            AppApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** true for a second click within intervalMs. */
    public static boolean isFastDoubleClick(long intervalMs) {
        long now = System.currentTimeMillis();
        // With intervalMs 500, clicks at 1000 and 1300 ms return false, then true. The first call
        // ever compares against 0, so it returns false.
        boolean fast = now - lastClickTime < intervalMs;
        // This is updated on every call, even a fast one, so clicks 300 ms apart keep returning
        // true.
        lastClickTime = now;
        return fast;
    }

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth();
    }

    /** Plays the coin sound (assets/coin.mp3) when the sound switch in settings is on. */
    public static void openAssetMusics(Activity activity) {
        // The switch is read on every call, so a change in settings applies to the next coin.
        if (!new ImplPreferencesHelper().getVoiceStart()) {
            return;
        }
        try {
            AssetFileDescriptor fd = activity.getAssets().openFd("coin.mp3");
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed once setDataSource has returned.
            fd.close();
            // Each coin sound gets its own MediaPlayer, which releases itself when playback
            // completes.
            player.setOnCompletionListener(MediaPlayer::release);
            // prepare() blocks the calling thread until the asset is ready to play.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
