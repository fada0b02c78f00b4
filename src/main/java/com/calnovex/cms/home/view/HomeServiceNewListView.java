/*
 * View callbacks delivering news rows as string-keyed maps, plus paging state.
 */
package com.calnovex.cms.home.view;

import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface HomeServiceNewListView extends BaseView {
    void getServiceNewListData(ArrayList<HashMap<String, String>> newList);
    /**
     * Paging flag plus total size.
     */
    void isHashNextPager(boolean hashNextPager, int totalSize);
}
