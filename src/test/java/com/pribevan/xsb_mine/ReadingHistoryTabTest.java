/*
 * Checks that an article opened while signed in shows up in the mine tab's history.
 * NewsDetailActivity is started with extra id "3", and the test waits until the article's title
 * has rendered. Only then does it show MineHistoryFragment and wait for the same title there.
 * Waiting on the article screen first lets it finish loading before the history is read.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.pribevan.xsb_mine.fragment.MineHistoryFragment;
import com.pribevan.xsb_news.activity.NewsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab's history: an article the signed-in reader opens is listed there. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryTabTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void anOpenedArticleIsListed() throws Exception {
        MineScreens.logIn("13800000002", "abc123");

        Intent article = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "3");
        View page = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get().getWindow().getDecorView();
        MineScreens.waitFor(() -> withText(page, "老旧小区改造进入施工高峰") != null);

        View root = MineScreens.show(new MineHistoryFragment());
        MineScreens.waitFor(() -> withText(root, "老旧小区改造进入施工高峰") != null);
        assertNotNull(withText(root, "老旧小区改造进入施工高峰"));
    }
}
