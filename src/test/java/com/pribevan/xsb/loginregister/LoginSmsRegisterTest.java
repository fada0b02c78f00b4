/*
 * Tests SMS-code login for a phone number that is not yet registered. Tapping get-code on
 * LoginMainActivity has the server print the code to standard output, which is captured for the
 * moment and read back with a regular expression. A code other than the one sent must be refused
 * without signing in; the sent code must finish the SMS screen and sign in with the new phone as
 * the account's mobile.
 */
package com.pribevan.xsb.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.activity.LoginInputSmsActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login by SMS code: the code the server sent is asked for, a wrong one is refused, a new phone is registered. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsRegisterTest {
    @BeforeClass
    public static void server() {
        // Starts the server once before this class's test.
        server.StandInServer.start();
    }

    /**
     * Same polling as the other login tests: up to 100 rounds of 50 ms, returning silently on
     * timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void newPhoneLogsInWithTheSentCodeOnly() throws Exception {
        // A phone not among the known users, so logging in with it registers it.
        String phone = "13900000009";
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_phone)).setText(phone);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Redirects System.out into a buffer with autoflush, so the line holding the sent code is
        // caught.
        System.setOut(new PrintStream(printed, true));
        Intent next;
        try {
            main.findViewById(R.id.btn_get_code).performClick();
            // peek does not consume the started intent; the get call on the next line takes it.
            waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
            next = Shadows.shadowOf(main).getNextStartedActivity();
        } finally {
            // Restores the real stream in finally, even when the wait throws.
            System.setOut(out);
        }
        assertNotNull(next);
        // Matches "SMS to <phone>: " followed by six digits; the phone is all digits, so
        // concatenating it adds no regex syntax.
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d{6})").matcher(printed.toString());
        assertTrue(m.find());
        String code = m.group(1);

        LoginInputSmsActivity sms = Robolectric.buildActivity(LoginInputSmsActivity.class, next).setup().get();
        TextView error = sms.findViewById(R.id.tv_error);
        ((EditText) sms.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        // The refusal shows up as error text, which the wait watches for.
        waitFor(() -> error.length() > 0);
        assertEquals("验证码错误", error.getText().toString());
        // A refused code must leave nobody signed in.
        assertFalse(XSBCoreApplication.getInstance().isLogin());

        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        sms.findViewById(R.id.btn_login).performClick();
        // With the sent code the screen finishes, and the session now belongs to the new phone.
        waitFor(sms::isFinishing);
        assertTrue(sms.isFinishing());
        assertTrue(XSBCoreApplication.getInstance().isLogin());
        assertEquals(phone, XSBCoreApplication.getInstance().getAccount().mobile);
    }
}
