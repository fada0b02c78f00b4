package com.pribevan.web.bean;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Request of the web bridge's api call BindWechatRequest (no caller sets a field yet).
 */
public class BindWechatRequest extends BaseRequest {
}
