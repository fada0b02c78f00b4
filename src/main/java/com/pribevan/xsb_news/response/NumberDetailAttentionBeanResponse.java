/*
 * One page of following accounts as NumberDetailAttentionBean items, with has_more marking whether
 * more pages remain.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NumberDetailAttentionBean;
import java.util.List;

/**
 * 关注地方号的账号列表
 */
public class NumberDetailAttentionBeanResponse extends BaseResponse {
    public List<NumberDetailAttentionBean> attention_account_list;
    public boolean has_more;
}
