package com.pribevan.web.bean;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Request of the web bridge's api call AppConfigRequest (no caller sets a field yet).
 */
public class AppConfigRequest extends BaseRequest {
}
