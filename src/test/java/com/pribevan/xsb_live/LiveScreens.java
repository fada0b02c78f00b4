package com.pribevan.xsb_live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;
import com.pribevan.xsb_live.mvvm.view.dialog.TextInputDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Reads a live screen as a person does: the visible texts, waiting for an answer of the stand-in. */
final class LiveScreens {
    private static TimeZone zone;

    private LiveScreens() {
    }

    /** Starts the stand-in; answers come on the main thread and times read as Beijing times, as on the phones the app is made for. */
    static void start() {
        System.setProperty("java.vm.name", "Dalvik");
        zone = TimeZone.getDefault();
        beijing();
        server.StandInServer.start();
    }

    /** Each screen opens on Beijing time: a shadow's reset after a test (loaded by an earlier test) puts back the JVM's zone. */
    private static void beijing() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    static void zoneBack() {
        TimeZone.setDefault(zone);
    }

    /** Logs the stand-in's first reader in through the password login screen. */
    static void logIn() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<LoginPasswordActivity> c =
                org.robolectric.Robolectric.buildActivity(LoginPasswordActivity.class).setup();
        LoginPasswordActivity login = c.get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("123456");
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        for (int i = 0; i < 100 && !XSBCoreApplication.getInstance().isLogin(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        c.pause().stop().destroy();
    }

    static void logOut() {
        XSBCoreApplication.getInstance().setSessionId(null);
    }

    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps as a person does, not within the app's double-tap guard of a tap that came before (in this test or an earlier one). */
    static void tap(View v) throws InterruptedException {
        com.pribevan.mvp.utils.ClickTracker.isDoubleClick();
        Thread.sleep(600);
        v.performClick();
    }

    static String waitFor(Activity a, String text) throws InterruptedException {
        return waitFor(a.getWindow().getDecorView(), text);
    }

    static String waitFor(View root, String text) throws InterruptedException {
        String all = "";
        for (int i = 0; i < 120; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            all = String.join("|", texts(root, new ArrayList<>()));
            if (all.contains(text)) return all;
        }
        return all;
    }

    /** Opens the stand-in's room as a live list item's url does (route path_LiveRoomActivity) and waits till it shows text. */
    static ActivityController<LiveRoomActivity> room(String id, String text) throws InterruptedException {
        beijing();
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "https://web.xsb.example/live/room?id=" + id);
        ActivityController<LiveRoomActivity> c = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        waitFor(c.get(), text);
        return c;
    }

    /** Writes text in the input dialog shown under fm (or a fragment's child manager) and sends it. */
    static boolean write(FragmentManager fm, String text) throws InterruptedException {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TextInputDialog && f.getView() != null) {
                ((EditText) f.getView().findViewById(R.id.et_input)).setText(text);
                tap(f.getView().findViewById(R.id.tv_submit));
                return true;
            }
            if (f.isAdded() && write(f.getChildFragmentManager(), text)) return true;
        }
        return false;
    }

    /** Opens screen on the stand-in's room id (its "id" extra) and waits till it shows text. */
    static <A extends Activity> ActivityController<A> open(Class<A> screen, String id, String text) throws InterruptedException {
        beijing();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        waitFor(c.get(), text);
        return c;
    }

    /** The first view under v showing text, or null. */
    static View labelled(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = labelled(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
