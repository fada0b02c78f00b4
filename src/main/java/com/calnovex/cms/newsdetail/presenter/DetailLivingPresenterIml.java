/*
 * Loads a live-update feed for an article. The presenter is itself the request callback:
 * getLivingDataIml sends a GET built from the ID, paging values and aid, and onStart, onSuccess
 * and onFail drive the view's loading indicator, data and error message. detachView clears the
 * view and cancels the latest stored call.
 */
package com.calnovex.cms.newsdetail.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.view.DetailLivingView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import retrofit2.Call;

/**
 * Implements the callback interface so getLivingDataIml can pass this as the listener.
 */
public class DetailLivingPresenterIml implements Presenter, CallBackListener<String> {

    private DetailLivingView detailLivingView;
    private Call detailCall;

    public DetailLivingPresenterIml(DetailLivingView detailLivingView) {
        this.detailLivingView = detailLivingView;
    }

    @Override
    public void initialized() {

    }


    @Override
    public void onStart() {
        if (detailLivingView != null) {
            detailLivingView.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        Loger.e("DetailLivingResult", result);
        if (detailLivingView != null) {
            // An empty or null result skips data delivery but still hides the loading indicator.
            if (result != null && !result.equals("")) {
                LivingResponse livingResponse = LivingResponse.objectFromData(result);
                detailLivingView.getLivingData(livingResponse);
            }
            detailLivingView.hideLoading();
        }

    }

    @Override
    public void onFail(String result) {
        if (detailLivingView != null) {
            Loger.i("DetailLivingPl","-DetailLivingPl-onFail-" + result);
            // The shown message is always the network-error string resource; the failure text is
            // only logged.
            detailLivingView.showError(ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            detailLivingView.hideLoading();
        }

    }

    /**
     * Each call replaces detailCall, so detachView cancels only the most recent request.
     */
    public void getLivingDataIml(String id, int lastFileId, int rowNumber, String aid) {
        detailCall = BaseService.getInstance().simpleGetRequest(getLivingDetailUrl(id, lastFileId, rowNumber, aid), this);
    }

    /**
     * lastFileID and rowNumber page through the feed; all four values are appended to the query
     * string unencoded.
     */
    private String getLivingDetailUrl(String id, int lastFileId, int rowNumber, String aid) {
        return "http://203.0.113.10/api/getLiveList?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&id=" + id + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&aid=" + aid;
    }

    public void detachView() {
        if (detailLivingView != null) {
            detailLivingView = null;
        }
        if (detailCall != null) {
            detailCall.cancel();
        }
    }
}
