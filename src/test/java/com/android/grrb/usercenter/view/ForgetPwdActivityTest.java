/*
 * Covers two screens. In ForgetPwdActivity, reached from the login screen's forgot-password link,
 * a password reset is refused with a wrong code and accepted with the code the server sent. In
 * PushCodePageActivity, a signed-in user must enter an invite code before it is accepted.
 */
package com.android.grrb.usercenter.view;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.home.view.LoginActivity;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * Fills in the code and the same new password twice, then taps btn_regist, which submits the
     * reset on this screen.
     */
    private static void reset(ForgetPwdActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edit_pwd_one)).setText("abc123");
        ((EditText) activity.findViewById(R.id.edit_pwd_two)).setText("abc123");
        activity.findViewById(R.id.btn_regist).performClick();
    }

    @Test
    public void aPasswordIsResetWithTheSentCodeOnly() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_forget_password).performClick();
        ForgetPwdActivity activity = GrrbTests.next(login);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000002");
        // sentCode taps the get-code button and reads the six-digit code the server printed to
        // standard output for this phone.
        String code = UserTests.sentCode(activity.findViewById(R.id.layout_get_code), "13800000002");
        // Picks a code that surely differs from the one sent. If 000000 was sent, 111111 is used;
        // otherwise 000000 is used, so a sent 482913 is tried as 000000.
        reset(activity, code.equals("000000") ? "111111" : "000000");
        assertTrue(GrrbTests.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        reset(activity, code);
        // With the right code the screen finishes.
        assertTrue(GrrbTests.idleUntil(activity::isFinishing, 10000));
        // showedToast looks through every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("密码已重置"));
    }

    @Test
    public void inviteCodeNeedsLoginAndACode() throws Exception {
        // The invite screen needs a cached login, so user 2 is signed in before it is built.
        UserTests.loginAs(2, "读者乙", "13800000002");
        PushCodePageActivity activity = Robolectric.buildActivity(PushCodePageActivity.class).setup().get();
        activity.findViewById(R.id.text_true).performClick();
        // An empty code is refused at once with a toast, before any request.
        assertTrue("请输入邀请码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.edit_code)).setText("AB12");
        activity.findViewById(R.id.text_true).performClick();
        // Once "AB12" is entered, the screen finishes after the server accepts it.
        assertTrue(GrrbTests.idleUntil(activity::isFinishing, 10000));
    }
}
