package com.pribevan.xsb_news.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The vertical video pages' broadcast: another page asks the showing one to pause
 * ({@link #ACTION_PAUSE}); the receiver hands it to its listener.
 */
public class VerticalVideoBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PAUSE = "com.pribevan.xsb_news.action.VERTICAL_VIDEO_PAUSE";

    public interface Listener {
        void onPauseRequested();
    }

    private final Listener listener;

    public VerticalVideoBroadcastReceiver(Listener listener) {
        this.listener = listener;
    }

    public static IntentFilter filter() {
        return new IntentFilter(ACTION_PAUSE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_PAUSE.equals(intent.getAction()) && listener != null) {
            listener.onPauseRequested();
        }
    }
}
