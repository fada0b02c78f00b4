// Stand-in for the Youzan shop browser: a platform WebView; there is no shop bridge here, so subscribed events never fire.
package com.youzan.sdk.web.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<Event> events = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) { super(context); }

    public YouzanBrowser(Context context, AttributeSet attrs) { super(context, attrs); }

    public void subscribe(Event event) { events.add(event); }

    public void sync(YouzanToken token) { this.token = token; }

    public boolean pageCanGoBack() { return canGoBack(); }

    /** Goes one page back when it can; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (!canGoBack()) return false;
        goBack();
        return true;
    }

    /** File choosing belongs to the shop bridge, which is not here: no result is taken. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) { return false; }
}
