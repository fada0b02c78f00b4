package com.pribevan.mvp.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * The search box's hot list: show_type 0 none, 1 hot words, otherwise hot articles.
 */
public class HotWordResponse extends BaseResponse {
    public int show_type;
    public List<HotWordBean> hot_word_list;
    public List<HotWordBean> hot_article_list;
}
