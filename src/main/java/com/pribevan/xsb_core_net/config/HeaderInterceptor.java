/*
 * OkHttp interceptor that rebuilds each request with headers taken from XSBCoreApplication and
 * MyDeviceInfo. Session and tenant headers are added only when they are non-empty. The
 * application's hook runs last, with the builder and the request's String tag.
 */
package com.pribevan.xsb_core_net.config;

import android.os.Build;
import android.text.TextUtils;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Session;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's headers to every request: user agent, session, tenant and device, then whatever
 * the application adds for the path.
 */
public class HeaderInterceptor implements Interceptor {

    public static String userAgent() {
        return String.format("%s/%s (Android %s; %s)", XSBCoreApplication.getInstance().getPackageName(),
                MyDeviceInfo.getAppVersion(), Build.VERSION.RELEASE, Build.MODEL);
    }

    private static String asciiOnly(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // OkHttp rejects header values holding characters other than tab and printable ASCII,
            // so each such character, for example an accented letter in a device model, becomes
            // '?'.
            sb.append((c == '\t' || (c >= 0x20 && c < 0x7f)) ? c : '?');
        }
        return sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        Request request = chain.request();
        // header() replaces rather than adds, so a User-Agent or device id already on the request
        // is overwritten.
        Request.Builder builder = request.newBuilder().header("User-Agent", asciiOnly(userAgent()))
                .header("X-DEVICE-ID", MyDeviceInfo.getDeviceId());
        Session session = app.getSessionId();
        if (session != null && !TextUtils.isEmpty(session.id)) builder.header("X-SESSION-ID", session.id);
        String tenant = app.getTENANT_ID();
        if (!TextUtils.isEmpty(tenant)) builder.header("X-TENANT-ID", tenant);
        // tag(String.class) is null when the request carries no String tag.
        app.addHeaderInterceptor(builder, request.tag(String.class));
        return chain.proceed(builder.build());
    }
}
