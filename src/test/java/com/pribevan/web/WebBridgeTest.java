package com.pribevan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.xsb_news.NewsNet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** The H5 screen loads its link and answers the page's bridge calls through the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void pageLoadsAndBindWxAnswersNotSignedIn() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, "http://web.xsb.example/page.html?id=3");
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, open).setup().get();
        BaseWebView view = web.bwv_news_tab;
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) view.getView());
        assertEquals("http://web.xsb.example/page.html?id=3", page.getLastLoadedUrl());

        JsProxy<?> proxy = (JsProxy<?>) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
        proxy.invoke("bindWx", "{}");
        NewsNet.idleUntil(() -> String.valueOf(page.getLastLoadedUrl()).contains("bindWx"));
        String reply = page.getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:" + JsProxy.CALLBACK + "(\"bindWx\","));
        assertTrue(reply, reply.contains("12002") && reply.contains("用户未登录"));
    }
}
