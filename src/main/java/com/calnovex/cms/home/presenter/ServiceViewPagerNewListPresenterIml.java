/*
 * Loads the child columns of one parent column and hands them to the view. initialized starts the
 * single request. onStart shows the loader, and both outcomes hide it. On success, the parsed
 * ColumnsResponse supplies the parent column and its child list. On failure, the view gets two
 * nulls, which is how it learns the load did not work.
 */
package com.calnovex.cms.home.presenter;

import android.content.Context;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.HomeViewPagerNewsListView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.presenter.Presenter;

/**
 * @描述 首页浏览界面栏目的Presenter接口实现类
 */

public class ServiceViewPagerNewListPresenterIml implements Presenter {
    private HomeViewPagerNewsListView homeViewPagerNewsListView;   /*View接口类型的引用*/
    private String parentColumnId; /*请求的父栏目的id*/
    private Context mContext;


    public ServiceViewPagerNewListPresenterIml(Context context, String parentColumnId, HomeViewPagerNewsListView homeViewPagerNewsListView) {
        this.mContext = context;
        this.parentColumnId = parentColumnId;
        this.homeViewPagerNewsListView = homeViewPagerNewsListView;
    }

    /**
     * 第一次进入加载initialized方法执行
     */
    @Override
    public void initialized() {
        // Each call sends a new request for the parent id given at construction; nothing is cached
        // here.
        getServiceViewPagerNewsListColumns();
    }


    /**
     * 获取首页浏览界面的栏目
     */
    private void getServiceViewPagerNewsListColumns() {
        BaseService.getInstance().simpleGetRequest(getAllColumnUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {
                homeViewPagerNewsListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Loger.i("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse newResponse = null;
                // An unparsable body, or a reply without a child list, skips the view update, but
                // the loader is still hidden below.
                newResponse = ColumnsResponse.objectFromData(result);
                if (newResponse != null) {
                    if (newResponse.columns != null) {
                        homeViewPagerNewsListView.getServiceViewPagerColumns(newResponse.column, newResponse.columns);
                    }
                }
                homeViewPagerNewsListView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                homeViewPagerNewsListView.hideLoading();
                // Two nulls are the failure signal; the loader is hidden before they are passed.
                homeViewPagerNewsListView.getServiceViewPagerColumns(null, null);
            }
        });
    }

    /**
     * The sid resource string is placed directly after "?" as a full query pair, followed by cid
     * set to the parent id.
     */
    public String getAllColumnUrl(String parentColumnId) {
        return "http://203.0.113.10/api/getColumns?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + parentColumnId ;
    }

}
