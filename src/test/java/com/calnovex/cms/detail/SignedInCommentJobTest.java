/*
 * Checks that a signed-in reader's comment button opens a dialog with the comment input on three
 * kinds of detail screen, and that it starts no activity. Each test signs in through Jobs. It then
 * reaches the detail screen the way a list would, either from a home tab row or from ActivityUtils
 * with a hand-built row map. It builds that screen from the captured intent and hands it to
 * opensTheCommentBox. HomeJobs supplies openTab.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService.NewsDetailActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** A signed-in reader's comment tap opens the comment box, on an article, a picture live and a photo set, and starts no screen. */
@RunWith(RobolectricTestRunner.class)
public class SignedInCommentJobTest extends HomeJobs {

    /**
     * Sleeps 600 ms of real time before the tap, the same gap the e-paper tests wait to get past
     * the double-tap guard.
     */
    private static void opensTheCommentBox(Activity screen, int button) throws InterruptedException {
        Thread.sleep(600);
        Jobs.tap(screen.findViewById(button));
        // A null result means the tap started no screen, so the comment box has to be a dialog on
        // the current screen.
        assertNull(Jobs.started(screen));
        Dialog box = ShadowDialog.getLatestDialog();
        // The whole check is one condition: the latest dialog must exist, be showing and hold
        // comment_init_edit. A missing dialog fails the assertion through the short-circuit
        // instead of throwing.
        assertTrue(box != null && box.isShowing() && box.findViewById(R.id.comment_init_edit) != null);
    }

    @Test
    public void fromAnArticle() throws Exception {
        Jobs.signIn();
        Fragment news = openTab(0, "1");
        Jobs.tap(Jobs.row(news.getView(), "市区新增三条公交线路 下周一起试运行"));
        // The tapped row starts NewsDetailActivity. The captured intent is replayed into a freshly
        // built activity, so the detail screen sees the same extras the list sent.
        Intent open = Jobs.started(news.getActivity());
        opensTheCommentBox(Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get(), R.id.linear_edt_topic_input_topic);
    }

    @Test
    public void fromAPictureLive() throws Exception {
        Jobs.signIn();
        // as a list's live row (articleType 6) opens it; the stand-in's lists carry none
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "21");
        row.put("linkID", "21");
        row.put("title", "视频：三分钟看懂新版医保报销流程");
        Activity list = Jobs.host();
        // dealLive starts the picture-live screen from the host activity, and Jobs.started(list)
        // returns the intent it started.
        ActivityUtils.dealLive(list, row);
        opensTheCommentBox(Robolectric.buildActivity(LivingPicListItemDetailActivity.class, Jobs.started(list)).setup().get(), R.id.see_list_item_detail_comment);
    }

    @Test
    public void fromAPhotoSet() throws Exception {
        Jobs.signIn();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();   // the login's page event
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "11");
        row.put("title", "图说：清晨的港口");
        Activity list = Jobs.host();
        ActivityUtils.dealImageItemClick(list, row, 12);
        // The controller is kept, unlike in the other two tests, because the viewer has to be
        // taken down after the check.
        ActivityController<ImageViewActivity> viewer = Robolectric.buildActivity(ImageViewActivity.class, Jobs.started(list)).setup();
        opensTheCommentBox(viewer.get(), R.id.linear_edt_topic_input_topic);
        viewer.pause().stop().destroy();   // the reader goes back, so the viewer takes no later gallery's pictures
    }
}
