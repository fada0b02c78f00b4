// Stand-in for the com.core.network HTTP library (not served): the calls in flight, by tag, so a tag's calls can be cancelled.
package com.core.network;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class ApiCallManager {
    private static final ApiCallManager INSTANCE = new ApiCallManager();
    private final Map<Object, List<ApiCall>> calls = new IdentityHashMap<>();

    public static ApiCallManager get() {
        return INSTANCE;
    }

    synchronized void add(Object tag, ApiCall call) {
        if (tag == null) return;
        List<ApiCall> list = calls.get(tag);
        if (list == null) calls.put(tag, list = new ArrayList<>());
        list.add(call);
    }

    synchronized void remove(Object tag, ApiCall call) {
        List<ApiCall> list = tag == null ? null : calls.get(tag);
        if (list == null) return;
        list.remove(call);
        if (list.isEmpty()) calls.remove(tag);
    }

    public void cancel(Object tag) {
        List<ApiCall> list;
        synchronized (this) {
            list = tag == null ? null : calls.remove(tag);
        }
        if (list != null) for (ApiCall call : list) call.cancel();
    }
}
