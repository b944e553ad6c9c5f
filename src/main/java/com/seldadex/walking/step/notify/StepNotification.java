/*
 * Wraps one NotificationCompat.Builder and a NotificationManager, so the step service builds its
 * notification once and then reposts it with changed fields. StepNotificationBuilder creates a
 * low-importance channel without a badge on Android O and later, sets the small icon and takes the
 * other fields by chaining. build() hands over that same builder object, not a copy.
 * startForeground posts it as the service's foreground notification, and the update methods change
 * one field and call notify. Notify with the same id replaces the notification on screen, so
 * callers pass the foreground id to update it.
 */
package com.seldadex.walking.step.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The step service's ongoing notification: content text "<n>步，<km>公里" plus the gold that can be
 * exchanged for steps.
 */
public class StepNotification {

    private final NotificationManager notificationManager;
    private final NotificationCompat.Builder builder;

    /**
     * Private, so instances come only from StepNotificationBuilder.build().
     */
    private StepNotification(NotificationManager notificationManager, NotificationCompat.Builder builder) {
        this.notificationManager = notificationManager;
        this.builder = builder;
    }

    public void setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
    }

    public void startForeground(Service service, int id) {
        service.startForeground(id, builder.build());
    }

    public void showNotification(int id) {
        notificationManager.notify(id, builder.build());
    }

    /**
     * Changes the shared builder, so later posts, including gold updates, keep this text.
     */
    public void updateContent(int id, String contentText) {
        builder.setContentText(contentText);
        showNotification(id);
    }

    /**
     * A positive amount shows "可兑换<n>金币" as sub text. Zero or a negative amount clears it by
     * setting null.
     */
    public void updateGoldAmount(int id, int goldAmount) {
        builder.setSubText(goldAmount > 0 ? "可兑换" + goldAmount + "金币" : null);
        showNotification(id);
    }

    public static class StepNotificationBuilder {
        private final NotificationManager notificationManager;
        private final NotificationCompat.Builder builder;

        public StepNotificationBuilder(Context context, NotificationManager notificationManager, String channelId, String channelName, int smallIcon) {
            this.notificationManager = notificationManager;
            // Channels exist only from API 26. Older versions skip this and NotificationCompat
            // ignores the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        }

        public StepNotificationBuilder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public StepNotificationBuilder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public StepNotificationBuilder setTicker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public StepNotificationBuilder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public StepNotificationBuilder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public StepNotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public StepNotification build() {
            return new StepNotification(notificationManager, builder);
        }
    }
}
