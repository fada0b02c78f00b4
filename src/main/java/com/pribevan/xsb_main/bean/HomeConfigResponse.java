package com.pribevan.xsb_main.bean;

import com.pribevan.mvp.news_title.MainTabBean;

import java.util.List;

/**
 * The home config: the function switches, the bottom tabs and the news config.
 */
public class HomeConfigResponse extends MainFunctionSwitcherResponse {
    public List<MainTabBean> tab_list;
    public NewsConfigBean news_config;
}
