/*
 * Callback that hands a view the member's followed ask bars.
 */
package com.calnovex.cms.askbarPlus.view;

import com.calnovex.cms.askbarPlus.bean.MyAskBarFollowsBean;
import java.util.List;

public interface MyAskBarFollowsView {
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list);
}
