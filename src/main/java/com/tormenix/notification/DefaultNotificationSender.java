/*
 * Builds and posts system notifications through NotificationManager. NotificationInfo collects the
 * intent, texts, channel and small icon through chained setters. send creates the channel on
 * Android 8 and later if it is missing, picks the texts, and posts under a fresh id from a static
 * counter. It returns that id, or -1 when the notification service is unavailable.
 */
package com.tormenix.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

/**
 * Posts a system notification that opens the given intent when tapped.
 */
public final class DefaultNotificationSender {
    /**
     * Ids begin at 1 and are advanced only inside the synchronized send, so concurrent callers
     * never share one; the count restarts with the process.
     */
    private static int nextId = 1;

    private DefaultNotificationSender() {
    }

    public static class NotificationInfo {
        Intent intent;
        String title;
        String content;
        /**
         * Used as both the channel id and its user-visible name when send creates the channel.
         */
        String channelId = "default";
        int smallIcon = android.R.drawable.stat_notify_chat;

        public NotificationInfo setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public NotificationInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationInfo setContent(String content) {
            this.content = content;
            return this;
        }

        public NotificationInfo setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationInfo setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }
    }

    /**
     * Shows the notification; the option texts, when given, take the place of the info's title and
     * content (optionTxt is the expanded text).
     */
    public static synchronized int send(Context context, NotificationInfo info, String optionTitle, String optionContent, String optionTxt) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return -1;
        // getNotificationChannel and createNotificationChannel exist only from API 26, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(info.channelId) == null) {
            nm.createNotificationChannel(new NotificationChannel(info.channelId, info.channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A null or empty option text falls back to the info's own title or content.
        String title = TextUtils.isEmpty(optionTitle) ? info.title : optionTitle;
        String content = TextUtils.isEmpty(optionContent) ? info.content : optionContent;
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, info.channelId)
                .setSmallIcon(info.smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // Big-text style shows optionTxt when the notification is expanded.
        if (!TextUtils.isEmpty(optionTxt)) b.setStyle(new NotificationCompat.BigTextStyle().bigText(optionTxt));
        // The id doubles as the PendingIntent request code, so each notification keeps its own
        // intent instead of overwriting an earlier one's extras through FLAG_UPDATE_CURRENT.
        int id = nextId++;
        if (info.intent != null) {
            // FLAG_IMMUTABLE exists from API 23 and is added only there.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            b.setContentIntent(PendingIntent.getActivity(context, id, info.intent, flags));
        }
        nm.notify(id, b.build());
        return id;
    }
}
