// Stand-in for the AgentWeb library: its chrome client is the platform's.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
