/*
 * Generic envelope; customPostBody sends it as a request body holding the payload.
 */
package com.calnovex.cms.core.network.api;

public class BaseRequestModel<T> {
    public T request;
}
