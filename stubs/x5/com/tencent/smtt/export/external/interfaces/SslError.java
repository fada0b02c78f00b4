// Stand-in for the X5 (Tencent TBS) SDK: an SSL error of a page load.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public interface SslError {
    SslCertificate getCertificate();

    int getPrimaryError();

    String getUrl();
}
