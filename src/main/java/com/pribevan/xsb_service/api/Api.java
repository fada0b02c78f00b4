/*
 * Declares the single GET request for the service page's data, answered as an RT-wrapped
 * ServiceResponse through the network layer's BaseTask.
 */
package com.pribevan.xsb_service.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_service.response.ServiceResponse;

/**
 * The service page's path.
 */
public interface Api {
    @GET("web_link/service_home")
    BaseTask<RT<ServiceResponse>> getService();
}
