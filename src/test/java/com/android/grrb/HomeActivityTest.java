package com.android.grrb;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.present.ConfigPresentImp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vellavio.android.com.depends.bean.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    public static void loadConfig() throws Exception {
        AppConfig[] got = new AppConfig[1];
        new ConfigPresentImp().getConfig("1", 1080, 1920, new RequestCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig data) {
                got[0] = data;
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        assertTrue(GrrbTests.idleUntil(() -> got[0] != null, 10000));
    }

    @Test
    public void showsTheConfiguredTabsAndTheFirstColumnsArticles() throws Exception {
        loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        assertTrue(tabs.getChildCount() > 1);
        assertTrue(GrrbTests.idleUntil(() -> {
            RecyclerView list = home.findViewById(R.id.recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 3;
        }, 15000));
        GrrbTests.screenshot(home, "HomeActivity");
    }

    @Test
    public void aWebLinkOpensItsArticle() throws Exception {
        loadConfig();
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("http://web.newsapp.example/news.html?view=news&id=1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        assertTrue(GrrbTests.idleUntil(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null, 10000));
        com.android.grrb.home.view.NewsDetailsActivity detail = GrrbTests.next(home);
        org.junit.Assert.assertEquals(1, detail.getArticle().getFileID());
    }
}
