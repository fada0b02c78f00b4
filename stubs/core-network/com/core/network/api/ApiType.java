// Stand-in for the com.core.network HTTP library (not served): the HTTP method of a task.
package com.core.network.api;

public enum ApiType {
    GET, POST, POST_UPLOAD, PUT, PATCH, DELETE
}
