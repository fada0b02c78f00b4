/*
 * Builds Retrofit service proxies for the app's HTTP API. Each call picks the shared builder, or a
 * fresh one for a custom base URL. It reuses or creates an OkHttpClient, which may carry headers.
 * When a ProgressListener is given, it adds a network interceptor that wraps each response body so
 * that reading it reports progress.
 */
package com.calnovex.cms.core.network.api;

import com.calnovex.cms.core.glide.ProgressListener;
import com.calnovex.cms.core.glide.ProgressResponseBody;
import com.calnovex.cms.core.network.api.gosn.GsonConverterFactory;
import com.calnovex.cms.core.network.httpclient.OkHttpClientFactory;
import com.calnovex.cms.util.Loger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

public final class ApiGenerator {

    public static OkHttpClient httpClient;
    /**
     * Retrofit asks converter factories in the order they were added, so ToMediaConverterFactory
     * gets the first chance to handle a type and Gson handles the rest.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder().baseUrl("http://203.0.113.10/api/")
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());

    private ApiGenerator() {

    }

    public static <T> T createApiClient(Class<T> serviceClass) {
        return createApiClient(serviceClass, null);
    }

    public static <T> T createApiClients(final Class<T> serviceClass, ProgressListener progressListener) {
        return createApiClient(serviceClass, null, null, progressListener);
    }

    public static <T> T createApiClient(Class<T> serviceClass, String baseUrl) {
        return createApiClient(serviceClass, baseUrl, null, null);
    }

    public static <T> T createApiClient(Class<T> serviceClass, String baseUrl, HashMap headers, final ProgressListener progressListener) {
        // A non-empty baseUrl gets its own builder for this call only; the shared static builder
        // keeps the default URL.
        Retrofit.Builder callBuilder = builder;
        if (!isEmptry(baseUrl)) {
            callBuilder = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());
        }
        // The shared client is built only once; a call with headers gets a client carrying them.
        if (httpClient == null) {
            // Headers passed on the call that first creates the client become part of the shared
            // client and apply to later calls that pass no headers.
            if (headers != null) {
                httpClient = OkHttpClientFactory.getClient(headers);
            } else {
                httpClient = OkHttpClientFactory.getClient();
            }
        }
        // the progress interceptor only goes on a per-call copy, not on the shared client
        OkHttpClient client = headers != null ? OkHttpClientFactory.getClient(headers) : httpClient;
        if (progressListener != null) {
            Loger.i("createApiClient","createApiClient-------0--------");
            client = client.newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override public Response intercept(Chain chain) throws IOException {
                    Loger.i("createApiClient","createApiClient-------1--------");
                    Response originalResponse = chain.proceed(chain.request());
                    // The wrapped body reports progress to the listener as the caller reads it,
                    // not while the response is being received.
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }
        // client() is set on the chosen builder. On the shared builder, each call sets it again
        // before building, so every service gets the client picked for that call.
        Retrofit retrofit = callBuilder.client(client).build();

        return retrofit.create(serviceClass);
    }

    public static boolean isEmptry(CharSequence str) {
        // Treats the text "null" in any case as empty. For example, "NULL" and "" give true, while
        // " " gives false.
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());
    }
}
