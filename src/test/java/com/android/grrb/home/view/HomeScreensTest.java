/*
 * Each test builds the home screen with GrrbTests.home, reaches a column page or row by its
 * visible text, and checks the screen that opens. The opened screen is usually built with
 * GrrbTests.next, and lists are polled with idleUntil because they fill asynchronously. shown
 * decides visibility by whether any part of a view lies on screen. subscribe calls the
 * subscription API directly and waits for success. request builds a main-frame link that is fed to
 * WebInterceptHelper to act as a link followed in an article page.
 */
package com.android.grrb.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.ActivityUtils;
import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.MySubColumns;
import com.android.grrb.network.HttpService;
import com.android.grrb.user.UserTests;
import com.android.grrb.web.helper.WebInterceptHelper;
import com.android.grrb.welcome.callback.RequestCallback;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** The home screen's columns and the screens its rows, tabs and drawer open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreensTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    private static boolean shown(View view) {
        // getGlobalVisibleRect returns false when no part of the view is visible; the rectangle it
        // fills is discarded.
        return view.getGlobalVisibleRect(new Rect());
    }

    private static RecyclerView list(View page) {
        // Every column page keeps its article list under the recycler ID.
        return page.findViewById(R.id.recycler);
    }

    @Test
    public void drawerAndCustomColumnsListTheColumns() throws Exception {
        HomeActivity home = GrrbTests.home();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT, false);
        // The search is scoped to framelayout, so the drawer's recycler_1 is found rather than a
        // view with the same ID elsewhere.
        RecyclerView drawer = home.findViewById(R.id.framelayout).findViewById(R.id.recycler_1);
        // More than three laid-out rows in a visible list, within 15 seconds, passes.
        assertTrue(GrrbTests.idleUntil(() -> shown(drawer) && drawer.getChildCount() > 3, 15000));

        home.findViewById(R.id.text_customcolumn).performClick();
        CustomColumnActivity custom = GrrbTests.next(home);
        RecyclerView mine = custom.findViewById(R.id.recycler_1);
        assertTrue(GrrbTests.idleUntil(() -> shown(mine) && mine.getChildCount() > 3, 10000));
        assertTrue(shown(custom.findViewById(R.id.title_text)));
        GrrbTests.screenshot(custom, "CustomColumnActivity");
    }

    @Test
    public void theCustomColumnsScreenStillClosesAfterARotation() throws Exception {
        HomeActivity home = GrrbTests.home();
        home.findViewById(R.id.text_customcolumn).performClick();
        // The intent is taken rather than built with GrrbTests.next, so the test controls the
        // lifecycle itself. recreate() tears the activity down and rebuilds it, as a rotation
        // does.
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<CustomColumnActivity> custom =
                org.robolectric.Robolectric.buildActivity(CustomColumnActivity.class, open).setup().recreate();
        // get() returns the recreated instance, whose close button must still finish it.
        custom.get().findViewById(R.id.image_close).performClick();
        assertTrue(custom.get().isFinishing());
    }

    @Test
    public void aGalleryRowShowsItsPictures() throws Exception {
        HomeActivity home = GrrbTests.home();
        // tapRow finds the row in the 图片 page's list by its title and clicks it.
        GrrbTests.tapRow(list(GrrbTests.homePage(home, "图片")), "图说：清晨的港口");
        ImageActivity image = GrrbTests.next(home);
        ViewPager pictures = image.findViewById(R.id.viewpager);
        // The gallery must hold exactly three pictures.
        assertEquals(3, pictures.getAdapter().getCount());
        assertTrue(shown(pictures) && shown(image.findViewById(R.id.tv_title)) && shown(image.findViewById(R.id.tv_num)));
        GrrbTests.screenshot(image, "ImageActivity");
    }

    @Test
    public void aTopicRowShowsItsSections() throws Exception {
        HomeActivity home = GrrbTests.home();
        // The topic row opens SpecialActivity, whose sections load later, so the test polls for a
        // known section title.
        GrrbTests.tapRow(list(GrrbTests.homePage(home, "专题")), "专题：城市更新进行时");
        SpecialActivity special = GrrbTests.next(home);
        RecyclerView sections = special.findViewById(R.id.recycler);
        assertTrue(GrrbTests.idleUntil(() -> shown(sections) && UserTests.findText(sections, "老旧小区改造进入施工高峰") != null, 10000));
        GrrbTests.screenshot(special, "SpecialActivity");
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void aColumnWithTabsShowsItsBannerTabsAndList() throws Exception {
        HomeActivity home = GrrbTests.home();
        View page = GrrbTests.homePage(home, "工会");
        SlidingTabLayout tabs = page.findViewById(R.id.tablayout);
        // Exactly three tabs must appear under the 工会 column.
        assertTrue(GrrbTests.idleUntil(() -> tabs.getTabCount() == 3, 10000));
        ViewPager pager = page.findViewById(R.id.viewpager);
        // The first pager fragment's view is looked up again on each poll, until its list holds
        // more than three items.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(list(((HomeViewPagerAdapter) pager.getAdapter()).getItem(0).getView())) > 3, 10000));
        RecyclerView first = list(((HomeViewPagerAdapter) pager.getAdapter()).getItem(0).getView());
        assertTrue(shown(tabs) && shown(page.findViewById(R.id.banner_view)) && shown(first));
        GrrbTests.screenshot(home, "ArticleListHasTabFragment");
    }

    @Test
    public void subscribedColumnsArticlesAreListed() throws Exception {
        // The login uses user ID 2, the same ID that subscribe passes along with column 11.
        UserTests.loginAs(2, "读者乙", "13800000002");
        subscribe(true);
        try {
            HomeActivity home = GrrbTests.home();
            // commitNow attaches the fragment synchronously inside frame_content, so its views can
            // be looked up on the next line.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, SubscribArticleListFragment.newInstance(null)).commitNow();
            RecyclerView rows = home.findViewById(R.id.frame_content).findViewById(R.id.recycler);
            assertTrue(GrrbTests.idleUntil(() -> shown(rows) && UserTests.findText(rows, "春季招聘会本周六举行 提供岗位两千余个") != null, 10000));
            GrrbTests.screenshot(home, "SubscribArticleListFragment");
        } finally {
            // Unsubscribing in finally keeps the subscription out of later tests even when an
            // assertion fails.
            subscribe(false);
        }
    }

    /**
     * Picks subScribColumn or unSubScribColumn with (2, 11) and waits up to 10 seconds for
     * onSuccess. Because onFail leaves the flag false, a failure ends in the assertion timing out.
     */
    private static void subscribe(boolean on) throws Exception {
        boolean[] done = new boolean[1];
        HttpService.request(on ? HttpService.getInstance().getApi().subScribColumn(2, 11) : HttpService.getInstance().getApi().unSubScribColumn(2, 11),
                new RequestCallback<MySubColumns>() {
                    @Override
                    public void onSuccess(MySubColumns data) {
                        done[0] = true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                    }
                });
        assertTrue(GrrbTests.idleUntil(() -> done[0], 10000));
    }

    @Test
    public void allColumnsListsTheSubColumns() throws Exception {
        HomeActivity home = GrrbTests.home();
        // Opens the all-columns screen directly through ActivityUtils, with 1 as the argument.
        ActivityUtils.routeAllColumnsActivity(home, 1);
        AllColumnsActivity all = GrrbTests.next(home);
        RecyclerView rows = all.findViewById(R.id.recycler);
        // Both 要闻 and 专题 must be listed before the test passes.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(rows, "要闻") != null && UserTests.findText(rows, "专题") != null, 10000));
        GrrbTests.screenshot(all, "AllColumnsActivity");
    }

    @Test
    public void thePosterShowsItsShareButtons() throws Exception {
        HomeActivity home = GrrbTests.home();
        GrrbTests.tapRow(list(GrrbTests.homePage(home, "要闻")), "市区新增三条公交线路 下周一起试运行");
        NewsDetailsActivity detail = GrrbTests.next(home);
        // The detail screen wraps its WebView; the WebView itself is what shouldOverrideUrlLoading
        // expects.
        WebView web = detail.getWebView().getWebCreator().getWebView();
        new WebInterceptHelper(detail).shouldOverrideUrlLoading(web, request("share://poster?img=" + Uri.encode("http://res.stand-in.example/a.png")));
        PosterActivity poster = GrrbTests.next(detail);
        // Each of the six share and save buttons must be visible.
        for (int id : new int[]{R.id.image_wechat, R.id.image_wechat_frinds, R.id.image_qq, R.id.image_qqzone, R.id.image_sina, R.id.image_save_photo})
            assertTrue(shown(poster.findViewById(id)));
        assertTrue(UserTests.findText(poster, "朋友圈") != null);
        GrrbTests.screenshot(poster, "PosterActivity");
    }

    /** A main-frame link the article page follows. */
    private static WebResourceRequest request(String url) {
        // Implements all six methods of WebResourceRequest: a GET main-frame request with a user
        // gesture, no redirect, and empty headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void theFirstColumnsVideoStripShowsItsVideosAndOpensOne() throws Exception {
        HomeActivity home = GrrbTests.home();
        RecyclerView rows = list(GrrbTests.homePage(home, "推荐"));
        // A one-slot array lets the polling lambda report where the strip row sits.
        int[] at = {-1};
        assertTrue(GrrbTests.idleUntil(() -> {
            // View type 11 marks the strip row. The loop keeps the last matching position, and -1
            // means none has loaded yet.
            for (int i = 0; i < UserTests.itemCount(rows); i++) if (rows.getAdapter().getItemViewType(i) == 11) at[0] = i;
            return at[0] >= 0;
        }, 10000));
        // The row may be off screen, so the test scrolls to it and waits for it to be laid out
        // before reaching inside.
        rows.scrollToPosition(at[0]);
        assertTrue(GrrbTests.idleUntil(() -> rows.getLayoutManager().findViewByPosition(at[0]) != null, 6000));
        // The strip is a nested RecyclerView inside that row.
        RecyclerView strip = rows.getLayoutManager().findViewByPosition(at[0]).findViewById(R.id.recycler);
        assertTrue(GrrbTests.idleUntil(() -> strip.getChildCount() > 0 && shown(strip.getChildAt(0).findViewById(R.id.text_title)), 6000));
        assertEquals("视频：三分钟看懂新版医保报销流程", ((TextView) strip.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        GrrbTests.screenshot(home, "VideoItemAdapter");
        strip.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the video's article under "article", and its file ID must be
        // 21.
        assertEquals(21, ((Article) opened.getSerializableExtra("article")).getFileID());
    }

    @Test
    public void pullingUpAHomeListAddsTheNextPage() throws Exception {
        HomeActivity home = GrrbTests.home();
        View page = GrrbTests.homePage(home, "推荐");
        RecyclerView rows = list(page);
        // More than ten items counts as the first page having loaded.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(rows) > 10, 10000));
        int first = UserTests.itemCount(rows);
        // The list is scrolled to its last item and idled for half a second, so the drag starts at
        // the list's end.
        rows.scrollToPosition(first - 1);
        GrrbTests.idleUntil(() -> false, 500);
        // the reader drags the list's end upwards
        View refresh = page.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // For example, with a refresh layout 1000 px tall, the touch starts at y 800. Ten moves of
        // 30 px each, 20 ms apart, bring it to 500, and it is lifted there at 220 ms.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 300, 0));
        // The next page must add exactly 20 items to the count taken before the drag.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(rows) == first + 20, 10000));
    }
    @Test
    public void theFirstColumnsBannerAndHeadlinesOpenTheirArticles() throws Exception {
        HomeActivity home = GrrbTests.home();
        View page = GrrbTests.homePage(home, "推荐");
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(page, "头条") != null && UserTests.findText(page.findViewById(R.id.banner_view), "图说：清晨的港口") != null, 10000));
        // The caption text itself may not be clickable, so the test climbs its parents until it
        // finds one with a click listener.
        View banner = UserTests.findText(page.findViewById(R.id.banner_view), "图说：清晨的港口");
        while (!banner.hasOnClickListeners()) banner = (View) banner.getParent();
        banner.performClick();
        // The banner entry must start ImageActivity.
        assertEquals(ImageActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the headline flipper beside 头条 opens the headline it shows
        View headline = ((android.widget.ViewFlipper) ((View) UserTests.findText(page, "头条").getParent()).findViewById(R.id.viewflipper)).getCurrentView();
        headline.performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        // The opened article's title must match the text of the headline that was clicked.
        assertEquals(((TextView) headline.findViewById(R.id.text_newscontent)).getText().toString(), ((Article) opened.getSerializableExtra("article")).getTitle());
    }
    @Test
    public void anArticlePagesAppLinksOpenAnArticleAColumnAndAReply() throws Exception {
        UserTests.loginAs(1, "读者甲", "13800000001");
        HomeActivity home = GrrbTests.home();
        GrrbTests.tapRow(list(GrrbTests.homePage(home, "要闻")), "市区新增三条公交线路 下周一起试运行");
        NewsDetailsActivity detail = GrrbTests.next(home);
        WebView web = detail.getWebView().getWebCreator().getWebView();
        WebInterceptHelper links = new WebInterceptHelper(detail);
        links.shouldOverrideUrlLoading(web, request("openarticle://2"));
        assertTrue(GrrbTests.idleUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null, 6000));
        assertEquals(2, ((Article) Shadows.shadowOf(detail).getNextStartedActivity().getSerializableExtra("article")).getFileID());
        links.shouldOverrideUrlLoading(web, request("viewcolumn://11"));
        ColumnsActivity column = GrrbTests.next(detail);
        assertTrue(GrrbTests.idleUntil(() -> column.findViewById(R.id.recycler) != null
                && UserTests.findText(column.findViewById(R.id.recycler), "市区新增三条公交线路 下周一起试运行") != null, 6000));
        // The replycomment link names the user being answered. The comment dialog's hint must then
        // read 回复 followed by that name.
        links.shouldOverrideUrlLoading(web, request("replycomment://commentID=1&replyID=0&parentID=1&replyUser=读者乙"));
        android.widget.EditText reply = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.set_comment_edittext);
        assertEquals("回复 读者乙", reply.getHint().toString());
    }
}
