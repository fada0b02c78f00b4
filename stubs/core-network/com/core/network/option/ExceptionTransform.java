// Stand-in for the com.core.network HTTP library (not served): maps a failed request's exception to an error code and message.
package com.core.network.option;

import com.core.network.callback.AgentCallback;

import java.io.IOException;

public interface ExceptionTransform {
    <T> void onExceptionTransform(IOException e, AgentCallback<T> callback);
}
