/*
 * Opens the user centre tab through the shared home helpers and counts its menu entries, then taps
 * two entries and follows each started screen to compare the address its web view loads.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.home.ui.FeedBackActivityWebView;
import com.calnovex.cms.home.ui.HomeUserCenterFragment;
import com.calnovex.cms.memberCenter.ui.InvitationWebViewActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个人中心: the user centre's header and menu (the entries marked for it in home_left_name). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest extends HomeJobs {

    @Test
    public void tabOpensItsPage() throws Exception {
        Fragment page = openTab(8, "4");
        assertTrue(page instanceof HomeUserCenterFragment && page.isVisible());
        ListView menu = page.getView().findViewById(R.id.user_center_mlv);
        // The adapter's count includes the header rows, so they are subtracted to leave just the
        // 13 menu entries.
        assertEquals(13, menu.getAdapter().getCount() - menu.getHeaderViewsCount());
    }

    @Test
    public void clueEntryOpensTheCluePage() throws Exception {
        // Set before the tab opens, so the clue page's address is built on this base; only the
        // part up to "?t=" is compared, leaving the value of t unchecked.
        ReaderApplication.getInstace().webUrl = "http://web.share.example";   // as the splash's config load leaves it
        Fragment page = openTab(8, "4");
        tap(page.getView().findViewById(R.id.user_center_mlv), "线索征集");
        FeedBackActivityWebView clue = follow(page.getActivity(), FeedBackActivityWebView.class);
        assertTrue(loadedUrl(clue.getWindow().getDecorView()).startsWith("http://web.share.example/clue/clue-index.html?t="));
    }

    @Test
    public void inviteEntryOpensTheInvitePage() throws Exception {
        // Unlike the clue page, the invite page is expected on its own host, with siteID=1 and a
        // deviceID parameter whose value is left unchecked.
        Fragment page = openTab(8, "4");
        tap(page.getView().findViewById(R.id.user_center_mlv), "邀请好友");
        InvitationWebViewActivity invite = follow(page.getActivity(), InvitationWebViewActivity.class);
        assertTrue(loadedUrl(invite.getWindow().getDecorView()).startsWith("https://invite.example/invitecode.html?siteID=1&deviceID="));
    }
}
