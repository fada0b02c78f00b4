package com.android.grrb.video;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.ReadApplication;
import com.android.grrb.HomeActivity;
import com.android.grrb.HomeActivityTest;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotographerFragmentTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void videoTabShowsTheVideoGrid() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        tabs.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        assertTrue(GrrbTests.idleUntil(() -> {
            PhotographerFragment video = (PhotographerFragment) home.getSupportFragmentManager().findFragmentByTag("视频");
            View root = video == null ? null : video.getView();
            RecyclerView list = root == null ? null : root.findViewById(R.id.recycler);
            return list != null && list.getAdapter() instanceof BaseQuickAdapter
                    && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        }, 15000));
        GrrbTests.screenshot(home, "HomeActivity_video");
    }

    @Test
    public void theVideoTabsHeaderOpensItsSubColumnsGrid() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        tabs.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        View[] header = new View[1];
        assertTrue(GrrbTests.idleUntil(() -> {
            PhotographerFragment video = (PhotographerFragment) home.getSupportFragmentManager().findFragmentByTag("视频");
            header[0] = video == null || video.getView() == null ? null : video.getView().findViewById(R.id.image);
            return header[0] != null;
        }, 15000));
        header[0].performClick();
        PhotographerActivity photos = GrrbTests.next(home);
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(photos, "随手拍") != null && UserTests.findText(photos, "图说：清晨的港口") != null, 10000));
        GrrbTests.screenshot(photos, "PhotographerActivity");
    }
    /** Nothing in the tree starts this list (HomeVideoFragment, its host, has no creator): shown where the home screen shows a tab. */
    @Test
    public void theVideoListShowsAColumnsVideosAndOpensOne() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("intent_cid", 13);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, NormalVideoFragment.newInstance(args)).commitNow();
        GrrbTests.tapRow(home.findViewById(R.id.frame_content).findViewById(R.id.recycler), "视频：三分钟看懂新版医保报销流程");
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(21, ((com.android.grrb.home.bean.Article) opened.getSerializableExtra("article")).getFileID());
    }
    /** Nothing in the tree starts this grid either: shown where the home screen shows a tab. */
    @Test
    public void theShortVideoGridShowsAColumnsVideosAndOpensOne() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("intent_cid", 13);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, SmallVideoFragment.newInstance(args)).commitNow();
        GrrbTests.tapRow(home.findViewById(R.id.frame_content).findViewById(R.id.recycler), "视频：三分钟看懂新版医保报销流程");
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(21, ((com.android.grrb.home.bean.Article) opened.getSerializableExtra("article")).getFileID());
    }
}
