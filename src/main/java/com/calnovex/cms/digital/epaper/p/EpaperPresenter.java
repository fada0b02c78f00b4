/*
 * Loads the e-paper list and then the page layout of one paper. start records the caller's view
 * index and a "layoutId:date" string, fetches the paper list and keeps the response.
 * loadPerEpaperLayout picks the layout id and date from that string, or else from the first paper
 * in the kept list, or else uses "0" with an empty date. Both results are passed to view.setView
 * together with the stored view index, and every callback checks the view that detachView may have
 * cleared.
 */
package com.calnovex.cms.digital.epaper.p;

import android.text.TextUtils;

import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaper.v.IEpaperView;
import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;

public class EpaperPresenter implements IEpaperPresenter {

    private int siteID;
    private int id;
    private int date;
    private String curLayoutIdAndDate;
    private IEpaperView view;
    /**
     * Not used for any decision. It is passed back unchanged with every setView call.
     */
    private int curView;
    /**
     * Stays null until a list request succeeds. Until then, loadPerEpaperLayout without a layout
     * string falls back to "0".
     */
    EPaperResponse ePaperResponse;

    /**
     * Replaces the layout string that start set, and is read by the next loadPerEpaperLayout.
     */
    public void setCurLayoutIdAndDate(String curLayoutIdAndDate) {
        this.curLayoutIdAndDate = curLayoutIdAndDate;
    }

    @Override
    public void start(int cur, String datestr) {
        curView = cur;
        curLayoutIdAndDate = datestr;
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                ePaperResponse = result;
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result, curView);
                }
            }

            @Override
            public void onFail(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // A failed list fetch still calls setView, passing null, instead of showError.
                    view.setView(null, curView);
                }
            }
        });
    }

    @Override
    public void setView(IEpaperView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadPerEpaperLayout() {
        //数组的第一个值是layoutId，第二个值date

        String defaultLayoutId = "0";
        String defaultDate = "";
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            // For example, "7:x" gives layout id "7" and date "x", and parts after the second are
            // ignored. A non-empty string without ':' keeps "0" and "" and does not fall back to
            // the first paper.
            String[] strs = curLayoutIdAndDate.split(":");
            if (strs != null && strs.length >= 2) {
                defaultLayoutId = strs[0];
                defaultDate = strs[1];
            }
        } else if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            // The first paper's id is used with an empty date.
            defaultLayoutId = "" + ePaperResponse.papers.get(0).id;
        }

        EpaperService.getInstance().getPerPaperLayout(defaultLayoutId, defaultDate, new CallBackListener<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result, curView);
                }
            }

            @Override
            public void onFail(EPaperLayoutResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // A failed layout fetch shows the error state instead of calling setView.
                    view.showError(null);
                }
            }
        });
    }
}
