package com.pribevan.mvp.request;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The unread message count (chuanbo/unread).
 */
public class UnReadMessageResponse extends BaseResponse {
    public int count;
}
