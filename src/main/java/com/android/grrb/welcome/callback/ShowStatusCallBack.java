/*
 * Extends RequestCallback, so implementers handle both the result and the two dialog hooks.
 */
package com.android.grrb.welcome.callback;

/**
 * 带等待框的请求回调：请求期间 showDialog，结束后 disMissDialog
 */
public interface ShowStatusCallBack<T> extends RequestCallback<T> {
    void showDialog(String msg);

    void disMissDialog();
}
