package com.pribevan.xsb_mine.utils;

import com.pribevan.view.LoadingView;

/**
 * The error page of a list.
 */
public class RecyclerViewUtil {
    /**
     * Shows the error with its picture and a retry button that calls listener (a code of 0 or less
     * is a failed connection: the message says so when there is none).
     */
    public static void showErrorLayout(LoadingView loadingView, int code, int imgResId, String msg, String buttonText, LoadingView.ReloadListener listener) {
        if (loadingView == null) return;
        if ((msg == null || msg.isEmpty()) && code <= 0) msg = loadingView.getContext().getString(com.pribevan.xsb_core_net.R.string.xsb_net_connection);
        loadingView.setListener(listener);
        loadingView.setReloadText(buttonText);
        loadingView.stopLoadingError(imgResId, msg, true);
    }
}
