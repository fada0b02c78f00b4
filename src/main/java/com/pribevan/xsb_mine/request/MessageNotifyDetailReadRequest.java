/*
 * A request that adds no fields of its own to BaseRequest.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class MessageNotifyDetailReadRequest extends BaseRequest {
}
