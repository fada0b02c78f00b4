/*
 * Extends the base response with a single msg string.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * 趣看评论的返回
 */
public class MsgResponse extends BaseResponse {
    public String msg;
}
