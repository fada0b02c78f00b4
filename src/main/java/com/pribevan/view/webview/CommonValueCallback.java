package com.pribevan.view.webview;

/**
 * Receives the result of a script run in a page.
 */
public interface CommonValueCallback<T> {
    void onReceiveValue(T value);
}
