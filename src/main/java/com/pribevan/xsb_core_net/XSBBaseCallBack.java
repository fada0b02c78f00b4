package com.pribevan.xsb_core_net;

import com.core.network.callback.ApiCallback;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CacheObservable;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Reads the envelope of an answer: a success code gives its data (stored under the cache key when
 * one is set), any other code an error; an error goes to the error listener while one is set.
 */
public abstract class XSBBaseCallBack<T> implements ApiCallback<RT<T>> {
    private String cacheKey;
    private OnErrorListener onErrorListener;

    public interface OnErrorListener {
        void onError(int errorCode, String message);
    }

    public void setIsCache(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void onSuccess(RT<T> rt) {
        if (rt == null) {
            onError("数据解析失败", -1);
        } else if (rt.code == CreateTaskFactory.successCode) {
            if (cacheKey != null) CacheObservable.save(cacheKey, rt);
            success(rt.data, false);
        } else {
            onError(rt.message, rt.code);
        }
    }

    @Override
    public void onError(String message, int errorCode) {
        if (onErrorListener != null) {
            onErrorListener.onError(errorCode, message);
        } else {
            error(message, errorCode);
        }
    }

    @Override
    public void onCancel() {
    }

    public abstract void success(T result, boolean isCache);

    public abstract void error(String message, int errorCode);
}
