/*
 * Robolectric test of the profile screen's save when one change is valid and another is refused.
 * After a login, it waits for the nickname field to show the stored name and then edits it. It
 * fills the old-password field with a value the server rejects and both new-password fields with
 * matching text, then taps OK.
 */
package com.android.grrb.usercenter.view;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import vellavio.android.com.depends.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void nicknameChangeIsSavedAndAWrongOldPasswordRefused() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText nickname = activity.findViewById(R.id.edit_nickname);
        assertTrue(GrrbTests.idleUntil(() -> "读者乙".contentEquals(nickname.getText()), 10000));
        nickname.setText("读者乙乙");
        ((EditText) activity.findViewById(R.id.edit_oldpwd)).setText("nope");
        ((EditText) activity.findViewById(R.id.edit_newpwd_one)).setText("abc1234");
        ((EditText) activity.findViewById(R.id.edit_newpwd_two)).setText("abc1234");
        activity.findViewById(R.id.image_ok).performClick();
        // Both waits follow one click. The cached login record in ACache must hold the new
        // nickname, and a toast must report the old password as wrong, so the rename is kept even
        // though the password change is refused.
        assertTrue(GrrbTests.idleUntil(() -> ACache.get(activity).getAsString("login").contains("读者乙乙"), 10000));
        assertTrue(GrrbTests.idleUntil(() -> ShadowToast.showedToast("原密码错误"), 10000));
    }
}
