/*
 * Receives the session init result: subclasses must handle success, while cancel and error do
 * nothing unless overridden.
 */
package com.pribevan.xsb_core_net;

import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * Result of CreateTaskFactory.initSessionId.
 */
public abstract class InitSessionIdCallBack {
    public abstract void onSuccess(RT<InitSessionResponse> data);

    public void onCancel() {
    }

    public void onError(String message, int errorCode) {
    }
}
