package com.calnovex.cms.search.view;

import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search screen: one page of result rows, and whether a full page came back.
 */
public interface SearchView extends BaseView {
    void loadSearchData(ArrayList<HashMap<String, String>> result, boolean hasMore);
}
