package com.tormenix.notification;

import android.content.Context;

/**
 * What the app does with the push channel's events: its client id, the device token and each
 * message (JSON).
 */
public interface NotificationProcessor {
    void onReceiveClientId(Context context, String clientId);

    void onReceiveDeviceToken(Context context, String token);

    void onReceiveMessageData(Context context, String jsonStr);
}
