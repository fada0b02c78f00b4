/*
 * Tests live coverage pages against the server Jobs.serve starts. The first two tests pass a
 * row-shaped map from Jobs.host to ActivityUtils.dealLive, then build the live screen from the
 * intent it started. The third test builds LivingListItemDetailActivity directly with a SeeLiving
 * extra. Posts arrive from the server, so every test waits with Jobs.until before reading the
 * page.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnovex.cms.activity.VideoViewActivity;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.newsdetail.ImageGalleryActivity;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** 图文直播: a live row opens the live with its posts. */
@RunWith(RobolectricTestRunner.class)
public class PictureLiveJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aLiveOpensWithItsPosts() throws Exception {
        // The row is a map of a list row's fields. The file and link ids are the same live, 21,
        // used in all three tests.
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "21");
        row.put("linkID", "21");
        row.put("title", "视频：三分钟看懂新版医保报销流程");
        Activity list = Jobs.host();
        ActivityUtils.dealLive(list, row);
        Intent open = Jobs.started(list);
        // With these fields dealLive must open the picture live screen.
        assertEquals(LivingPicListItemDetailActivity.class.getName(), open.getComponent().getClassName());

        LivingPicListItemDetailActivity live = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, open).setup().get();
        View page = live.getWindow().getDecorView();
        // Waits for the later post, then checks that both posts show together.
        Jobs.until(() -> Jobs.texts(page).contains("参保人可在线提交报销申请。"));
        String shown = Jobs.texts(page);
        assertTrue(shown, shown.contains("新版报销流程减少了两项材料。") && shown.contains("参保人可在线提交报销申请。"));
    }

    @Test
    public void aPostsPictureOpensTheGallery() throws Exception {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "21");
        row.put("linkID", "21");
        Activity list = Jobs.host();
        ActivityUtils.dealLive(list, row);
        LivingPicListItemDetailActivity live = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, Jobs.started(list)).setup().get();
        // The picture view exists only once a post with a picture has been laid out, so the test
        // waits for its id before tapping it.
        Jobs.until(() -> live.findViewById(R.id.living_list_item_pic1) != null);
        Jobs.tap(live.findViewById(R.id.living_list_item_pic1));
        // The gallery is built from the intent the live screen started on the picture tap.
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Jobs.started(live)).setup().get();
        Jobs.until(() -> gallery.findViewById(R.id.img_detail_imageview) != null);
        // A header of 1/1 means the gallery received one picture in all, and it is on that
        // picture.
        assertEquals("1/1", ((android.widget.TextView) gallery.findViewById(R.id.tv_page_header)).getText().toString());
        // The picture loads in the background, so the test waits for a drawable before checking
        // that it is shown.
        Jobs.until(() -> ((android.widget.ImageView) gallery.findViewById(R.id.img_detail_imageview)).getDrawable() != null);
        assertTrue(gallery.findViewById(R.id.img_detail_imageview).isShown());
        assertTrue(((android.widget.ImageView) gallery.findViewById(R.id.img_detail_imageview)).getDrawable() != null);
    }

    /** The video live (LivingListItemDetailActivity, opened as dealLive opens it when the build's isLivingShowVideo is not 0): the host's post shows the live's video, a tap plays it. */
    @Test
    public void aVideoLivesPostShowsItsVideo() throws Exception {
        SeeLiving living = new SeeLiving();
        living.fileId = "21";
        living.linkID = "21";
        living.title = "视频：三分钟看懂新版医保报销流程";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class).putExtra("seeLiving", living);
        LivingListItemDetailActivity live = Robolectric.buildActivity(LivingListItemDetailActivity.class, open).setup().get();
        android.widget.ListView posts = live.findViewById(R.id.see_detail_living_list);
        // Waits until the adapter holds at least four posts before scanning them.
        Jobs.until(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 3);
        View clip = null;   // the post the reader scrolls to that shows a video
        for (int i = 0; i < posts.getAdapter().getCount() && clip == null; i++) {
            // Each row is built straight from the adapter with no recycled view, so rows that
            // would be off screen are checked too.
            View row = posts.getAdapter().getView(i, null, posts);
            View frame = row == null ? null : row.findViewById(R.id.fl_living_list_item_video);
            // A row counts only if its video frame is visible. The view to tap is the video view
            // inside that frame, and the loop stops at the first match.
            if (frame != null && frame.getVisibility() == View.VISIBLE) clip = row.findViewById(R.id.living_list_item_video);
        }
        // At least one post must show a video.
        assertTrue(clip != null);
        Jobs.tap(clip);
        Intent play = Jobs.started(live);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The play intent's url extra must carry the live's video address.
        assertEquals("http://res.stand-in.example/standin/video/21.mp4", play.getStringExtra("url"));
    }
}
