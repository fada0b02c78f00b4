package com.pribevan.xsb_mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_mine.activity.MineInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the mine tests share: a reader signed in through the password login, a mine tab shown, waiting for texts. */
final class MineScreens {
    private MineScreens() {
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The first view under v showing text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs a reader of the stand-in in on the password login screen. */
    static void logIn(String phone, String password) throws InterruptedException {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText(password);
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The profile page of the signed-in reader, once its details and switches have come. */
    static MineInfoActivity profile() throws InterruptedException {
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().visible().get();
        waitFor(() -> info.findViewById(R.id.item_verify).getVisibility() == View.VISIBLE);
        return info;
    }

    /** Taps v once the app's double-tap guard (500 ms, wall clock) has passed; starts the screen the tap opened, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapOpens(View v) throws Exception {
        Thread.sleep(600);
        v.performClick();
        Intent next = Shadows.shadowOf((Activity) v.getContext()).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
    }

    /** Hands the result of a closed screen back to the screen that opened it. */
    static void answer(Activity opener, Activity closed) {
        Shadows.shadowOf(opener).receiveResult(closed.getIntent(), Shadows.shadowOf(closed).getResultCode(), Shadows.shadowOf(closed).getResultIntent());
    }

    /** Types text into an edit screen (nickname, introduction, address) and saves it; answers the screen once it closed. */
    static Activity save(Activity edit, String text) throws InterruptedException {
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        return edit;
    }

    /** Shows a tab of the mine page in a window of its own; answers the window's root. */
    static View show(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host.getWindow().getDecorView();
    }
}
