package com.pribevan.xsb_core_net.basebean;

/**
 * Base of the request objects: their fields are sent as the query or form params.
 */
public class BaseRequest {
}
