package com.pribevan.xsb_news;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import org.robolectric.Shadows;

import java.time.Duration;

/** Test helper: runs one request of the news api against the server stand-in and waits for its answer. */
public final class NewsNet {
    private NewsNet() {
    }

    /** Waits up to 5 s for the handlers of this request code on tag (the main looper runs meanwhile). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 5);
    }

    /** Waits up to that many seconds for done (a loaded machine answers late; the wait ends as soon as done). */
    public static void idleUntil(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The first view under v showing text, or null. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The answer of the task; fails the test with the server's message. */
    @SuppressWarnings("unchecked")
    public static <T> T call(BaseTask<RT<T>> task) throws InterruptedException {
        Got got = new Got();
        CreateTaskFactory.createTask(got, task, 0);
        idleUntil(() -> got.done);
        if (got.error != null) throw new AssertionError(got.error);
        if (!got.done) throw new AssertionError("no answer");
        return (T) got.value;
    }

    static class Got extends NetCallBack {
        Object value;
        String error;
        boolean done;

        @MvpNetResult
        public void ok(Object response) {
            value = response;
            done = true;
        }

        @MvpNetResult(isSuccess = false)
        public void fail(String msg, int code) {
            error = msg + " (" + code + ")";
            done = true;
        }
    }

    /** Signs the stand-in reader 读者甲 in on the password login screen, as a reader does. */
    public static void signIn() throws InterruptedException {
        signIn("13800000001", "123456");
    }

    /** Signs the stand-in reader with this phone in on the password login screen, as a reader does. */
    public static void signIn(String phone, String password) throws InterruptedException {
        android.app.Activity login = org.robolectric.Robolectric.buildActivity(com.pribevan.xsb.loginregister.activity.LoginPasswordActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText(password);
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        idleUntil(login::isFinishing, 30);
    }
}
