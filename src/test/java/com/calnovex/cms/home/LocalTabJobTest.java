/*
 * Exercises the sub-columns of the tab reached by openTab(11, "900"). Each test reaches one
 * sub-column through subColumn or by tapping its title, then checks what it shows or opens. The
 * grid and advert tests follow new screens from the 生活 page, and the contest page's links are
 * followed from there. The web and user-centre tests check the fragment shown in place. The paper
 * test follows NumberBaoActivity and then resets the static ReaderApplication.isNumber, so later
 * tests start without the flag it left.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.home.ui.HomeUserCenterFragmentK;
import com.calnovex.cms.home.ui.NewsDetailMediaActivity;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.home.ui.NewsWeMediaActivity;
import com.calnovex.cms.home.ui.NumberBaoActivity;
import com.calnovex.cms.home.ui.WeWantNewsActivity;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.home.ui.newsFragments.NewsViewPagerFragment;
import com.calnovex.cms.home.ui.newsFragments.NewsWebViewFragment;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 本地: a news tab whose sub-columns are of the other templates (a list with its sub-columns and an advert, web, paper, user centre). */
@RunWith(RobolectricTestRunner.class)
public class LocalTabJobTest extends HomeJobs {

    /** The 本地 tab, on the sub-column of that title; answers the page it shows. */
    private static Fragment subColumn(String title) throws InterruptedException {
        // No tap is made for 生活, so the code relies on it being the page shown once the tab opens.
        // Any other title is tapped anywhere in the window before getCurrentShowFragment is read.
        Fragment local = openTab(11, "900");
        if (!"生活".equals(title)) tap(local.getActivity().getWindow().getDecorView(), title);
        return ((NewsViewPagerFragment) local).getCurrentShowFragment();
    }

    @Test
    public void subColumnGridOpensItsList() throws Exception {
        Fragment life = subColumn("生活");
        // Scoping the tap to the vp_gv view means only text inside that grid can match 美食.
        tap(life.getView().findViewById(R.id.vp_gv), "美食");
        NewsListActivity list = follow(life.getActivity(), NewsListActivity.class);
        // The list screen's first fragment must carry the tapped column, checked through the name
        // of its currentColumn.
        assertEquals("美食", ((NewsColumnListFragment) list.getSupportFragmentManager().getFragments().get(0)).currentColumn.getColumnName());
    }

    @Test
    public void contestAdvertOpensItsPage() throws Exception {
        Fragment life = subColumn("生活");
        tap(life.getView().findViewById(R.id.newslist_fragment), "新媒体创意大赛 作品征集");
        NewsWeMediaActivity contest = follow(life.getActivity(), NewsWeMediaActivity.class);
        // The contest screen is judged only by the address its web view loaded, read from the
        // whole window.
        assertEquals("http://web.share.example/contest.html", loadedUrl(contest.getWindow().getDecorView()));
    }

    @Test
    public void contestPageLinksOpenTheirPages() throws Exception {
        Fragment life = subColumn("生活");
        tap(life.getView().findViewById(R.id.newslist_fragment), "新媒体创意大赛 作品征集");
        NewsWeMediaActivity contest = follow(life.getActivity(), NewsWeMediaActivity.class);
        String article = "https://mp.weixin.qq.com/s/contest", vote = "http://vote.example/wxvote/votepage_content.html?id=1";
        // The article link and then the vote link are tapped on the same contest page. Each must
        // open its own screen type, and that screen must load exactly the tapped address.
        tapLink(contest.getWindow().getDecorView(), article);
        assertEquals(article, loadedUrl(follow(contest, NewsDetailMediaActivity.class).getWindow().getDecorView()));
        tapLink(contest.getWindow().getDecorView(), vote);
        assertEquals(vote, loadedUrl(follow(contest, WeWantNewsActivity.class).getWindow().getDecorView()));
    }

    @Test
    public void webSubColumnShowsItsPage() throws Exception {
        // 城市网 shows in place rather than opening a screen, so the current fragment's type and its
        // loaded address are what is checked.
        Fragment city = subColumn("城市网");
        assertTrue(city instanceof NewsWebViewFragment);
        assertEquals("http://web.share.example/city.html", loadedUrl(city.getView()));
    }

    @Test
    public void paperSubColumnOpensThePaper() throws Exception {
        Fragment local = openTab(11, "900");
        // 数字报 is tapped here instead of going through subColumn because it starts
        // NumberBaoActivity rather than leaving a fragment to return.
        tap(local.getActivity().getWindow().getDecorView(), "数字报");
        NumberBaoActivity paper = follow(local.getActivity(), NumberBaoActivity.class);
        assertEquals("http://web.share.example/paper.html", loadedUrl(paper.getWindow().getDecorView()));
        ReaderApplication.isNumber = false;   // as closing the paper leaves it
    }

    @Test
    public void userCentreSubColumnShowsItsMenu() throws Exception {
        Fragment mine = subColumn("个人中心");
        // Requires both the HomeUserCenterFragmentK type and a visible root view.
        assertTrue(mine instanceof HomeUserCenterFragmentK && mine.getView().getVisibility() == View.VISIBLE);
        ListView menu = mine.getView().findViewById(R.id.user_center_mlv);
        // Header views are subtracted so that at least one real menu entry is required, not just
        // the header.
        assertTrue(menu.getAdapter().getCount() - menu.getHeaderViewsCount() > 0);
    }
}
