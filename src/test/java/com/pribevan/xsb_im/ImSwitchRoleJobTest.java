/*
 * Logs a reader in, opens the identity list, finds rows by their tv_profession text, and taps the
 * switch button on the "记者" row. It then checks the toast, that the screen finishes and that IM
 * now reports xsb_1_r as its user. Reopening the list must show that row as "当前登录" with its button
 * disabled, while the "读者" row stays enabled. A second test clears the account first and expects
 * the list load to fail with the toast "请先登录". The @After method logs IM out after each test.
 */
package com.pribevan.xsb_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_im.ui.activity.ImSwitchRoleActivity;
import com.pribevan.xsb_im.utils.ImUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A reader's IM identities are listed; switching to one logs IM in as it and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ImSwitchRoleJobTest {
    @BeforeClass
    public static void serve() {
        ImJobs.serve();
    }

    @After
    public void imLogOut() {
        TUILogin.logout(null);
    }

    /**
     * Looks only at the recycler's attached children, the rows that have been laid out, and
     * returns the first whose tv_profession equals role, or null.
     */
    private static View row(XRecyclerView list, String role) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView profession = list.getChildAt(i).findViewById(R.id.tv_profession);
            if (profession != null && role.contentEquals(profession.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void switchingLogsInAsTheChosenIdentity() throws Exception {
        ImJobs.logIn();
        // visible() attaches the window, so the recycler lays out its rows; without it
        // getChildCount stays 0 and row never finds anything.
        ImSwitchRoleActivity screen = Robolectric.buildActivity(ImSwitchRoleActivity.class).setup().visible().get();
        XRecyclerView list = screen.findViewById(R.id.switch_role_list);
        ImJobs.until(() -> row(list, "记者") != null);
        View reporter = row(list, "记者");
        assertEquals("读者甲", ((TextView) reporter.findViewById(R.id.tv_name)).getText().toString());

        reporter.findViewById(R.id.tv_switch).performClick();
        ImJobs.until(screen::isFinishing);
        assertEquals("当前已切换至记者账号", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // After the switch the IM login user must be the identity behind the chosen row.
        assertEquals("xsb_1_r", ImUtils.getInstance().getCurrentLoginUser());

        // Opened again, the list marks the identity now logged in.
        ImSwitchRoleActivity again = Robolectric.buildActivity(ImSwitchRoleActivity.class).setup().visible().get();
        XRecyclerView list2 = again.findViewById(R.id.switch_role_list);
        ImJobs.until(() -> row(list2, "记者") != null);
        assertEquals("当前登录", ((TextView) row(list2, "记者").findViewById(R.id.tv_switch)).getText().toString());
        // The row of the identity now logged in cannot be tapped again, while the other identity
        // can still be chosen.
        assertFalse(row(list2, "记者").findViewById(R.id.tv_switch).isEnabled());
        assertTrue(row(list2, "读者").findViewById(R.id.tv_switch).isEnabled());
    }

    @Test
    public void aFailedListLoadSaysWhy() throws Exception {
        // With the account cleared, the list request has no login and the screen must report why
        // in a toast.
        XSBCoreApplication.getInstance().clearAccount();
        Robolectric.buildActivity(ImSwitchRoleActivity.class).setup().visible().get();
        ImJobs.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
