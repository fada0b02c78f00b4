package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.FunctionSwitcher;

/**
 * The feature switches of the mine screens: face_verify "1" turns face verification on.
 */
public class FunctionSwitcherResponse extends BaseResponse {
    public String face_verify;
    public FunctionSwitcher app_feature;

    public FunctionSwitcher getApp_feature() {
        return app_feature;
    }
}
