// Stand-in for the com.core.network HTTP library (not served): builds a GET url or a request body from a task's params map and request object.
package com.core.network.option;

import java.util.Map;

import okhttp3.RequestBody;

public interface JsonRequestBodyConverter {
    String convertGet(String url, Map<String, Object> jsonTags, Object toJsonData);

    RequestBody convertPost(Map<String, Object> jsonTags, Object toJsonData);
}
