/*
 * Turns a fired reminder alarm into a notification that opens a live-broadcast detail screen. The
 * alarm intent scheduled by ReminderHelper.addReminder carries a ReminderBean under the
 * "intent_alarm" extra. onReceive reads it, posts the notification and then cancels the alarm's
 * pending intent. The reminder's file id serves as the notification id and as the pending-intent
 * request code, so reminders for different files stay separate.
 */
package com.calnovex.cms.common.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.bean.SeeLiving;

public class AlarmReceiver extends BroadcastReceiver {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Every exception is caught and logged, including a null pointer when the intent has no
        // extras, so a bad broadcast never crashes the receiver.
        try {
            Bundle extras = intent.getExtras();
            ReminderBean alarmReminder = (ReminderBean) extras.getSerializable("intent_alarm");
            if (alarmReminder != null) {
                createNotification(mContext, alarmReminder);
                // Removal comes after the notification is posted, so a failure while posting
                // leaves the alarm's pending intent registered.
                ReminderHelper.removeReminder(mContext, alarmReminder); // remove old reminder
            }
        } catch (Exception e) {
            Log.e("AlarmReceiver", "Error on receiving reminder", e);
        }
    }

    private void createNotification(Context context, ReminderBean mReminder) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = null;
        //跳转到直播详情
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            notificationIntent = new Intent(context, LivingPicListItemDetailActivity.class);
        } else {
            notificationIntent = new Intent(context, LivingListItemDetailActivity.class);
        }
        //需要跳转到直播详情的数据解析
        SeeLiving seeLiving = new SeeLiving();
        // Ids are converted to strings here because the detail screen reads them from SeeLiving as
        // strings.
        seeLiving.fileId = mReminder.getFileID()+"";
        seeLiving.linkID = mReminder.getLinkID()+"";
        seeLiving.title = mReminder.getTitle();
        Bundle b = new Bundle();
        b.putSerializable("seeLiving", seeLiving);
        notificationIntent.putExtras(b);
        // The new-task flag is required because the activity is launched from a receiver context,
        // which has no activity task of its own.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the file id as the request code keeps one pending intent per file. Without it, a
        // second reminder's intent would match the first and could reuse its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, mReminder.getFileID(), notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                        .setContentTitle(context.getString(R.string.live_alarm_start))
                        .setContentText(mReminder.getTitle());

        // From Lollipop on, a separate small icon and an accent colour are used; earlier versions
        // fall back to the full app icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder.setSmallIcon(R.drawable.icon);
        }

        mBuilder.setTicker(context.getResources().getString(com.wang.avi.R.string.app_name));
        // The shown timestamp is the scheduled alarm time, not the moment the broadcast arrived.
        mBuilder.setWhen(mReminder.getAlarm());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);


        // Big-text style shows the whole title when expanded, where the collapsed content text may
        // be cut off.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(context.getResources().getString(com.wang.avi.R.string.app_name));
        bigText.bigText(mReminder.getTitle());
        mBuilder.setStyle(bigText);

        bigText.setBuilder(mBuilder);
        // On Jelly Bean and later, maximum priority with a vibrate pattern lets the notification
        // appear as a heads-up alert where supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }
        // The defaults supply the system sound, vibration and lights on all versions.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        // Posting with the file id replaces any earlier notification for the same file instead of
        // stacking a second one.
        mNotificationManager.notify(mReminder.getFileID(), mBuilder.build());
    }
}
