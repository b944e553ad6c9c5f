package com.seldadex.walking.step.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.seldadex.walking.listener.RedPackageCallback;
import com.seldadex.walking.step.util.DateFormatUtil;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;

/**
 * Asks the user to turn notifications on, at most once a day, and opens the app's notification
 * settings.
 */
public class NotifyHelper {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Runs done at once when notifications are on, the prompt was shown today or context is no
     * Activity; otherwise after the prompt closes.
     */
    public static void checkNotification(Context context, Runnable done) {
        String today = DateFormatUtil.formatNow("yyyy-MM-dd");
        if (isNotificationEnabled(context) || today.equals(SPUtils.getNotfyToday(context))
                || !(context instanceof Activity)) {
            done.run();
            return;
        }
        SPUtils.setNotfyToday(context, today);
        Activity activity = (Activity) context;
        DialogUtil.notifyOpen(activity, new RedPackageCallback() {
            @Override
            public void onConfirm() {
                NiuDataUtils.openNotify();
                openSettings(activity);
                done.run();
            }

            @Override
            public void onCancel() {
                done.run();
            }
        });
    }

    /** From the H5 page: runs done when notifications are on, else opens the settings. */
    public static void handleNotification(Activity activity, Runnable done) {
        if (isNotificationEnabled(activity)) {
            done.run();
        } else {
            openSettings(activity);
        }
    }

    private static void openSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
