/*
 * Logs in by SMS code on LoginMainActivity and LoginInputSmsActivity against the server that
 * StandInServer starts. It reads the code the server recorded in XsbRoutes.SMS, tries a different
 * code first to check the error text, and then logs in with the right code. waitFor pumps the main
 * looper between steps, because the replies are handled there.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.activity.LoginInputSmsActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Login by SMS code registers a new phone: the code the stand-in sent is checked, a wrong one refused. (In package server to read the code sent.) */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {
    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    /**
     * Each round moves the main looper's clock 50 ms forward and sleeps 50 ms of real time, so
     * replies from other threads get posted and run. It gives up silently after 100 rounds, about
     * five seconds, and leaves the assertion that follows to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void codeSentToNewPhoneLogsInAndRegisters() throws Exception {
        // A phone not registered before; its last four digits come back in the new account's
        // nickname, 用户0003.
        String phone = "13900000003";
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_phone)).setText(phone);
        main.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent next = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginInputSmsActivity.class.getName(), next.getComponent().getClassName());
        // The code the server recorded as sent to this phone; null here means no code was sent.
        String code = XsbRoutes.SMS.get(phone);
        assertNotNull(code);

        LoginInputSmsActivity sms = Robolectric.buildActivity(LoginInputSmsActivity.class, next).setup().get();
        TextView error = sms.findViewById(R.id.tv_error);
        ((EditText) sms.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        waitFor(() -> error.length() > 0);
        assertEquals("验证码错误", error.getText().toString());

        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        sms.findViewById(R.id.btn_login).performClick();
        waitFor(sms::isFinishing);
        assertTrue(sms.isFinishing());
        // After the right code the app is signed in, and the account is the newly registered one.
        assertTrue(XSBCoreApplication.getInstance().isLogin());
        assertEquals("用户0003", XSBCoreApplication.getInstance().getAccount().nick_name);
    }
}
