// Stand-in for the com.core.network HTTP library (not served): hands a task's outcome from OkHttp's thread to its ApiCallback on the main thread, once.
package com.core.network.callback;

import android.os.Handler;
import android.os.Looper;

public class AgentCallback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ApiCallback<T> callback;
    private final Runnable onDone;
    private boolean delivered;

    public AgentCallback(ApiCallback<T> callback, Runnable onDone) {
        this.callback = callback;
        this.onDone = onDone;
    }

    private void post(Runnable r) {
        MAIN.post(() -> {
            synchronized (this) {
                if (delivered) return;
                delivered = true;
            }
            if (onDone != null) onDone.run();
            if (callback != null) r.run();
        });
    }

    public void onSuccess(T data) {
        post(() -> callback.onSuccess(data));
    }

    public void onError(int errorCode, String message) {
        post(() -> callback.onError(message, errorCode));
    }

    public void onCancel() {
        post(callback::onCancel);
    }
}
