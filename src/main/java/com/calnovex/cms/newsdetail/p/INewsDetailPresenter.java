/*
 * Presenter contract for an article screen: setView attaches an INewsDetailView, detachView
 * releases it.
 */
package com.calnovex.cms.newsdetail.p;

import com.calnovex.cms.newsdetail.v.INewsDetailView;

public interface INewsDetailPresenter {
    void start();

    void setView(INewsDetailView v);

    void detachView();
}
