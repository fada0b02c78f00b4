/*
 * A generic two-way result callback that carries either the parsed data or an error message.
 */
package com.android.grrb.welcome.callback;

/**
 * 网络请求结果回调
 */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(String errorMsg);
}
