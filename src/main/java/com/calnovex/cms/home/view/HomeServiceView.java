/*
 * Callback that hands the implementing view one ColumnsResponse with column data.
 */
package com.calnovex.cms.home.view;

import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface HomeServiceView extends BaseView {
    void getServiceColumn(ColumnsResponse columnsResponse);
}
