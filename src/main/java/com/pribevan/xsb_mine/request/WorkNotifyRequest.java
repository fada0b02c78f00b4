package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of notifications of one kind (type, see MessageItemEnum).
 */
public class WorkNotifyRequest extends BaseRequest {
    public int type;
    public int size;
    public Long start;

    public WorkNotifyRequest(int type, int size, Long start) {
        this.type = type;
        this.size = size;
        this.start = start;
    }
}
