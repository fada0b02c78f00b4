/*
 * Hands NewsDetailActivity_Two a push body whose extra names article 1 and expects it to start
 * SplashActivity. A freshly built HomeActivity is then expected to start the news detail activity
 * for that article by itself. The home screen gets only its default intent, so the article id
 * reaches it through what the click kept, not through an intent extra.
 */
package com.calnovex.cms.newsdetail_overrider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.welcome.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped push: its body is kept and the app starts from the splash; the home screen then opens the pushed article. */
@RunWith(RobolectricTestRunner.class)
public class PushClickJobTest extends HomeJobs {

    @Test
    public void tappedPushOpensItsArticle() throws Exception {
        NewsDetailActivity_Two click = Robolectric.buildActivity(NewsDetailActivity_Two.class).setup().get();
        click.onMessage(new Intent().putExtra("body", "{\"extra\":{\"aid\":\"1\",\"oid\":\"0\",\"ti\":\"市区新增三条公交线路\",\"ty\":\"0\"}}"));
        assertEquals(SplashActivity.class.getName(), shadowOf(click).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // until, from HomeJobs, runs the app until the home screen has queued an activity start.
        // Peeking leaves that start for the next line to take.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("aid"));
    }
}
