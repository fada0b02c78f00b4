/*
 * Checks the mine tab after a password login against server.StandInServer. The account's nickname
 * must appear in tv_nickname, and a favourite's title must appear somewhere under the fragment's
 * window. The login comes first because the tab loads what it shows for the account
 * XSBCoreApplication holds.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_mine.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: after login it shows the user's name and favourites (the newest first). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void loggedInTabShowsTheNameAndFavourites() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        View root = MineScreens.show(new MineFragment());
        // Favourites arrive asynchronously, so the nickname assertion waits until the list has
        // loaded. waitFor polls up to 100 rounds of 50 ms.
        MineScreens.waitFor(() -> withText(root, "视频：三分钟看懂新版医保报销流程") != null);
        assertEquals("读者甲", ((TextView) root.findViewById(R.id.tv_nickname)).getText().toString());
        assertNotNull(withText(root, "视频：三分钟看懂新版医保报销流程"));
    }
}
