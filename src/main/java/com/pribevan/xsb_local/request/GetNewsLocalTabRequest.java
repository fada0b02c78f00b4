package com.pribevan.xsb_local.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The areas a user may pick (type 2: the branch areas), for the user and city named.
 */
public class GetNewsLocalTabRequest extends BaseRequest {
    public Integer type;
    public String userId;
    public String city_name;
}
