/*
 * Runs the main module's entry points against the class's server, one per test, reading outcomes
 * from Robolectric shadows and static fields. Some tests change shared state, namely the
 * isFirstInstallKey flag in SPUtil, XSBApplication.initSW and AliLogUtil's config. Because
 * Robolectric keeps static state across tests, the flag and initSW are written back in finally
 * blocks. The push tests hand a JSON message straight to the notification processor and inspect
 * the PendingIntent it built. The deep link and banner tests drain the started-activity queue to
 * see which screens opened.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.ali.AliLogUtil;
import com.pribevan.xsb_news.NewsNet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.aliyun.sls.android.producer.LogProducerConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 4.0.3's entry jobs beside the start: deep links, push, the response hook, the web service and the log service. */
@RunWith(RobolectricTestRunner.class)
public class XsbMainJobsTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void deepLinkOpensMainThenThePage() throws Exception {
        // The start path the deep link goes through reads this flag; finally writes true back.
        SPUtil.get().put("isFirstInstallKey", false);
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gongrenribao://http://web.xsb.example/page.html?id=3"));
            Robolectric.buildActivity(UriOpenActivity.class, link).setup();
            // A condition that is never true keeps the looper running for as long as idleUntil
            // allows, so every posted step of the link handling gets to run.
            NewsNet.idleUntil(() -> false);
            List<String> opened = new ArrayList<>(); // the last opened first
            Intent next;
            // Each call removes one recorded start; because the newest comes first, index 0 must
            // be the web page and index 1 Main, which means Main was opened before the page.
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                opened.add(next.getComponent().getClassName() + " " + next.getDataString());
            assertEquals(opened.toString(), "com.pribevan.web.BaseWebActivity http://web.xsb.example/page.html?id=3", opened.get(0));
            assertTrue(opened.toString(), opened.get(1).startsWith(MainActivity.class.getName()));
        } finally {
            SPUtil.get().put("isFirstInstallKey", true);
        }
    }

    @Test
    public void pushInBackgroundGoesToTheNotificationBarAndOpensUriOpen() {
        Context app = RuntimeEnvironment.getApplication();
        // The processor fills %nickname% in the title; with this setup it comes out as the default
        // reader name asserted below.
        String json = "{\"id\":\"7\",\"title\":\"%nickname%，新消息\",\"content\":\"市区新增三条公交线路\",\"url\":\"https://web.xsb.example/news.html?id=41\",\"time\":1}";
        Utils.createNotificationProcessor((XSBApplication) app).onReceiveMessageData(app, json);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(nm).getAllNotifications();
        // The newest notification is taken, since earlier tests may have posted others to the same
        // manager.
        Notification n = shown.get(shown.size() - 1);
        assertEquals("读者朋友，新消息", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(UriOpenActivity.class.getName(), open.getComponent().getClassName());
        // The https link is rewritten to the newsapp scheme for UriOpenActivity, and the raw JSON
        // travels with it as transitMsg.
        assertEquals("newsapp://web.xsb.example/news.html?id=41", open.getDataString());
        assertEquals(json, open.getStringExtra("transitMsg"));
    }

    @Test
    public void pushUrlKeepsALinkItCarries() {
        Context app = RuntimeEnvironment.getApplication();
        // The url nests a second https link in its query; the assert checks that only the leading
        // scheme is rewritten and the nested link is kept unchanged.
        String json = "{\"id\":\"9\",\"title\":\"新消息\",\"content\":\"市区新增三条公交线路\",\"url\":\"https://web.xsb.example/page.html?back=https://web.xsb.example/news.html\",\"time\":1}";
        Utils.createNotificationProcessor((XSBApplication) app).onReceiveMessageData(app, json);
        List<Notification> shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent open = Shadows.shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        assertEquals("newsapp://web.xsb.example/page.html?back=https://web.xsb.example/news.html", open.getDataString());
    }

    @Test
    public void pushBannerOpensItsArticle() throws Exception {
        SPUtil.get().put("isFirstInstallKey", false);
        // MainActivity is running before the message arrives, which is the case in which the test
        // expects the in-app banner instead of a notification.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            Context app = RuntimeEnvironment.getApplication();
            String json = "{\"id\":\"8\",\"title\":\"新消息\",\"content\":\"市区新增三条公交线路\",\"url\":\"https://web.xsb.example/news.html?id=41\",\"time\":-1}";
            Utils.createNotificationProcessor((XSBApplication) app).onReceiveMessageData(app, json);
            // The banner view is looked up afresh on each poll, because findViewById returns null
            // until it is attached.
            NewsNet.idleUntil(() -> main.get().findViewById(R.id.cv_content) != null);
            main.get().findViewById(R.id.cv_content).performClick();
            Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UriOpenActivity.class.getName(), open.getComponent().getClassName());
            Robolectric.buildActivity(UriOpenActivity.class, open).setup();
            // peek leaves the intent in the queue, so the get on the next line still returns it.
            NewsNet.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent article = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.pribevan.xsb_news.activity.NewsDetailActivity", article.getComponent().getClassName());
            assertEquals("https://web.xsb.example/news.html?id=41", article.getDataString());
        } finally {
            main.destroy();
            SPUtil.get().put("isFirstInstallKey", true);
        }
    }

    @Test
    public void singleLoginWhileMainIsGoneIsKeptForMainAndRenewsTheSession() throws Exception {
        XSBApplication app = (XSBApplication) RuntimeEnvironment.getApplication();
        Object[] datas = {"您的账号已在其他设备登录", 10020};
        // The call gets a real checkVersion request and datas holding the message and the code
        // 10020; true means it handled the response as a single-login case.
        assertTrue(Utils.handleResponse(app, CreateTaskFactory.createService(Api.class).checkVersion(), null, 0, false, false, datas));
        assertEquals("您的账号已在其他设备登录", app.singleLoginErrorMsg);
        // isInitSession is true while the session is being renewed; the wait ends once it has been
        // cleared.
        NewsNet.idleUntil(() -> !app.isInitSession);
        assertFalse(app.isInitSession);
        assertNotNull(app.getSessionId());
    }

    @Test
    public void webServiceStartsTheStatistics() {
        // initSW is static, so the old value is kept and restored in finally.
        boolean was = XSBApplication.initSW;
        XSBApplication.initSW = false;
        try {
            // initSW was cleared first, so the assert can only pass if creating and starting
            // WebService sets it again.
            Robolectric.buildService(WebService.class).create().startCommand(0, 1);
            assertTrue(XSBApplication.initSW);
        } finally {
            XSBApplication.initSW = was;
        }
    }

    @Test
    public void logServiceTakesItsCredentials() throws Exception {
        // As in a fresh process: the log service is not set up yet
        Field config = AliLogUtil.class.getDeclaredField("logConfig");
        config.setAccessible(true);
        // With the static config nulled, init has to build a new one, and that new object is the
        // one checked below.
        config.set(null, null);
        AliLogUtil.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The token is fetched in the background; the wait ends when refreshingToken drops back to
        // false.
        NewsNet.idleUntil(() -> !AliLogUtil.INSTANCE.getRefreshingToken());
        // securityToken is private in LogProducerConfig, so reflection reads it from the config
        // that init stored.
        Field token = LogProducerConfig.class.getDeclaredField("securityToken");
        token.setAccessible(true);
        assertNotNull("the credentials never reached the log config", token.get(config.get(null)));
    }
}
