/*
 * Reading-history list that supplies its title and page request to the shared article list. A
 * guest is routed to login and the page closes instead of loading.
 */
package com.android.grrb.usercenter.view;

import com.android.grrb.ActivityUtils;
import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.network.HttpService;

import io.reactivex.Observable;

/**
 * 阅读记录：登录用户读过的稿件（getMyReadArticle）；未登录先去登录。
 */
public class HistoryActivity extends UserArticleListActivity {

    @Override
    protected String initTitle() {
        return "阅读记录";
    }

    @Override
    protected void initNet() {
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            finish();
            return;
        }
        // A row number of 0 makes load replace the list with the first page.
        load(0);
    }

    @Override
    Observable<MyCollectArticleBean> request(int rowNumber) {
        return HttpService.getInstance().getApi().getMyReadArticlesList(mUid, mUserdesign, rowNumber, HttpService.PAGE_SIZE);
    }
}
