/*
 * Drives the registration screen from start to end. A phone number is typed, the SMS code request
 * is confirmed in its dialog, and the issued code is read back from the ACache entry keyed by that
 * phone number, where it is held encrypted. A wrong code is entered first to get the error toast.
 * The right code then leads to PersonalInfoActivity flagged as a registration login, with a
 * password kept in the user_info preferences.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration: the SMS code the server issued must be typed back; then the new member is logged in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void registersWithTheIssuedSmsCode() throws Exception {
        NewRegisterActivity2 screen = Robolectric.buildActivity(NewRegisterActivity2.class,
                new Intent().putExtra("isForgetOrRegist", 0)).setup().get();
        String phone = "13900000009";
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText(phone);
        MemberJobs.tap(screen.findViewById(R.id.layout_get_code));
        // Tapping get-code first shows a MaterialDialog, and only its positive button sends the
        // request.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The code arrives asynchronously, so the looper runs until the cache holds an entry under
        // the phone number, for at most 10000 ms.
        assertTrue(MemberJobs.idleUntil(() -> cache.getAsString(phone) != null, 10000));
        String code = AESCrypt.decrypt("YOUR_AES_KEY", cache.getAsString(phone));
        assertTrue(code.matches("\\d{6}"));

        ((EditText) screen.findViewById(R.id.edt_regist_pwd_one)).setText("pass1234");
        ((EditText) screen.findViewById(R.id.edt_regist_pwd_two)).setText("pass1234");
        ((EditText) screen.findViewById(R.id.edt_regist_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed just before always differs from the issued one: 111111 if the issued code
        // is 000000, otherwise 000000. The check must therefore fail and show
        // verificationed_error_mm_code.
        MemberJobs.tap(screen.findViewById(R.id.btn_regist));
        assertEquals(screen.getString(R.string.verificationed_error_mm_code), ShadowToast.getTextOfLatestToast());
        MemberJobs.screenshot(screen, "NewRegisterActivity2");

        ((EditText) screen.findViewById(R.id.edt_regist_code)).setText(code);
        MemberJobs.tap(screen.findViewById(R.id.btn_regist));
        // Registration ends by starting the next activity, so the test waits until a start is
        // queued. It peeks so that getNextStartedActivity can still take that start on the next
        // line.
        assertTrue(MemberJobs.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRegistLogin", false));
        assertNotNull(screen.getSharedPreferences("user_info", 0).getString("password", null));
    }
}
