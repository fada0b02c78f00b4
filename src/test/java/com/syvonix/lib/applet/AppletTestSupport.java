package com.syvonix.lib.applet;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pribevan.xsb_main.applet.AppletHostActivity;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.page.view.webview.FinWebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * Opens an applet from a local package the way the program does (AppletHostActivity with a programId), and
 * calls its APIs from its page, through the page's JS bridge (window.FinChatJSCore).
 */
public final class AppletTestSupport {
    private static int callbackId;

    private AppletTestSupport() {
    }

    public static FinAppHomeActivity startApplet(String appId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "finclip/applets/" + appId);
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<html><body>applet</body></html>".getBytes());
        Intent open = new Intent(app, AppletHostActivity.class).putExtra("programId", appId);
        AppletHostActivity host = Robolectric.buildActivity(AppletHostActivity.class, open).create().get();
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        FinAppHomeActivity activity = Robolectric.buildActivity(FinAppHomeActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The platform web view that shows the applet's page. */
    public static WebView pageWebView(FinAppHomeActivity activity) {
        FinWebView page = activity.getFinAppletContainer().getPageView().findViewById(R.id.finWebView);
        return (WebView) page.getWebView();
    }

    /**
     * Calls one API as the page does (FinChatJSCore.invokeHandler) and returns the answer the bridge hands
     * back to the page (FinChatJSBridge.webInvokeCallbackHandler), with "fail" set on failure; null when no
     * answer came.
     */
    public static JSONObject call(FinAppHomeActivity activity, String event, JSONObject params) throws Exception {
        String answer = invokeFromPage(activity, event, params.toString());
        if (answer == null) return null;
        JSONObject result = new JSONObject(answer);
        String errMsg = result.optString("errMsg");
        if (errMsg.startsWith(event + ":fail") || errMsg.startsWith(event + ":cancel")) result.put("fail", true);
        return result;
    }

    /** The raw value the bridge hands back to the page for one call from it, or null. */
    public static String invokeFromPage(FinAppHomeActivity activity, String event, String params) throws Exception {
        return answerTo(activity, send(activity, event, params));
    }

    /** Makes one call from the page (FinChatJSCore.invokeHandler) and returns its callback id. */
    public static String send(FinAppHomeActivity activity, String event, String params) throws Exception {
        Object jsCore = Shadows.shadowOf(pageWebView(activity)).getJavascriptInterface("FinChatJSCore");
        Method invoke = jsCore.getClass().getMethod("invokeHandler", String.class, String.class, String.class);
        invoke.setAccessible(true);
        String id = String.valueOf(++callbackId);
        invoke.invoke(jsCore, event, params, id);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The value handed back to the page (FinChatJSBridge.webInvokeCallbackHandler) for the call id, or null. */
    public static String answerTo(FinAppHomeActivity activity, String id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String prefix = "FinChatJSBridge.webInvokeCallbackHandler(" + id + ",";
        String js = Shadows.shadowOf(pageWebView(activity)).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith(prefix)) return null;
        return js.substring(prefix.length(), js.length() - 1);
    }
}
