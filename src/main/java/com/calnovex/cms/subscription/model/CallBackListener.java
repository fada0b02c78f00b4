package com.calnovex.cms.subscription.model;

/**
 * Result of a subscription request: onStart before it is sent, then onSuccess with the response
 * text or onFail.
 */
public interface CallBackListener<T> {
    void onStart(T t);

    void onSuccess(T t);

    void onFail(T t);
}
