/*
 * Covers the gallery flow in two halves. The first test fetches article 11's detail and checks
 * that JumpUtils routes its url to the photo-list activity. It then starts that activity, taps the
 * first photo and inspects the intent launched for NewsPicBrowseActivity. The second test starts
 * NewsPicBrowseActivity directly with three urls and the middle one selected. It pages to the last
 * one, taps save and reads the result intent the activity sets.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.activity.NewsDetailPhotoListStyleActivity;
import com.pribevan.xsb_news.activity.NewsPicBrowseActivity;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A gallery article lists its photos; a tapped photo opens the image viewer, which pages and saves. */
@RunWith(RobolectricTestRunner.class)
public class NewsGalleryJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void galleryListOpensTheTappedPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The url comes from the server's detail response, so the routing check follows whatever
        // link article 11 carries.
        String url = NewsNet.call(NewsApplication.getApiService().getNewsDetail(new GetNewsDetailRequest("11"))).article.url;
        Intent intent = JumpUtils.queryIntent(app, url);
        // Routing is asserted before the activity is built, so a wrong target fails here and names
        // the class.
        assertEquals(NewsDetailPhotoListStyleActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<?> c = Robolectric.buildActivity(NewsDetailPhotoListStyleActivity.class, intent).setup();
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> root.findViewById(R.id.imgPhoto) != null);
        ((View) root.findViewById(R.id.imgPhoto).getParent()).performClick();
        Intent browse = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(NewsPicBrowseActivity.class.getName(), browse.getComponent().getClassName());
        ArrayList<String> all = browse.getStringArrayListExtra("STRING_ARRAY_LIST_KEY");
        // The viewer is handed the whole gallery of four urls, with the tapped first url as the
        // selected one under STRING_KEY.
        assertEquals(4, all.size());
        assertEquals(all.get(0), browse.getStringExtra("STRING_KEY"));
        c.pause().stop().destroy();
    }

    @Test
    public void viewerPagesAndSaves() throws Exception {
        ArrayList<String> all = new ArrayList<>();
        // Three urls ending _0, _1 and _2. STRING_KEY below selects index 1.
        for (int i = 0; i < 3; i++) all.add("http://res.stand-in.example/standin/img/a11_" + i + ".png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPicBrowseActivity.class)
                .putExtra("STRING_KEY", all.get(1)).putStringArrayListExtra("STRING_ARRAY_LIST_KEY", all);
        ActivityController<NewsPicBrowseActivity> c = Robolectric.buildActivity(NewsPicBrowseActivity.class, intent).setup();
        NewsPicBrowseActivity a = c.get();
        ViewPager pager = a.mvp_photo;
        // The pager opens on the page that STRING_KEY names, which is index 1 here.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        a.findViewById(R.id.img_save).performClick();
        Intent result = Shadows.shadowOf(a).getResultIntent();
        // Saving completes asynchronously, so the test waits for savedListKey to become non-empty
        // before it compares the lists.
        NewsNet.idleUntil(() -> !result.getStringArrayListExtra(NewsPicBrowseActivity.savedListKey).isEmpty());
        // Both pages shown, indices 1 and 2, are expected in checkedListKey (subList(1, 3)).
        // savedListKey holds only index 2, the current page when save was tapped (subList(2, 3)).
        assertEquals(all.subList(1, 3), result.getStringArrayListExtra(NewsPicBrowseActivity.checkedListKey));
        assertEquals(all.subList(2, 3), result.getStringArrayListExtra(NewsPicBrowseActivity.savedListKey));
        c.pause().stop().destroy();
    }
}
