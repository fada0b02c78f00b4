package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeInviteCodeWebViewActivity;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 个人中心, signed in: the score in the header opens the reader's score page (HomeInviteCodeWebViewActivity) under its title. */
@RunWith(RobolectricTestRunner.class)
public class ScorePageJobTest extends HomeJobs {

    @Test
    public void headerScoreOpensTheScorePage() throws Exception {
        signIn();
        ReaderApplication.getInstace().webUrl = "http://web.share.example";   // as the splash's config load leaves it
        Fragment page = openTab(8, "4");
        page.getView().findViewById(R.id.user_header_jifen_tv).performClick();
        HomeInviteCodeWebViewActivity score = follow(page.getActivity(), HomeInviteCodeWebViewActivity.class);
        assertEquals("我的积分", ((TextView) score.findViewById(R.id.tv_home_title)).getText().toString());
        assertEquals("http://web.share.example/news.html?aid=60695", loadedUrl(score.getWindow().getDecorView()));
    }

    /** The score page that asks for the reader gets the account; a page of another site it goes on to gets the reader's code, not the account. */
    @Test
    public void scorePageGivesTheReaderToItsOwnPageOnly() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().putString("password", "e10adc3949ba59abbe56e057f20f883e").commit();
        ReaderApplication.getInstace().webUrl = "http://web.share.example";   // as the splash's config load leaves it
        Fragment page = openTab(8, "4");
        page.getView().findViewById(R.id.user_header_jifen_tv).performClick();
        View score = follow(page.getActivity(), HomeInviteCodeWebViewActivity.class).getWindow().getDecorView();
        tapLink(score, "checkUserLogin://");
        assertTrue(script(score), script(score).contains("e10adc3949ba59abbe56e057f20f883e"));
        tapLink(score, "http://other.example/page.html");
        tapLink(score, "checkUserLogin://");
        assertTrue(script(score), script(score).startsWith(" userCodeFromClient("));
    }

    @Test
    public void mallLinkOnTheInvitePageOpensTheMall() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        home.findViewById(R.id.tv_shareto_friend).performClick();   // the drawer's 邀请码
        HomeInviteCodeWebViewActivity invite = follow(home, HomeInviteCodeWebViewActivity.class);
        tapLink(invite.getWindow().getDecorView(), "http://web.share.example/webjifen.html");   // the page's 积分商城 link
        CreditActivity mall = follow(invite, CreditActivity.class);
        assertEquals("http://web.share.example/mall.html?uid=1", loadedUrl(mall.getWindow().getDecorView()));
    }
}
