// Stand-in for the com.core.network HTTP library (not served): one sent request, over an OkHttp call.
package com.core.network.api;

import okhttp3.Call;

public class ApiCall {
    private final Call call;

    public ApiCall(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }
}
