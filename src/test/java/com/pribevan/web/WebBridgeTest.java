/*
 * Exercises BaseWebActivity's JavaScript bridge under Robolectric against the server that
 * StandInServer.start() brings up once for the class. Each test opens the page through open(),
 * takes the JsProxy stored as a tag on the BaseWebView, calls a bridge method by name with a JSON
 * string, and reads the reply through answer(), which waits for the shadow WebView's last
 * evaluated script to be that method's callback. pick() completes selectImage by finding the album
 * request and returning chosen paths as its result. Other tests cover link routing, the share
 * sheet, back navigation and reloading after a render crash.
 */
package com.pribevan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;

import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsOnWebOperationListener;
import com.pribevan.xsb_news.NewsNet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The H5 screen: loads its link, answers the page's bridge calls (bindWx, chatList, upload, selectImage) through the page's callback, routes links, shares. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @BeforeClass
    public static void server() {
        // Runs once, before any test in the class opens a page or signs in.
        server.StandInServer.start();
    }

    @Test
    public void pageLoadsAndBindWxAnswersNotSignedIn() throws Exception {
        // open() gives a fully set-up BaseWebActivity built from the intent JumpUtils started for
        // this link.
        BaseWebActivity web = open("http://web.xsb.example/page.html?id=3");
        BaseWebView view = web.bwv_news_tab;
        // The platform WebView sits behind BaseWebView.getView(); casting it is what gives access
        // to the ShadowWebView, which records loaded URLs and evaluated scripts.
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) view.getView());
        // The loaded URL must match the link exactly, query string included.
        assertEquals("http://web.xsb.example/page.html?id=3", page.getLastLoadedUrl());

        // The proxy is found under a view tag id rather than a field, so each test reads it the
        // same way.
        JsProxy<?> proxy = (JsProxy<?>) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
        // The second argument is the method's parameters as a JSON string; "{}" passes none.
        proxy.invoke("bindWx", "{}");
        String reply = answer(page, "bindWx");
        // This test never calls NewsNet.signIn(), so the bindWx reply must carry code 12002 and
        // the not-signed-in text; the reply is the assertion message, so a failure prints it.
        assertTrue(reply, reply.contains("12002") && reply.contains("用户未登录"));
    }

    @Test
    public void chatListUploadAndPicturePickAnswerThePage() throws Exception {
        // Signs in before the page opens, so chatList and upload run as a signed-in reader.
        NewsNet.signIn();
        BaseWebActivity web = open("http://web.xsb.example/page.html?id=3");
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) web.bwv_news_tab.getView());
        JsProxy<?> proxy = (JsProxy<?>) web.bwv_news_tab.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
        try {
            proxy.invoke("chatList", "{}"); // IM logs the reader in, then the messages open
            // Both calls to answer() read the same last script; "\"code\":1" is the success code
            // looked for in the reply.
            assertTrue(answer(page, "chatList"), answer(page, "chatList").contains("\"code\":1"));
            // chatList must also start a screen whose data URI ends with /mine/message.
            assertTrue(Shadows.shadowOf(web).getNextStartedActivity().getDataString().endsWith("/mine/message"));

            File picture = new File(web.getCacheDir(), "picked.png");
            // An 8x8 RGB PNG written with ImageIO, so the pick returns a real image file whose
            // bytes can be encoded.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
            pick(web, proxy, List.of(picture.getPath())); // the album screen opens, and answers the picture picked
            // The selectImage reply must hold the picture as a base64 PNG data URL.
            assertTrue(answer(page, "selectImage"), answer(page, "selectImage").contains("data:image/png;base64,"));
            // Concatenating a File inserts its path, so the JSON carries the picked picture's
            // location.
            proxy.invoke("upload", "{\"filePath\":\"" + picture + "\"}"); // the page sends the picture picked
            assertTrue(answer(page, "upload"), answer(page, "upload").contains("/standin/file?key="));
        } finally {
            // Logs IM out in finally, so the login chatList made does not outlive the test even
            // when an assertion fails.
            TUILogin.logout(null);
        }
    }

    /** The page's upload sends the recording it made, and no file of the app's outside the files it was given. */
    @Test
    public void uploadSendsARecordingButNotAnotherFile() throws Exception {
        NewsNet.signIn();
        BaseWebActivity web = open("http://web.xsb.example/page.html?id=3");
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) web.bwv_news_tab.getView());
        JsProxy<?> proxy = (JsProxy<?>) web.bwv_news_tab.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
        // A file in the app's private files directory that the page was never given.
        File notes = new File(web.getFilesDir(), "notes.txt");
        java.nio.file.Files.write(notes.toPath(), "notes".getBytes());
        proxy.invoke("upload", "{\"filePath\":\"" + notes + "\"}");
        String reply = answer(page, "upload");
        // Uploading that file must neither report code 1 nor return a stored-file URL.
        assertTrue(reply, !reply.contains("\"code\":1") && !reply.contains("/standin/file?key="));

        // startRecord and stopRecord share recordId "r1"; waiting for startRecord's answer makes
        // sure it has arrived before stopRecord is called.
        proxy.invoke("startRecord", "{\"recordId\":\"r1\"}");
        answer(page, "startRecord");
        proxy.invoke("stopRecord", "{\"recordId\":\"r1\"}");
        reply = answer(page, "stopRecord");
        // For a reply shaped CALLBACK("stopRecord",{...}), the substring from the first '{' up to
        // the last ')' keeps just {...}, whose data.audioPath names the recording.
        String recording = com.alibaba.fastjson.JSON.parseObject(reply.substring(reply.indexOf('{'), reply.lastIndexOf(')')))
                .getJSONObject("data").getString("audioPath");
        java.nio.file.Files.write(new File(recording).toPath(), new byte[64]); // the stand-in recorder writes no sound
        proxy.invoke("upload", "{\"filePath\":\"" + recording + "\"}");
        // The recording's path is accepted by upload, unlike notes.txt above.
        assertTrue(answer(page, "upload"), answer(page, "upload").contains("/standin/file?key="));
    }

    /** Two, then three pictures picked for the page all reach it, every time (picked many times: each picture's own thread adds it to the answer). */
    @Test
    public void severalPicturesPickedAllAnswerThePage() throws Exception {
        BaseWebActivity web = open("http://web.xsb.example/page.html?id=3");
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) web.bwv_news_tab.getView());
        JsProxy<?> proxy = (JsProxy<?>) web.bwv_news_tab.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
        // 200 rounds; round % 2 alternates the picture count between 2 and 3 (round 0 picks 2,
        // round 1 picks 3).
        for (int round = 0; round < 200; round++) {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < 2 + round % 2; i++) {
                // Names carry the round and index, so a previous round's answer cannot satisfy
                // this round's check.
                File picture = new File(web.getCacheDir(), "pick-" + round + "-" + i + ".png");
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
                paths.add(picture.getPath());
            }
            pick(web, proxy, paths);
            // Up to 2500 steps of main-looper idle plus a 2 ms sleep, stopping once the last
            // script contains every path; String.valueOf turns a null script into "null", and the
            // receiver is read again on each check.
            for (int i = 0; i < 2500 && !paths.stream().allMatch(String.valueOf(page.getLastEvaluatedJavascript())::contains); i++) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // short steps: a pick takes a few milliseconds
                Thread.sleep(2);
            }
            // The message names the round and the last script, so a failure shows which round lost
            // a picture.
            assertTrue(round + ": " + page.getLastEvaluatedJavascript(), paths.stream().allMatch(String.valueOf(page.getLastEvaluatedJavascript())::contains));
        }
    }

    /** A page that got a bridge answer closes with back, and the screen under it shows again. */
    @Test
    public void answeredPageClosesWithBack() throws Exception {
        // A ComponentActivity is used for the screen underneath because its lifecycle state is
        // read at the end.
        ActivityController<androidx.activity.ComponentActivity> under = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup();
        JumpUtils.activityJump(under.get(), "http://web.xsb.example/page.html?id=3");
        ActivityController<BaseWebActivity> web = Robolectric.buildActivity(BaseWebActivity.class, Shadows.shadowOf(under.get()).getNextStartedActivity());
        // Pause under, set up web, then stop under: the order Android uses when one screen opens
        // over another.
        under.pause();
        web.setup();
        under.stop();
        JsProxy<?> proxy = (JsProxy<?>) web.get().bwv_news_tab.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
        proxy.invoke("bindWx", "{}");
        // Waits for the bindWx answer, so the page has received a bridge reply before back is
        // pressed.
        answer(Shadows.shadowOf((android.webkit.WebView) web.get().bwv_news_tab.getView()), "bindWx");
        web.get().onBackPressed();
        assertTrue(web.get().isFinishing());
        // The return trip in Android's order: pause web, restart and resume under, then stop and
        // destroy web.
        web.pause();
        under.restart().resume();
        web.stop().destroy();
        // The screen underneath must end up resumed after the web screen is destroyed.
        assertEquals(androidx.lifecycle.Lifecycle.State.RESUMED, under.get().getLifecycle().getCurrentState());
    }

    /** Opens the album for as many pictures as paths holds and picks those. */
    private static void pick(BaseWebActivity web, JsProxy<?> proxy, List<String> paths) {
        // The count asked for equals the number of paths returned below.
        proxy.invoke("selectImage", "{\"count\":" + paths.size() + "}");
        ShadowActivity.IntentForResult album;
        // Skips activities started for any other request code until the album request turns up.
        do album = Shadows.shadowOf(web).getNextStartedActivityForResult(); while (album.requestCode != JsProxy.SELECT_IMAGE_REQUEST);
        // Returns the paths under the selection extra the result handler reads;
        // putStringArrayListExtra needs an ArrayList, so the list is copied.
        Shadows.shadowOf(web).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(paths)));
    }

    /** The page's latest answer to its method, once it has come. */
    private static String answer(ShadowWebView page, String method) throws InterruptedException {
        // For method "upload" this waits for a script starting CALLBACK("upload". Only the latest
        // script is checked, so an answer overwritten by a later script is never seen.
        NewsNet.idleUntil(() -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith(JsProxy.CALLBACK + "(\"" + method + "\""));
        // Reads the script again after the wait, returning the newest one.
        return page.getLastEvaluatedJavascript();
    }

    @Test
    public void linkToTheHomePathOpensTheHomeScreenAndShareOpensTheSheet() {
        BaseWebActivity web = open("http://web.xsb.example/page.html?id=3");
        NewsOnWebOperationListener links = NewsOnWebOperationListener.create(web, false);
        // true means the listener handled the link itself; this one is https, on the page's host,
        // with path /main.
        assertTrue(links.shouldOverrideUrlLoading(web.bwv_news_tab, null, "https://web.xsb.example/main?click=1"));
        Intent next = Shadows.shadowOf(web).getNextStartedActivity();
        // The started intent must name MainActivity by class.
        assertEquals("com.pribevan.xsb_main.MainActivity", next.getComponent().getClassName());

        // Calls the right-button handler directly, then idles the main looper so the sheet gets
        // shown.
        web.onRightClick(null, 4);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof ShareDialog && sheet.isShowing());
        View decor = sheet.getWindow().getDecorView(); // laid out twice: the sheet, then its lists' rows
        // 1080 px wide exactly and at most 1920 px high, giving the sheet a definite size to lay
        // out in.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        StringBuilder texts = new StringBuilder();
        // collect() turns the visible texts into "|text|" entries, so indexOf below matches whole
        // texts only.
        collect(decor, texts);
        // no share app is installed here: the sheet offers copying the link
        assertTrue(texts.toString(), texts.indexOf("|复制链接|") >= 0 && texts.indexOf("|取消|") >= 0);
    }

    /** A page whose renderer died offers a reload, which puts a new web view in its place and loads the link again. */
    @Test
    public void crashedPageReloadsInANewWebView() {
        BaseWebActivity web = open("http://web.xsb.example/page.html?id=3");
        BaseWebView crashed = web.bwv_news_tab;
        android.webkit.WebView platform = (android.webkit.WebView) crashed.getView();
        // Calls the client's render-crash callback directly, with no detail object.
        Shadows.shadowOf(platform).getWebViewClient().onRenderProcessGone(platform, null);
        // The error view must become visible, and it is the control that retries.
        View retry = web.findViewById(R.id.tv_webError);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // After the retry the field must hold a different BaseWebView that is attached to a
        // parent.
        assertTrue(web.bwv_news_tab != null && web.bwv_news_tab != crashed && web.bwv_news_tab.getParent() != null);
        assertEquals("http://web.xsb.example/page.html?id=3",
                Shadows.shadowOf((android.webkit.WebView) web.bwv_news_tab.getView()).getLastLoadedUrl());
    }

    private static BaseWebActivity open(String url) {
        // A plain set-up Activity serves only as the context JumpUtils launches from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, url);
        // The activity is built from the intent JumpUtils started, so the web screen gets exactly
        // the extras routing put on it.
        return Robolectric.buildActivity(BaseWebActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips GONE and INVISIBLE views with everything beneath them, so hidden rows' texts are
        // not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        // Wraps each text in bars: texts "A" then "B" give "|A||B|".
        if (view instanceof TextView) out.append('|').append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
