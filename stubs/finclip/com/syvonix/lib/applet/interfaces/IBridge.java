// Stand-in for the mini-program SDK's JS bridge: calls coming from a page or the service layer, and answers going back.
package com.syvonix.lib.applet.interfaces;

public interface IBridge {
    /** An API call from a web page, answered through webCallback. */
    void webInvoke(String event, String params, String callbackId);

    /** An answer to a service-layer call. */
    void callback(String callbackId, String result);

    /** A synchronous API call; the answer is returned. */
    String invoke(String event, String params);

    /** An asynchronous API call from the service layer, answered through callback. */
    void invoke(String event, String params, String callbackId);

    void publish(String event, String params, String viewIds);

    /** An answer to a page call. */
    void webCallback(String callbackId, String result);

    void webPublish(String event, String params, String viewIds);
}
