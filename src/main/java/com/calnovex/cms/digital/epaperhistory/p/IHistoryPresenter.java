package com.calnovex.cms.digital.epaperhistory.p;

import com.calnovex.cms.digital.epaperhistory.v.IHistoryEpaperView;

/**
 * Loads the back issues for an IHistoryEpaperView.
 */
public interface IHistoryPresenter<T> {
    void start();

    void setView(IHistoryEpaperView<T> view);

    void detachView();
}
