package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.HomeTabsSetItemBean;

import java.util.ArrayList;

/**
 * The top tabs the user may pick as the first one of the home screen.
 */
public class HomeTabsSetListResponse extends BaseResponse {
    public ArrayList<HomeTabsSetItemBean> tab_list;
}
