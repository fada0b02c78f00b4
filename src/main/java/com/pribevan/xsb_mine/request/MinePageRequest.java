package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a list: size items after the item start (null for the first page).
 */
public class MinePageRequest extends BaseRequest {
    public int size;
    public Long start;

    public MinePageRequest(int size, Long start) {
        this.size = size;
        this.start = start;
    }
}
