package com.calnovex.cms.digital.epaper.v;

/**
 * The e-paper screen: the paper list or a page's layout (flg tells which view asked), loading state
 * and errors.
 */
public interface IEpaperView {
    void setView(Object object, int flg);

    void setLoading(boolean isLoading);

    void refreshView(String datestr);

    void showError(Throwable e);
}
