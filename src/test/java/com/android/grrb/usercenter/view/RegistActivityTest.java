/*
 * Registers a new number through RegistActivity, reached from the login screen's register link. It
 * first checks two refusals: mismatched passwords, caught at once, and a wrong code, refused by
 * the server. With the sent code, the screen finishes and posts a NotifyLogin event on the default
 * EventBus carrying the phone and password. The test subscribes itself to capture that event.
 */
package com.android.grrb.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.home.view.LoginActivity;
import com.android.grrb.user.UserTests;
import com.android.grrb.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * Holds the last NotifyLogin event delivered while this test is registered on the bus.
     */
    private MessageEvent.NotifyLogin mLogin;

    @Subscribe
    public void onLogin(MessageEvent.NotifyLogin event) {
        mLogin = event;
    }

    private static void set(RegistActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newNumberRegistersWithTheSentCodeOnlyAndIsHandedToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_regist).performClick();
        RegistActivity activity = GrrbTests.next(login);
        set(activity, R.id.edit_phone, "13900000077");
        // The code sent for the new number is read from standard output.
        String code = UserTests.sentCode(activity.findViewById(R.id.layout_get_code), "13900000077");
        set(activity, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        set(activity, R.id.edit_pwd_one, "pass1234");
        set(activity, R.id.edit_pwd_two, "pass12");
        activity.findViewById(R.id.btn_regist).performClick();
        // "pass1234" against "pass12" is refused with this toast straight after the click, before
        // the code is checked.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        set(activity, R.id.edit_pwd_two, "pass1234");
        activity.findViewById(R.id.btn_regist).performClick();
        // With matching passwords, the wrong code is refused only after the server replies, and
        // the screen stays open.
        assertTrue(GrrbTests.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activity.isFinishing());

        // The test registers only for the successful step. Unregistering in finally keeps this
        // object off the default bus even if an assertion fails.
        EventBus.getDefault().register(this);
        try {
            set(activity, R.id.edit_code, code);
            activity.findViewById(R.id.btn_regist).performClick();
            assertTrue(GrrbTests.idleUntil(activity::isFinishing, 10000));
            // The event hands the new phone and password on to the login step.
            assertEquals("13900000077", mLogin.getPhone());
            assertEquals("pass1234", mLogin.getPwd());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
