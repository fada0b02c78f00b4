package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A video in a channel list plays by itself once more than 300 px of it stand in the list after a scroll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewsListVideoJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void scrolledListPlaysTheVideoInView() throws Exception {
        NewsTab tab = new NewsTab();
        tab.name = "视频";
        tab.nav_parameter = "13";
        NewsTabFragment f = NewsTabFragmentFactory.createTabFragment(tab);
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.loadData(LoadType.LOAD);
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "视频：跟着老师傅学电工") != null);
        RecyclerView list = f.getXRecyclerView();
        assertNotNull(NewsNet.findText(root, "视频：跟着老师傅学电工"));
        // autoplay on any network (the setting a reader turns on)
        SPUtil.get().put("wayward_mode", true);
        try {
            list.smoothScrollBy(0, 200);
            NewsNet.idleUntil(() -> VideoPlayerViewManager.getInstance().playerView != null
                    && VideoPlayerViewManager.getInstance().playerView.getPath() != null);
            // 21 leads the channel as a big picture; 22 is the first video row, now in full view
            assertEquals("http://res.stand-in.example/standin/video/22.mp4", VideoPlayerViewManager.getInstance().playerView.getPath());
        } finally {
            SPUtil.get().remove("wayward_mode");
            VideoPlayerViewManager.getInstance().releasePlayer();
            c.pause().stop().destroy();
        }
    }
}
