package com.pribevan.xsb_splash.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_splash.bean.SplashBean;

import java.util.List;

/**
 * The start pages to show; show_type 1 shows none.
 */
public class SplashResponse extends BaseResponse {
    public int show_type;
    public List<SplashBean> app_start_page_list;
}
