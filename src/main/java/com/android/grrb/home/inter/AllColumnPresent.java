/*
 * Contract for loading one page of a column's articles and reporting the result to a
 * refresh/load-more callback.
 */
package com.android.grrb.home.inter;

import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;

public interface AllColumnPresent{

    void getArticleList(int columnId, String columnKey, int pageNum, int pageSize, boolean isShown, RefreshLoadMoreCallback<AllColumnMessage> callback);
}
