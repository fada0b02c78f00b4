// Stand-in for the X5 (Tencent TBS) SDK: holds the custom-view (full-screen video) callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
