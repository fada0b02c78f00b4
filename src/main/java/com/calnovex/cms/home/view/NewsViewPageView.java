/*
 * Callbacks supplying a view with its pager column lists.
 */
package com.calnovex.cms.home.view;

import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface NewsViewPageView extends BaseView {
    void initializeUnChosenColumns(ArrayList<NewColumn> unChosenColumns);

    /**
     * Supplies page columns and the remaining columns together.
     */
    void initializePageColumns(ArrayList<NewColumn> pageColumns, ArrayList<NewColumn> unPageColumns);
}
