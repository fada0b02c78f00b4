/*
 * Bundles a request's tag, params object, built task and request code into one holder with public
 * fields, so the request can be sent again later.
 */
package com.pribevan.xsb_core_net.factory;

import com.core.network.BaseTask;

/**
 * A request held back until the session exists.
 */
public class TaskBean {
    public Object tag;
    public Object paramsObject;
    public BaseTask baseTask;
    public int netRequestCode;

    public TaskBean(Object tag, Object paramsObject, BaseTask baseTask, int netRequestCode) {
        this.tag = tag;
        this.paramsObject = paramsObject;
        this.baseTask = baseTask;
        this.netRequestCode = netRequestCode;
    }
}
