// Stand-in for the X5 (Tencent TBS) SDK: goes on with or cancels a load that has an SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
