/*
 * Tests LoginPasswordActivity against the users the server StandInServer starts holds. login()
 * types a phone and password, taps the login button and waits until the screen either finishes or
 * shows an error text. A wrong password must leave the error text shown, the screen open and
 * nobody signed in; the right one, on the same screen, must finish with RESULT_OK and leave the
 * account's nickname in XSBCoreApplication.
 */
package com.pribevan.xsb.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Password login against the stand-in's users: a wrong password is refused with the server's message, the right one keeps the session and account. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * The same helper serves both attempts; it does not assert, so the caller checks the outcome.
     */
    private static void login(LoginPasswordActivity activity, String phone, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Stops on either outcome, finishing or a non-empty error text, or after about 5 s of 50
        // ms steps.
        for (int i = 0; i < 100 && !activity.isFinishing() && ((TextView) activity.findViewById(R.id.tv_error)).length() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void wrongPasswordIsRefusedRightOneLogsIn() throws Exception {
        ActivityController<LoginPasswordActivity> c = Robolectric.buildActivity(LoginPasswordActivity.class).setup();
        LoginPasswordActivity activity = c.get();
        login(activity, "13800000001", "654321");
        // The refusal shown is the server's message text.
        assertEquals("密码错误", ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(XSBCoreApplication.getInstance().isLogin());

        // Retries on the same screen instance, so the right password succeeds after a refusal.
        login(activity, "13800000001", "123456");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(XSBCoreApplication.getInstance().isLogin());
        // The account loaded after login is the one for 13800000001.
        assertEquals("读者甲", XSBCoreApplication.getInstance().getAccount().nick_name);
    }
}
