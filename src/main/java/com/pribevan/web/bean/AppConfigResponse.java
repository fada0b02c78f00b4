package com.pribevan.web.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * Answer of the web bridge's api call AppConfigResponse (no caller reads a field yet).
 */
public class AppConfigResponse extends BaseResponse {
}
