package com.calnovex.cms.welcome.welcomdemo.m;

/**
 * Result of the demo config load.
 */
public interface CallBackListener<T> {
    void start();

    void onSuccess(T t);

    void onFail(T t);
}
