/*
 * Fetches the service columns under a parent column id with a plain GET and hands the parsed
 * ColumnsResponse to the view. Each callback null-checks the view because detachView clears it and
 * cancels any request still pending.
 */
package com.calnovex.cms.home.presenter;

import android.util.Log;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.HomeServiceView;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ServiceColumnPresenterIml implements Presenter {
    private HomeServiceView homeServiceView;
    private ArrayList<NewColumn> serviceColumns = new ArrayList<>();
    private Call callColumn;
    private Call callColumnData;


    public ServiceColumnPresenterIml(HomeServiceView homeServiceView){
        this.homeServiceView = homeServiceView;
    }
    @Override
    public void initialized() {

    }

    /**
     * 获取首页服务栏目
     * @param parentColumnId //传入的父columnID
     */
    public void getHomeServiceParentColumns(int parentColumnId) {
        // The returned Call is kept so detachView can cancel it. A later request overwrites the
        // reference.
        callColumn = BaseService.getInstance().simpleGetRequest(getHomeServiceColumnsUrl(parentColumnId),new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (homeServiceView != null) {
                    homeServiceView.showLoading();
                }
            }

            @Override
            public void onSuccess(String resultStr) {
                ColumnsResponse result = null;
                result = ColumnsResponse.objectFromData(resultStr);
                // If parsing returns null, the raw response text is shown as the error.
                if (result != null) {
                    if (homeServiceView != null) {
                        Log.e("serviceColumns==",result.toString());
                        homeServiceView.getServiceColumn(result);
                        // The loader is hidden only on the successful parse path.
                        homeServiceView.hideLoading();
                    }
                }else{
                    if (homeServiceView != null) {
                        homeServiceView.showError(resultStr);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (homeServiceView != null) {
                    homeServiceView.showError(result);
                }
            }
        });
    }
    /**
     * Appends sid from the post_sid string resource and the column id to the fixed endpoint. For
     * example, cid 12 makes the URL end with &cid=12.
     */
    private String getHomeServiceColumnsUrl(int cid){
        String columnsUrl = "http://203.0.113.10/api/getColumns";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnsUrl).append("?sid=").append(ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
                .append("&cid=").append(cid);
        return urlSB.toString();
    }

    /**
     * Clearing homeServiceView first makes any callback that still arrives skip the view, and
     * cancel stops calls that are still pending.
     */
    public void detachView() {
        if (homeServiceView != null) {
            homeServiceView = null;
        }
        if(callColumn !=null){
            callColumn.cancel();
        }
        if(callColumnData !=null){
            callColumnData.cancel();
        }
    }
}
