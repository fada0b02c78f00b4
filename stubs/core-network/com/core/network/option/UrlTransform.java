// Stand-in for the com.core.network HTTP library (not served): turns a task's api path into the url it is sent to.
package com.core.network.option;

public interface UrlTransform {
    String onUrlTransform(String url);
}
