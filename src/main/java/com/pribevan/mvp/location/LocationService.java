/*
 * A started service that asks LocationUtils for one location while running in the foreground. It
 * reports the outcome as a broadcast limited to this app's package, then removes its notification
 * and stops itself.
 */
package com.pribevan.mvp.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Locates once in the foreground (LocationUtils.startService starts it), then tells the app by the
 * broadcast ACTION (extra "errorCode": 0 with a city in LocationUtils.newLocation, 1 without) and stops.
 */
public class LocationService extends Service {
    public static final String ACTION = "LocationService_ACTION";
    private static final String CHANNEL = "location";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification must have a channel, so the low-importance channel is
        // created before the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "定位", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setContentTitle("正在定位").setSmallIcon(android.R.drawable.ic_menu_mylocation).build();
        // The service runs in the foreground, with notification id 1, for as long as locating
        // takes.
        startForeground(1, notification);
        LocationUtils.start(LocationUtils.getLocationClient(), location -> {
            Intent result = new Intent(ACTION);
            result.setPackage(getPackageName());
            // A null location in the callback reports 1; any other location reports 0.
            result.putExtra("errorCode", location == null ? 1 : 0);
            sendBroadcast(result);
            stopForeground(true);
            stopSelf();
        });
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
