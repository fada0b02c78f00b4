/*
 * Robolectric tests of the workers' number accounts, drawn with native graphics for screenshots.
 * They cover the home tab that lists recommended media and a feed, and that tab's rebuild when the
 * activity is recreated. They also cover replies that arrive after the home is destroyed,
 * following a medium, and the catalog pages of media with their articles. The test server is
 * started once per class and every test runs under the settled rule. Two helpers read the recycler
 * on a ViewPager page, through MediaPagerAdapter.getPage or HomeViewPagerAdapter.getItem, for
 * tests that first wait for the page count.
 */
package com.android.grrb.wemedia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.home.view.HomeFragment;
import com.android.grrb.home.view.HomeWorkerNumFragment;
import com.android.grrb.home.view.LinkWebViewActivity;
import com.android.grrb.user.UserTests;
import com.android.grrb.video.PhotographerFragment;
import com.android.grrb.wemedia.adapter.AllWeMediaArticlesAdapter;
import com.android.grrb.wemedia.bean.ArticlesBean;
import com.android.grrb.wemedia.bean.WeMediaReCommendBean;
import com.android.grrb.workenum.adapter.MediaPagerAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Following a workers' number account and reading its feed, and the lists of accounts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeMediaTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * The page fragment must already have a view, so callers first wait until the adapter reports
     * the expected page count.
     */
    private static RecyclerView pageList(ViewPager pager, int page) {
        return ((MediaPagerAdapter) pager.getAdapter()).getPage(page).getView().findViewById(R.id.recycler);
    }

    @Test
    public void weMediaTabShowsTheRecommendedMediaAndTheFirstOnesFeed() throws Exception {
        UserTests.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((View) UserTests.findText(home, "工人号").getParent()).performClick();
        // The tab must list 3 media and show the given headline, so both the media list and the
        // feed have loaded.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(home.findViewById(R.id.recycler_wemedia)) == 3
                && UserTests.findText(home, "市区新增三条公交线路 下周一起试运行") != null, 10000));
        GrrbTests.screenshot(home, "HomeWorkerNumFragment");
    }

    /**
     * Collects every HomeWorkerNumFragment held directly by the activity's fragment manager; the
     * recreation test compares their count before and after.
     */
    private static List<HomeWorkerNumFragment> workersNumberTabs(HomeActivity home) {
        List<HomeWorkerNumFragment> tabs = new java.util.ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWorkerNumFragment) tabs.add((HomeWorkerNumFragment) f);
        }
        return tabs;
    }

    @Test
    public void aRecreatedWorkersNumberTabKeepsOnePagePerMedium() throws Exception {
        UserTests.loadConfig();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Before recreating, the first tab must have settled with exactly one child fragment.
        assertTrue(GrrbTests.idleUntil(() -> workersNumberTabs(home.get()).get(0).getChildFragmentManager().getFragments().size() == 1, 10000));
        int tabs = workersNumberTabs(home.get()).size();
        // recreate runs a full destroy and create with saved state, which is when restored
        // fragments and newly made ones can meet.
        home.recreate();
        // every workers' number tab has its media list back, and has shown the first medium's page
        assertTrue(GrrbTests.idleUntil(() -> workersNumberTabs(home.get()).stream().allMatch(tab -> tab.getView() != null
                && UserTests.itemCount(tab.getView().findViewById(R.id.recycler_wemedia)) == 3), 10000));
        // A fixed 600 ms wait lets late fragment transactions finish before anything is counted.
        GrrbTests.idleUntil(() -> false, 600);
        // the old tabs are not brought back beside the new ones
        assertEquals(tabs, workersNumberTabs(home.get()).size());
        for (HomeWorkerNumFragment tab : workersNumberTabs(home.get())) {
            // Each tab keeps exactly one child page after the rebuild.
            assertEquals(1, tab.getChildFragmentManager().getFragments().size());
        }
    }

    @Test
    public void repliesArrivingAfterHomeIsClosedAreDropped() throws Exception {
        UserTests.loadConfig();
        // The latch holds every io task until the home is destroyed, so every network reply
        // arrives after the screen is gone.
        CountDownLatch closed = new CountDownLatch(1);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The io scheduler is replaced by one that starts a new thread per task and blocks it on
        // the latch; an interrupt drops the task unrun.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }).start()));
        // only the replies of these home pages count here: the home's other pages are other screens' tests
        RxJavaPlugins.setErrorHandler(e -> {
            // The stack trace text decides which errors count: inner classes of
            // HomeWorkerNumFragment and PhotographerFragment, and HomeFragment's onSuccess.
            String trace = Log.getStackTraceString(e);
            if (trace.contains(HomeWorkerNumFragment.class.getName() + "$") || trace.contains(HomeFragment.class.getName() + ".onSuccess")
                    || trace.contains(PhotographerFragment.class.getName() + "$")) crashes.add(e);
        });
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            // The full teardown happens while every io task is still waiting on the latch.
            home.pause().stop().destroy();
            // Releasing the latch lets the held replies run; the 2000 ms wait that follows gives
            // them time to reach the error handler.
            closed.countDown();
            GrrbTests.idleUntil(() -> false, 2000);
        } finally {
            // Both hooks are reset in finally, so later tests get normal io scheduling and error
            // handling even when setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setErrorHandler(null);
        }
        // An empty list means no watched class reported an error.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void followingAMediumShowsItAsFollowedAndItsFeed() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        // intent_media_id picks the medium; its follow label must go from 关注 to 已关注 after the tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeMediaDetailsActivity.class).putExtra("intent_media_id", 3);
        WeMediaDetailsActivity activity = Robolectric.buildActivity(WeMediaDetailsActivity.class, intent).setup().get();
        TextView follow = activity.findViewById(R.id.follow);
        assertTrue(GrrbTests.idleUntil(() -> "关注".contentEquals(follow.getText()), 10000));
        follow.performClick();
        assertTrue(GrrbTests.idleUntil(() -> "已关注".contentEquals(follow.getText()), 10000));
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(activity.findViewById(R.id.recycler)) > 0, 10000));
        GrrbTests.screenshot(activity, "WeMediaDetailsActivity");

        // The subscriptions screen opened afterwards must name the followed medium on its first
        // page, so the follow reached the server.
        WeMediaSubScribeActivity mine = Robolectric.buildActivity(WeMediaSubScribeActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(pageList(pager, 0), "一线视界") != null, 10000));
    }

    @Test
    public void catalogPagesListMediaWithTheirArticlesAndARecommendRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeMediaArticlesListActivity.class).putExtra("intent_media_id", 1);
        WeMediaArticlesListActivity activity = Robolectric.buildActivity(WeMediaArticlesListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Medium 1 is expected to have two catalog pages before any rows are read.
        assertTrue(GrrbTests.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10000));
        assertTrue(GrrbTests.idleUntil(() -> {
            AllWeMediaArticlesAdapter rows = (AllWeMediaArticlesAdapter) pageList(pager, 0).getAdapter();
            // Rows are typed per item: the third must be a WeMediaReCommendBean, after two media
            // rows.
            return rows.getData().size() == 3 && rows.getData().get(2) instanceof WeMediaReCommendBean;
        }, 10000));
        AllWeMediaArticlesAdapter rows = (AllWeMediaArticlesAdapter) pageList(pager, 0).getAdapter();
        assertEquals(3, rows.getData().get(0).getArticles().size());
        GrrbTests.screenshot(activity, "WeMediaArticlesListActivity");
    }

    @Test
    public void aLinkArticleInACatalogPageOpensItsAddressInTheWebView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeMediaArticlesListActivity.class).putExtra("intent_media_id", 1);
        WeMediaArticlesListActivity activity = Robolectric.buildActivity(WeMediaArticlesListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(GrrbTests.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10000));
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(pageList(pager, 0)) == 3, 10000));
        // the first medium's newest article comes as a link article (type 3) with its address
        AllWeMediaArticlesAdapter rows = (AllWeMediaArticlesAdapter) pageList(pager, 0).getAdapter();
        Gson gson = new Gson();
        // The article goes through Gson so that only articleType changes to 3 while its other
        // serialized fields stay. It is then put back in place and row 0 is rebound with
        // notifyItemChanged.
        JsonObject link = gson.toJsonTree(rows.getData().get(0).getArticles().get(0)).getAsJsonObject();
        link.addProperty("articleType", 3);
        ArticlesBean article = gson.fromJson(link, ArticlesBean.class);
        rows.getData().get(0).getArticles().set(0, article);
        rows.notifyItemChanged(0);
        GrrbTests.idleUntil(() -> false, 600);
        // Each media row holds a nested recycler of articles, and position 0 there is the article
        // just changed.
        RecyclerView articles = pageList(pager, 0).getLayoutManager().findViewByPosition(0).findViewById(R.id.recycler_article);
        articles.getLayoutManager().findViewByPosition(0).performClick();
        GrrbTests.idleUntil(() -> false, 600);
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), open.getComponent().getClassName());
        // startsWith lets the opened address add to the article's URL while still having to begin
        // with it.
        assertTrue(open.getStringExtra("intent_url"), open.getStringExtra("intent_url").startsWith(article.getArticleUrl()));
    }

    @Test
    public void allMediaOpensOnTheGivenCatalog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllWeMediaActivity.class).putExtra("intent_catalog_id", 2);
        AllWeMediaActivity activity = Robolectric.buildActivity(AllWeMediaActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(GrrbTests.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10000));
        // Catalog id 2 must open on the second of the two pages, index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(pageList(pager, 1), "一线视界") != null, 10000));
    }

    /**
     * Counts the data items in a page's list; a page whose fragment has no view or no recycler yet
     * counts as 0.
     */
    private static int rows(ViewPager pager, int page) {
        View view = ((com.android.grrb.home.adapter.HomeViewPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.recycler);
        return list == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aCatalogTabListsOnlyItsCatalogsArticles() throws Exception {
        // 光影记录 posts pictures, filed under 资讯 (tab 1), not 视频 (tab 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeMediaDetailsActivity.class).putExtra("intent_media_id", 2);
        WeMediaDetailsActivity activity = Robolectric.buildActivity(WeMediaDetailsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(GrrbTests.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 10000));
        // Selecting page 2 creates it. ViewPager's default offscreen limit of 1 keeps page 1 alive
        // too, so both can be read.
        pager.setCurrentItem(2);
        assertTrue(GrrbTests.idleUntil(() -> rows(pager, 1) > 0, 10000));
        // A fixed one-second wait gives page 2's request time to fill it before it is expected to
        // hold no rows.
        GrrbTests.idleUntil(() -> false, 1000);
        assertEquals(0, rows(pager, 2));
    }
}
