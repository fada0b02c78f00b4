/*
 * Drives the phone login screen through its fields and button and reads the outcome from the
 * latest toast and from the "login" entry in ACache. login fills both fields, clears old toasts,
 * taps and waits for a new toast; logIn reuses it for other member jobs and returns the cached
 * Account. The reset job stops the server partway and starts it again in a finally, so later jobs
 * in the run still reach it.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.ui.DealForgetPWActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Phone login: an empty number is caught, a wrong password is refused, the right one stores the account; the password goes over TLS. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    private static String login(NewLoginActivity screen, String phone, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.edt_login_password)).setText(password);
        // Clearing first means the wait below ends only on a toast raised by this tap, not one
        // left over from an earlier attempt.
        ShadowToast.reset();
        MemberJobs.tap(screen.findViewById(R.id.btn_login));
        // Waits up to 10000 ms for any toast without checking the wait's result; if none appears,
        // String.valueOf turns the null into "null", which then fails the caller's comparison.
        MemberJobs.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Logs a stand-in member in through the login screen; the other member jobs start from there. */
    public static Account logIn(String phone, String password) throws Exception {
        // A fresh screen for each call; the returned Account is parsed from the "login" entry the
        // successful login leaves in ACache.
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        login(screen, phone, password);
        // The login entry is polled for up to 10000 ms on its own, and the job fails if it never
        // appears.
        assertTrue(MemberJobs.idleUntil(() -> cache.getAsString("login") != null, 10000));
        return Account.objectFromData(cache.getAsString("login"));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());

        // Three attempts share one screen: an empty phone gets the screen's own length message, a
        // wrong password gets 密码错误, and neither may leave a login entry in the cache.
        assertEquals(screen.getString(R.string.END_PHONE_LENTH_ERROR_NO_INFO), login(screen, "", "123456"));
        assertEquals("密码错误", login(screen, "13800000001", "654321"));
        assertNull(cache.getAsString("login"));

        // The successful login's toast is not compared; success is judged from the cached account,
        // uid 1 with nickname 读者甲.
        login(screen, "13800000001", "123456");
        assertTrue(MemberJobs.idleUntil(() -> cache.getAsString("login") != null, 10000));
        Account account = Account.objectFromData(cache.getAsString("login"));
        assertEquals(1, account.getUid());
        assertEquals("读者甲", account.getNickName());
        MemberJobs.screenshot(screen, "NewLoginActivity");
        ApiMemberCenter api = ApiMemberCenter.getInstance();
        // Builds the login call with an empty parameter map and checks only the scheme of its
        // request, which is built but not sent.
        assertTrue("the login call the screen sends", api.getLogin(api.getLoginUrl(), new HashMap()).request().isHttps());
    }

    /** A new password the server never receives (it cannot be reached) is reported as not reset, and the screen closes. */
    @Test
    public void aResetThatCannotReachTheServerIsReportedAsFailed() throws Exception {
        // Both password fields get the same value, so the failure checked below follows from the
        // unreachable server rather than from differing entries.
        DealForgetPWActivity screen = Robolectric.buildActivity(DealForgetPWActivity.class,
                new Intent().putExtra("phone", "13800000001")).setup().get();
        ((EditText) screen.findViewById(R.id.forgetpw_password)).setText("pass1234");
        ((EditText) screen.findViewById(R.id.forgetpw_two_password)).setText("pass1234");
        ShadowToast.reset();
        // Stopped after the fields are filled and before the tap, so only the reset request meets
        // the dead server; the finally restarts it even when the wait times out.
        server.StandInServer.stop();
        try {
            MemberJobs.tap(screen.findViewById(R.id.forgetpwBtn));
            // Waits up to 20000 ms for the screen to finish, a longer limit than the login waits,
            // leaving room for the failed connection to surface.
            assertTrue(MemberJobs.idleUntil(screen::isFinishing, 20000));
        } finally {
            MemberJobs.startServer();
        }
        // Read after the restart: the toast left by the failed reset must be the screen's
        // RORGETPW_FAIL_INFO string.
        assertEquals(screen.getString(R.string.RORGETPW_FAIL_INFO), ShadowToast.getTextOfLatestToast());
    }
}
