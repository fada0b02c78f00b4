package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of my courses: offset is the page number, size its length.
 */
public class MyStudyRequest extends BaseRequest {
    public int offset;
    public int size;

    public MyStudyRequest(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
