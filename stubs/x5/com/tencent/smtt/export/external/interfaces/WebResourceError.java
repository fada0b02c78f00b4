// Stand-in for the X5 (Tencent TBS) SDK: the error of a failed request.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
