// Stand-in for the X5 (Tencent TBS) SDK: a value handed back later (the platform's callback under the X5 name).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
