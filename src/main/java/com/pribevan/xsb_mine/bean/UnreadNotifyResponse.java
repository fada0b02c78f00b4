package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * Unread state per message kind (type 0: service account).
 */
public class UnreadNotifyResponse extends BaseResponse {
    public List<UnreadNotifyBean> list;

    public static class UnreadNotifyBean {
        public int type;
        public int unread;
        public int num;
    }
}
