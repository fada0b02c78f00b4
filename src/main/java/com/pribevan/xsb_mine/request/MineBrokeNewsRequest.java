package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a list of articles: size items after the first start ones (null: the first page).
 */
public class MineBrokeNewsRequest extends BaseRequest {
    public int size;
    public Long start;

    public MineBrokeNewsRequest(int size, Long start) {
        this.size = size;
        this.start = start;
    }
}
