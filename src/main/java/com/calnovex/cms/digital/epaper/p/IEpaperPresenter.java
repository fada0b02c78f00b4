package com.calnovex.cms.digital.epaper.p;

import com.calnovex.cms.digital.epaper.v.IEpaperView;

/**
 * Loads the papers and a page's layout for an IEpaperView.
 */
public interface IEpaperPresenter {
    void start(int cur, String datestr);

    void setView(IEpaperView view);

    void detachView();

    void loadPerEpaperLayout();
}
