// Stand-in for the com.core.network HTTP library (not served): builds the OkHttp client when the first task is sent.
package com.core.network.option;

import okhttp3.OkHttpClient;

public interface ClientLoader {
    OkHttpClient loadClient();
}
