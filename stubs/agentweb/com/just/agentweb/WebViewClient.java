// Stand-in for the AgentWeb library: its page-load client is the platform's.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
