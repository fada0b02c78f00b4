package com.pribevan.xsb_mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.activity.MineInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The profile page shows the server's account and logs out after the user confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class MineInfoTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void showsTheAccountAndLogsOut() throws Exception {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("abc123");
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        View nickname = a.findViewById(R.id.item_nickname);
        waitFor(() -> findText(nickname, "读者乙") != null);
        assertTrue(findText(nickname, "读者乙") != null);

        a.findViewById(R.id.btn_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View confirm = findText(dialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertFalse(XSBCoreApplication.getInstance().isLogin());
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
