// Stand-in for the com.core.network HTTP library (not served): turns a response body into the task's result type.
package com.core.network.option;

import java.lang.reflect.Type;

public interface ParseResponse {
    <T> T parseResponse(String body, Type type) throws Exception;
}
