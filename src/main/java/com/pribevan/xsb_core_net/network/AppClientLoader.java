package com.pribevan.xsb_core_net.network;

import com.core.network.okhttp.SSLSocketManager;
import com.core.network.option.ClientLoader;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.config.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * The OkHttp client of the api: timeouts, the app's headers and cookie jar, and SSLSocketManager's
 * default certificate trust and host name check when the HttpsTrust resource is "1".
 */
public class AppClientLoader implements ClientLoader {
    @Override
    public OkHttpClient loadClient() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor());
        CookieJar cookieJar = app.getCookieJar();
        if (cookieJar != null) builder.cookieJar(cookieJar);
        if ("1".equals(app.getString(R.string.HttpsTrust))) {
            SSLSocketManager ssl = new SSLSocketManager();
            builder.sslSocketFactory(ssl.getSSLSocketFactory(), ssl.getX509TrustManager())
                    .hostnameVerifier(ssl.getHostnameVerifier());
        }
        return builder.build();
    }
}
