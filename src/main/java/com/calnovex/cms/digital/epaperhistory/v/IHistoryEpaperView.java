/*
 * Interface for a view that takes data, loading state, errors and item clicks from its caller.
 */
package com.calnovex.cms.digital.epaperhistory.v;

import android.view.View;

public interface IHistoryEpaperView<T> {

    void setView(T o);

    void setLoading(boolean pullToRefresh);

    void refreshView();

    void showError(Throwable e);

    void onItemClick(View v, int pos);
}
