/*
 * Callback giving a view one NewColumn for its pager plus the list of unchosen columns.
 */
package com.calnovex.cms.home.view;

import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface HomeViewPagerNewsListView extends BaseView {
    void getServiceViewPagerColumns(NewColumn viewPagerColumns, ArrayList<NewColumn> unChosenColumns);
}
