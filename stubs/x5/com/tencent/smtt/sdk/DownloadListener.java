// Stand-in for the X5 (Tencent TBS) SDK: a download the page starts (the platform's listener under the X5 name).
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
