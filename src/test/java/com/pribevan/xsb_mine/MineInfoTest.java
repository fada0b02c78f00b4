/*
 * Drives MineInfoActivity for a signed-in account. It waits until the nickname row shows the
 * account's name, then taps logout and confirms in the dialog that appears. It then expects the
 * activity to finish and XSBCoreApplication to report no login. Signing in first matters: both the
 * shown name and the logout check depend on the session.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.waitFor;
import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.activity.MineInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile page shows the server's account and logs out after the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void showsTheAccountAndLogsOut() throws Exception {
        MineScreens.logIn("13800000002", "abc123");

        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        View nickname = a.findViewById(R.id.item_nickname);
        // The profile loads over the network. The search is limited to the item_nickname subtree,
        // so the same text in another row cannot satisfy it.
        waitFor(() -> withText(nickname, "读者乙") != null);
        assertTrue(withText(nickname, "读者乙") != null);

        a.findViewById(R.id.btn_logout).performClick();
        // The logout tap only asks for confirmation. ShadowDialog.getLatestDialog returns the most
        // recent dialog Robolectric recorded, which here is that prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button is located by its label inside the dialog window's decor view, not by
        // an id.
        View confirm = withText(dialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
        // Finishing can follow a server round trip, so it is polled before being asserted.
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertFalse(XSBCoreApplication.getInstance().isLogin());
    }
}
