/*
 * Request body carrying a single address string, which is set once in the constructor.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class MineAddressEditInfoRequest extends BaseRequest {
    public String address;

    public MineAddressEditInfoRequest(String address) {
        this.address = address;
    }
}
