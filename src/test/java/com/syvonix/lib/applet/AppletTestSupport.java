package com.syvonix.lib.applet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.model.Event;
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** Starts an applet from a local package the way the host does, and calls its APIs as its page would. */
public final class AppletTestSupport {
    private AppletTestSupport() {
    }

    public static FinAppHomeActivity startApplet(String appId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "finclip/applets/" + appId);
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<html><body>applet</body></html>".getBytes());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FinAppClient.getAppletApiManager().startApplet(host, IFinAppletRequest.fromAppId(appId));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        FinAppHomeActivity activity = Robolectric.buildActivity(FinAppHomeActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Calls one API of the applet and returns its answer: the result JSON, with "fail" set on failure. */
    public static JSONObject call(FinAppHomeActivity activity, String event, JSONObject params) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        activity.getFinAppletContainer().getApisManager().dispatch(new Event(event, params.toString(), "1"), new ICallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answer.set(result == null ? new JSONObject() : result);
            }

            @Override
            public void onFail(JSONObject result) {
                try {
                    answer.set((result == null ? new JSONObject() : result).put("fail", true));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFail() {
                onFail(null);
            }

            @Override
            public void onCancel() {
                onFail(null);
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return answer.get();
    }
}
