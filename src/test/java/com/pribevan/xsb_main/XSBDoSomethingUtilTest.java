/*
 * Calls the app's numbered actions through XSBCoreApplication.getInstance(), the way other modules
 * reach the main app, and reads each outcome from Robolectric's shadows. Each test builds a bare
 * Activity as the caller. The results are checked through the next activity started on that
 * caller, a map the action fills in, the latest dialog shown, and the JavaScript last evaluated by
 * the web screen's WebView.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.NewsNet;
import com.pribevan.xsb_news_common.bean.NewsForumBean;
import com.pribevan.xsb_news_common.bean.NewsForumUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/** The app's action codes, as other parts call them through the Application: open Main, share platforms, forum share, WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class XSBDoSomethingUtilTest {
    @BeforeClass
    public static void server() {
        // Started once before the class's tests; the WeChat binding test waits on a server answer.
        server.StandInServer.start();
    }

    @Test
    public void openMainAndTellWhichSharePlatformsAreThere() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The assert reads the intent Robolectric recorded on the caller, so MainActivity must be
        // started from the passed Activity.
        XSBCoreApplication.getInstance().doSomething(1024, from);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> platforms = new HashMap<>();
        // Code 0 returns nothing here and writes its answer into the map it is given, keyed by
        // platform name.
        XSBCoreApplication.getInstance().doSomethingWithResult(0, platforms);
        assertEquals(Boolean.FALSE, platforms.get("wechat")); // no WeChat app on this device
        // Only the presence of these keys is checked, not their values.
        assertTrue(platforms.keySet().containsAll(java.util.List.of("qq", "weibo", "dingding")));
    }

    @Test
    public void forumPostShareOpensTheForumShareSheet() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsForumBean post = new NewsForumBean();
        post.id = "5";
        post.title = "工会驿站开放日";
        post.shareLinkUrl = "https://web.xsb.example/forum/detail?id=5";
        post.api_simple_user_vo = new NewsForumUser();
        post.api_simple_user_vo.user_id = "2";
        // The post is passed in the third slot after the code and the caller; the other slots are
        // null.
        XSBCoreApplication.getInstance().doSomething(1021, from, null, post, null);
        // Idling the main looper lets a dialog that is posted, rather than shown at once, be on
        // screen before it is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The failure message is the dialog's string, so a failing run shows which dialog, or
        // null, was the latest.
        assertTrue(String.valueOf(sheet), sheet instanceof com.pribevan.mvp.dialog.ShareDialog && sheet.isShowing());
    }

    @Test
    public void weChatCodeGoesToTheBoundPagesBinding() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is opened through JumpUtils, and the resulting intent is taken from the caller,
        // so the test uses the route the app itself picks for this URL.
        JumpUtils.activityJump(from, "http://web.xsb.example/page.html?id=3");
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        // the screen binds its web view (code 1025) as it sets it up
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, open).setup().get();
        // The WebView shadow records the JavaScript the app evaluates, which is how the reply sent
        // to the page is read.
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) web.bwv_news_tab.getView());
        // Plays a WeChat auth response with code auth-1 for the bindWx action.
        PayUtils.handleWechatResponse("auth-1", "bindWx", null);
        // String.valueOf turns the null left before any script has run into "null", so the check
        // can poll safely from the start.
        NewsNet.idleUntil(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains("bindWx"));
        String reply = page.getLastEvaluatedJavascript();
        // not signed in: the server refuses and the page hears of a failed binding
        assertTrue(reply, reply.startsWith(JsProxy.CALLBACK + "(\"bindWx\","));
        assertTrue(reply, reply.contains("\"isBind\":false"));
    }
}
