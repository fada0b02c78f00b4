package com.pribevan.subordinate.fragment;

import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_news.fragment.EditNewTabFragment;

/**
 * The channel editor of an area's news page: it loads that area's channels.
 */
public class SubordinateEditTabFragment extends EditNewTabFragment {
    private GetNewsLocalTabRequest request;

    public void setRequest(GetNewsLocalTabRequest request) {
        this.request = request;
    }

    @Override
    public void getNewsTab() {
        if (presenter != null) presenter.getSubordinateTab(request);
    }
}
