/*
 * Request callback that returns the caller's int tag with each outcome.
 */
package com.android.grrb.wemedia.listener;

/**
 * 带标记的请求回调：标记（如列表位置）随结果原样返回
 */
public interface RequestCallBackWithTag<T> {
    void onSuccess(T data, int tag);

    void onFail(String msg, int tag);
}
