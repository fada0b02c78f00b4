/*
 * Callbacks for a paged news list delivering first, next and local rows as string maps.
 */
package com.calnovex.cms.home.view;

import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface NewsColumnListView extends BaseView {
    /**
     * Signals a load start and any local-data error.
     */
    void startLoadNetData(boolean isLoadData, boolean isLocalErr);
    void getNewData(ArrayList<HashMap<String, String>> newList);
    void setHasMoretData(boolean hasMore, int nextPages);
    void getNextData(ArrayList<HashMap<String, String>> newList);
    void loadLocalData(ArrayList<HashMap<String, String>> newList);
}
