/*
 * Sets a reminder for a live item through ReminderHelper, takes the alarm it scheduled from
 * Robolectric's AlarmManager, and hands that alarm's saved intent straight to AlarmReceiver. The
 * receiver must post a notification titled with live_alarm_start and carrying the live's title,
 * whose content intent opens LivingPicListItemDetailActivity. Afterwards, the reminder for file id
 * 61 must no longer be found.
 */
package com.calnovex.cms.common.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A live's reminder: the alarm set for it tells, when it goes off, that the live starts; the notice opens the live. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverJobTest {

    @Test
    public void theReminderNotifiesAndOpensTheLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReminderBean live = new ReminderBean();
        live.setFileId(61);
        live.setLinkID(7);
        live.setTitle("图文直播：城市马拉松");
        // The live starts 600 000 ms from now and the reminder is set 120 000 ms before that, 480
        // 000 ms ahead, so the alarm lies in the future.
        live.setAlarm(System.currentTimeMillis() + 600_000);
        ReminderHelper.addReminder(app, live, live.getAlarm() - 120_000);
        assertTrue(ReminderHelper.checkReminder(app, 61));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Robolectric does not fire alarms by itself, so the receiver is called directly with the
        // intent saved in the alarm's PendingIntent.
        new AlarmReceiver().onReceive(app, fired);

        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.live_alarm_start), shadowOf(notice).getContentTitle().toString());
        assertEquals("图文直播：城市马拉松", shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LivingPicListItemDetailActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(ReminderHelper.checkReminder(app, 61));
    }
}
