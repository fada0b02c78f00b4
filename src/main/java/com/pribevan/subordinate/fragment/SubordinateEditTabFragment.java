package com.pribevan.subordinate.fragment;

import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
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

    /** The area's channels (its areas list) from the cache (fromCache) or the network. */
    public void newsTabSuccess(OtherCityListResponse response, boolean fromCache) {
        NewsTabResponse tabs = new NewsTabResponse();
        tabs.app_nav = response == null ? null : response.areas;
        newsTabSuccess(tabs, fromCache);
    }
}
