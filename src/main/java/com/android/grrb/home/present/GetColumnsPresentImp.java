/*
 * Stateless wrapper that requests a column with its sub-columns by id and passes the call and
 * callback to HttpService.request.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 获取栏目及其子栏目
 */
public class GetColumnsPresentImp {

    public void getColumns(int columnId, RequestCallback<FirstLevelColumn> callback) {
        HttpService.request(HttpService.getInstance().getColumns(columnId), callback);
    }
}
