/*
 * Drives LoginActivity under Robolectric by filling in its phone and password fields and tapping
 * login. It then checks the toast shown and what the "login" entry in ACache holds. Both tests go
 * through the login helper. The empty-password case is checked straight after the tap. The
 * wrong-password and successful cases wait for the reply from the server started once for the
 * class.
 */
package com.android.grrb.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import vellavio.android.com.depends.bean.Account;
import vellavio.android.com.depends.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * The checkbox is ticked on every call, so only the phone and password differ between calls.
     */
    private static void login(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.text_login).performClick();
    }

    @Test
    public void emptyFieldIsCaughtAndWrongPasswordRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, "13800000001", "");
        // This toast is read straight after the click, with no idling, so the empty-password check
        // must show it at once, before any request is made.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login(activity, "13800000001", "wrong");
        // The wrong password is turned away only after a server reply, so the test idles for up to
        // 15 s until that toast appears.
        assertTrue(GrrbTests.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A refused login must leave no "login" record in the cache.
        assertNull(ACache.get(activity).getAsString("login"));
    }

    @Test
    public void standInUserLogsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, "13800000002", "abc123");
        assertTrue(GrrbTests.idleUntil(activity::isFinishing, 15000));
        // A successful login caches the account as JSON, and its uid is 2 for the phone number
        // 13800000002.
        assertEquals(2, Account.objectFromData(ACache.get(activity).getAsString("login")).getUid());
    }
}
