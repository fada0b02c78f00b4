package com.pribevan.view.webview;

/**
 * Receives the height of a page's content, in pixels.
 */
public interface OnContentHeightCallback {
    void onContentHeight(int contentHeight);
}
