/*
 * Bridges the e-paper list request to a view: start asks EpaperService for the list and forwards
 * loading, result and failure to whichever view setView attached. Each callback checks the view
 * for null, because detachView clears it and a reply may still arrive after the screen is gone.
 */
package com.calnovex.cms.digital.epaperhistory.p;

import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.epaperhistory.v.IHistoryEpaperView;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;

public class HistoryPresenter implements IHistoryPresenter<EPaperResponse> {
    private IHistoryEpaperView<EPaperResponse> view;

    @Override
    public void start() {
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null)
                    view.setLoading(true);
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result);
                }
            }

            @Override
            public void onFail(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // The failure result is not passed on; the view only receives a bare Throwable
                    // to switch into its error state.
                    view.showError(new Throwable());
                }
            }
        });
    }

    @Override
    public void setView(IHistoryEpaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
