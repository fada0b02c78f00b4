package com.calnovex.cms.core.network.httpclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp clients of the API calls: fixed timeouts, optional headers on every request.
 */
public class OkHttpClientFactory {

    public static OkHttpClient getClient() {
        return builder().build();
    }

    public static OkHttpClient getClient(final HashMap headers) {
        return builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                for (Object o : headers.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    request.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
                return chain.proceed(request.build());
            }
        }).build();
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }
}
