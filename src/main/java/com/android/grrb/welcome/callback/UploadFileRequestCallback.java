/*
 * Stands apart from RequestCallback; position identifies which file in the list finished.
 */
package com.android.grrb.welcome.callback;

/**
 * 上传文件回调，带上文件在列表中的位置
 */
public interface UploadFileRequestCallback<T> {
    void onSuccess(int position, T data);

    void onFail(int position, String msg);
}
