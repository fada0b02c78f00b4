/*
 * Schedules, checks and cancels reminder alarms through AlarmManager, each delivered as a
 * broadcast to AlarmReceiver. Every pending intent targets the same receiver and uses the file id
 * as its request code, so there is at most one alarm per file id. Rescheduling an id therefore
 * replaces its alarm.
 */
package com.calnovex.cms.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ReminderHelper {

    public ReminderHelper() {

    }

    public static void addReminder(Context context, ReminderBean reminder) {
        // An alarm time of zero or less means no reminder, and nothing is scheduled.
        if (reminder.getAlarm() > 0)
            addReminder(context, reminder, reminder.getAlarm());
    }

    public static void addReminder(Context context, ReminderBean reminder, long time) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("intent_alarm", reminder);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.getFileID(), intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From KitKat on, plain set() may be batched and delayed, so setExact keeps the wake-up on
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        else
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    public static boolean checkReminder(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // With no-create, a null result means no pending intent exists for this id, so the check
        // creates nothing as a side effect.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE);
        return (pendingIntent != null);
    }

    public static void removeReminder(Context context, ReminderBean reminder) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // This builds the pending intent that matches the scheduled one so the alarm can be
        // cancelled; it creates one if none exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.getFileID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(pendingIntent);
        // Cancelling the pending intent itself makes checkReminder return false for this id
        // afterwards; the database row is left untouched.
        pendingIntent.cancel();
    }
}
