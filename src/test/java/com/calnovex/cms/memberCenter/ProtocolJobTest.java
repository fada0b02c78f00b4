/*
 * Walks from the 我的 tab to the login screen and taps its agreement link, then checks that the web
 * page it opens loads the bundled protocol.html asset and that this asset carries the agreement
 * heading. Robolectric records started activities instead of launching them, so each screen is
 * built by hand from the intent the one before it started.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** 我的 → 登录 → 《用户协议》: the agreement page the build ships opens. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolJobTest extends HomeJobs {

    @Test
    public void theAgreementPageShows() throws Exception {
        Fragment mine = openTab(8, "4");
        mine.getView().findViewById(R.id.user_header_login_tv).performClick();
        Intent login = shadowOf(mine.getActivity()).getNextStartedActivity();
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class, login).setup().get();
        MemberJobs.tap(screen.findViewById(R.id.tv_protocol_html));

        Intent open = shadowOf(screen).getNextStartedActivity();
        LinkWebViewActivity page = Robolectric.buildActivity(LinkWebViewActivity.class, open).setup().get();
        String url = shadowOf((WebView) MemberJobs.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals("file:///android_asset/www/html/protocol.html", url);
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>用户协议</h1>"));
        }
    }
}
