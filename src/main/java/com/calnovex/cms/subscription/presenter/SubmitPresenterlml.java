package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.welcome.presenter.Presenter;

/**
 * A subscription screen's logic: start() sends its request, detachView() cancels it and drops the
 * view.
 */
public interface SubmitPresenterlml extends Presenter {
    void start();

    void detachView();
}
