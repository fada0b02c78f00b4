/*
 * Adds start, success and failure hooks for an upload to the request callback.
 */
package com.calnovex.cms.digital.model;

/**
 * 回调接口
 */

public interface CallBackUploadPicListener<T> extends CallBackListener<T> {
    void onUploadStart();

    void onUploadSuccess(T t);

    void onUploadFail(T t);
}
