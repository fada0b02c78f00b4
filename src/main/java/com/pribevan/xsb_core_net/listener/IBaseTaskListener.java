package com.pribevan.xsb_core_net.listener;

/**
 * A request's tag that takes its result through these methods instead of @MvpNetResult methods.
 */
public interface IBaseTaskListener<T> {
    void onSuccess(T response, int what);

    void onFail(String errorMsg, int errorCode, int what);
}
