package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Collects (action true) or removes (false) the article id.
 */
public class MineFavouriteRequest extends BaseRequest {
    public String id;
    public boolean action;

    public MineFavouriteRequest(String id, boolean action) {
        this.id = id;
        this.action = action;
    }
}
