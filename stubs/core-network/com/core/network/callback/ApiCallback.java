// Stand-in for the com.core.network HTTP library (not served): the result of a task, on the main thread.
package com.core.network.callback;

public interface ApiCallback<T> {
    void onSuccess(T data);

    void onError(String message, int errorCode);

    void onCancel();
}
