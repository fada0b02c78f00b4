package com.pribevan.subordinate.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The area the user picks as subordinate channel (area/update).
 */
public class SaveChooseSubordinateRequest extends BaseRequest {
    public String area_id;
}
