package com.pribevan.mvp.view;

import android.content.Context;

/**
 * The view side of a presenter: its context and the progress indicator around requests.
 */
public interface IBaseView {
    Context getMyContext();

    default void showProgressDialog(String tips) {
    }

    default void showProgressDialog(String tips, boolean cancel) {
        showProgressDialog(tips);
    }

    default void disMissProgress() {
    }

    default void disMissProgressError(String tips, int error) {
        disMissProgress();
    }
}
