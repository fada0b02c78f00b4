/*
 * Callback for an async request: a start notice, then a success or failure value.
 */
package com.calnovex.cms.digital.model;

/**
 * 回调接口
 */

public interface CallBackListener<T> {
    void onStart();

    void onFail(T t);

    void onSuccess(T t);
}
