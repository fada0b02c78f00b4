/*
 * Tests BridgeActivity's login round trip: setting it up starts LoginMainActivity for a result,
 * the test goes on to the password screen and signs in as a known user, then hands the bridge a
 * RESULT_OK by hand. The bridge must then finish with RESULT_OK and the user id "1", and the login
 * main screen must be finishing too.
 */
package com.pribevan.xsb.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.activity.BridgeActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The login bridge: opens the login page, and after a login answers RESULT_OK with the user id and closes the login pages. */
@RunWith(RobolectricTestRunner.class)
public class BridgeLoginTest {
    @BeforeClass
    public static void server() {
        // Starts the server once before this class's test.
        server.StandInServer.start();
    }

    /**
     * Up to 100 rounds of 50 ms main-looper time plus a 50 ms real sleep, about 5 s in all; it
     * returns silently on timeout, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void loginThroughTheBridgeAnswersTheUserAndClosesTheLoginPages() throws Exception {
        // Setting up the bridge makes it start the login page for a result.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        Intent toLogin = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(LoginMainActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class, toLogin).setup().get();
        // The password-login link starts LoginPasswordActivity, built next from the intent it
        // started.
        main.findViewById(R.id.tv_password_login).performClick();
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) password.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) password.findViewById(R.id.et_password)).setText("123456");
        password.findViewById(R.id.btn_login).performClick();
        // A finishing password screen is the sign that the login succeeded.
        waitFor(password::isFinishing);

        // Robolectric does not pass a result between separately built activities, so the login
        // page's RESULT_OK is given to the bridge here, with no data.
        shadowOf(bridge).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor(bridge::isFinishing);
        assertTrue(bridge.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bridge).getResultCode());
        // The result carries the signed-in user's id as the "userId" string extra.
        assertEquals("1", shadowOf(bridge).getResultIntent().getStringExtra("userId"));
    }
}
