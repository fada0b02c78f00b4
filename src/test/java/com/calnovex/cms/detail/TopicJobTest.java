/*
 * Drives TopicDetailActivity for topic 41 across five tests. openTopic signs in and waits until a
 * known published discussion is listed. discussWithPhoto runs the album round trip: it stores a
 * photo, opens the discussion sheet, captures the for-result album intent and pauses the topic. It
 * then builds AlbumActivity, ticks a picture, hands the result back with receiveResult and
 * resumes. The tests send from the sheet and check the review toast, the topic list, 我的话题, the
 * discussion page, a failing upload and duplicate rows. The server is started once per class.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.MyInteractionActivity;
import com.calnovex.cms.topicPlus.ui.MyTopicPlusActivity;
import com.calnovex.cms.topicPlus.ui.TopicDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.util.multiplechoicealbun.AlbumActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;

/**
 * A topic: a discussion written in its sheet with a photo from the album is compressed, uploaded and sent for review (not
 * listed yet; 我的话题 lists it with its picture); a listed one opens on its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aDiscussionIsPostedAndReadBack() throws Exception {
        ActivityController<TopicDetailActivity> screen = openTopic();
        TopicDetailActivity topic = screen.get();
        View page = topic.getWindow().getDecorView();

        // The returned sheet is the dialog held from before the album opened, so this checks that
        // same dialog is showing again after resume.
        Dialog sheet = discussWithPhoto(screen, "old_street.jpg", "老街改造后更有味道了");
        assertTrue("the sheet is back with the photo", sheet.isShowing());
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        // After the send tap, the latest dialog is the mobile-data confirmation, so its button is
        // tapped straight away.
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultNegative));   // 继续上传 on mobile data
        // The sheet closing marks the end of sending. The toast is read only after that.
        Jobs.until(() -> !sheet.isShowing());
        assertEquals("已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // page was captured before the send, so this reads the topic's own list, which must still
        // lack a discussion held for review.
        assertFalse("held for review, not listed", Jobs.texts(page).contains("老街改造后更有味道了"));

        // Built without an intent, unlike the topic-column test, which reaches this screen through
        // the 我的 tab.
        MyInteractionActivity interaction = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        Jobs.until(() -> Jobs.texts(interaction.getWindow().getDecorView()).contains("我的话题"));
        HomeJobs.tapRow(interaction.getWindow().getDecorView(), "我的话题");
        MyTopicPlusActivity myTopics = Robolectric.buildActivity(MyTopicPlusActivity.class, Jobs.started(interaction)).setup().get();
        Jobs.until(() -> Jobs.row(myTopics.getWindow().getDecorView(), "老街改造后更有味道了") != null);
        View mine = Jobs.row(myTopics.getWindow().getDecorView(), "老街改造后更有味道了");
        assertNotNull("我的话题 lists it", mine);
        // topic_discuss_one_pic_iv is the one-picture view inside the row. Being visible shows the
        // uploaded photo came through.
        assertEquals("with its picture", View.VISIBLE, mine.findViewById(R.id.topic_discuss_one_pic_iv).getVisibility());

        View row = Jobs.row(page, "我们小区也在改造，期待。");
        assertNotNull("the published discussion is listed", row);
        Jobs.tap(row);
        Intent open = Jobs.started(topic);
        assertEquals(TopicDiscussDetailActivity.class.getName(), open.getComponent().getClassName());
        TopicDiscussDetailActivity discussion = Robolectric.buildActivity(TopicDiscussDetailActivity.class, open).setup().get();
        // The discussion's content arrives after setup, so the test waits for the author's name
        // before reading the text.
        Jobs.until(() -> Jobs.texts(discussion.getWindow().getDecorView()).contains("读者乙"));
        String shown = Jobs.texts(discussion.getWindow().getDecorView());
        assertTrue(shown, shown.contains("我们小区也在改造，期待。") && shown.contains("读者乙"));
    }

    /** Discussions with two and with three pictures, sent from the sheet one after another, are each listed once with all their pictures. */
    @Test
    public void aDiscussionWithPicturesIsSentOnce() throws Exception {
        ActivityController<TopicDetailActivity> screen = openTopic();
        TopicDetailActivity topic = screen.get();
        // Three 90×60 photos, street_0 to street_2, are stored before the loop so the album grid
        // can offer at least three cells.
        for (int i = 0; i < 3; i++) HomeJobs.putPhoto(topic, "street_" + i + ".jpg", 90, 60);

        for (int round = 0; round < 6; round++) {
            // Rounds alternate between two and three pictures: round 4 gives 2 + 0 = 2, round 5
            // gives 2 + 1 = 3.
            int pictures = 2 + round % 2;
            Jobs.tap(topic.findViewById(R.id.edt_topic_input_topic));
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText("老街新貌第" + round + "条");
            Jobs.tap(sheet.findViewById(R.id.img_topic_discuss_add_image));
            Intent pick = shadowOf(topic).getNextStartedActivityForResult().intent;
            screen.pause();
            AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
            GridView grid = album.findViewById(R.id.myGrid);
            // Waits for at least three cells, since the loop below ticks up to index 2.
            Jobs.until(() -> grid.getChildCount() >= 3);
            for (int i = 0; i < pictures; i++) grid.getChildAt(i).findViewById(R.id.select_pic_check).performClick();
            album.findViewById(R.id.ok_button).performClick();
            // receiveResult delivers the album's result code and intent to the topic as if the
            // album had finished. The pick intent identifies which request it answers.
            shadowOf(topic).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
            // Resuming after the result is delivered matches the platform order, where
            // onActivityResult runs before onResume.
            screen.resume();
            Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
            Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultNegative));   // 继续上传 on mobile data
            Jobs.until(() -> !sheet.isShowing());
            assertFalse("round " + round + " was sent", sheet.isShowing());
        }

        MyTopicPlusActivity myTopics = Robolectric.buildActivity(MyTopicPlusActivity.class).setup().get();
        Jobs.until(() -> Jobs.row(myTopics.getWindow().getDecorView(), "老街新貌第5条") != null);
        // The row's parent is taken as the ListView. The count below walks the adapter rather than
        // the visible children, so rows off screen are counted too.
        android.widget.ListView list = (android.widget.ListView) Jobs.row(myTopics.getWindow().getDecorView(), "老街新貌第5条").getParent();
        for (int round = 0; round < 6; round++) {
            int listed = 0;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (!Jobs.texts(row).contains("老街新貌第" + round + "条")) continue;
                listed++;
                assertEquals("round " + round + " with all its pictures", View.VISIBLE,
                        row.findViewById(round % 2 == 0 ? R.id.topic_discuss_two_lay : R.id.topic_discuss_three_lay).getVisibility());
            }
            // Exactly one matching row per round catches both a discussion listed twice and one
            // missing.
            assertEquals("round " + round + " is listed once", 1, listed);
        }
    }

    /** A discussion whose picture fails to upload (the stand-in down, every request answered 503) is no longer left waiting on the upload's progress. */
    @Test
    public void aFailedPictureUploadEndsTheWait() throws Exception {
        ActivityController<TopicDetailActivity> screen = openTopic();
        Dialog sheet = discussWithPhoto(screen, "lane.jpg", "巷子里的新路灯");
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        // The confirmation is captured before the server starts failing, so only the upload runs
        // against failing requests.
        Dialog confirm = ShadowDialog.getLatestDialog();

        MemberJobs.serverFailing(() -> {
            Jobs.tap(confirm.findViewById(R.id.md_buttonDefaultNegative));   // 继续上传 on mobile data
            Dialog progress = ShadowDialog.getLatestDialog();
            // progress must be a new dialog, not the confirmation, and it must be showing when the
            // upload begins.
            assertTrue("the upload's progress shows", progress != confirm && progress.isShowing());
            Jobs.until(() -> !progress.isShowing());
            assertFalse("the upload's progress is gone", progress.isShowing());
        });
    }

    /** After 关注 and 取消关注, 我的话题 (from the user centre) lists the reader's discussion once. */
    @Test
    public void aFollowedTopicsDiscussionIsListedOnce() throws Exception {
        ActivityController<TopicDetailActivity> screen = openTopic();
        TopicDetailActivity topic = screen.get();
        for (String follow : new String[]{"关注成功", "已取消关注"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // not a double tap
            Jobs.tap(topic.findViewById(R.id.tv_topic_is_follow));
            // The first pass expects a toast starting with 关注成功 and the second one starting with
            // 已取消关注. String.valueOf turns a missing toast into "null", so startsWith never throws.
            Jobs.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(follow));
        }
        Jobs.tap(topic.findViewById(R.id.edt_topic_input_topic));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText("关注后的看法");
        // This sheet has no photo, so no mobile-data confirmation is tapped before waiting for it
        // to close.
        Jobs.tap(sheet.findViewById(R.id.comment_btn_right));
        Jobs.until(() -> !sheet.isShowing());
        // The topic screen is paused and stopped so it is in the background while the user centre
        // screens run.
        screen.pause().stop();

        MyInteractionActivity interaction = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        Jobs.until(() -> Jobs.texts(interaction.getWindow().getDecorView()).contains("我的话题"));
        HomeJobs.tapRow(interaction.getWindow().getDecorView(), "我的话题");
        MyTopicPlusActivity myTopics = Robolectric.buildActivity(MyTopicPlusActivity.class, Jobs.started(interaction)).setup().get();
        Jobs.until(() -> Jobs.row(myTopics.getWindow().getDecorView(), "关注后的看法") != null);
        ListView list = (ListView) Jobs.row(myTopics.getWindow().getDecorView(), "关注后的看法").getParent();
        Thread.sleep(1500);   // both page loads have answered
        // The real-time sleep lets the network answers arrive. Idling the main looper for 2 s then
        // runs what they post, so a duplicate from the second load is present before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int listed = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Jobs.texts(list.getAdapter().getView(i, null, list)).contains("关注后的看法")) listed++;
        }
        assertEquals("listed once", 1, listed);
    }

    /** Signed in, the topic's input and a discussion's comment bar open their sheets and start no other screen (an empty intent throws on a device). */
    @Test
    public void theInputBarsOpenTheirSheets() throws Exception {
        ActivityController<TopicDetailActivity> screen = openTopic();
        TopicDetailActivity topic = screen.get();
        // checkActivities(true) makes Robolectric throw when a started intent resolves to no
        // activity. A stray empty intent therefore fails the test, as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Jobs.tap(topic.findViewById(R.id.edt_topic_input_topic));
        assertTrue("the topic's sheet shows", ShadowDialog.getLatestDialog().isShowing());
        // A null result shows the input tap opened only the sheet and started nothing.
        assertNull(Jobs.started(topic));

        Jobs.tap(Jobs.row(topic.getWindow().getDecorView(), "我们小区也在改造，期待。"));
        TopicDiscussDetailActivity discussion = Robolectric.buildActivity(TopicDiscussDetailActivity.class, Jobs.started(topic)).setup().get();
        Jobs.until(() -> Jobs.texts(discussion.getWindow().getDecorView()).contains("读者乙"));
        Jobs.tap(discussion.findViewById(R.id.edt_topic_discuss_input_comment));
        assertTrue("the comment sheet shows", ShadowDialog.getLatestDialog().isShowing());
        assertNull(Jobs.started(discussion));
    }

    /** Signed in, topic 41 as its list opens it, once its published discussions are shown. */
    private static ActivityController<TopicDetailActivity> openTopic() throws Exception {
        Jobs.signIn();
        Intent intent = new Intent().setClassName("com.grrb.news", TopicDetailActivity.class.getName())
                .putExtra("news_id", 41).putExtra("news_title", "专题：城市更新进行时");
        ActivityController<TopicDetailActivity> screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        // Waiting for a known published discussion ensures the list has loaded before tests tap
        // its rows or check that a text is absent.
        Jobs.until(() -> Jobs.texts(screen.get().getWindow().getDecorView()).contains("我们小区也在改造，期待。"));
        return screen;
    }

    /** The discussion sheet with text written and the photo saved as name picked in the album; answers the sheet. */
    private static Dialog discussWithPhoto(ActivityController<TopicDetailActivity> screen, String name, String text) throws Exception {
        TopicDetailActivity topic = screen.get();
        // Stores a 90×60 photo under the given name for the album to offer.
        HomeJobs.putPhoto(topic, name, 90, 60);
        Jobs.tap(topic.findViewById(R.id.edt_topic_input_topic));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText(text);
        Jobs.tap(sheet.findViewById(R.id.img_topic_discuss_add_image));
        // Consumes the for-result request. Its intent is both the album's launch intent and the
        // key that receiveResult matches.
        Intent pick = shadowOf(topic).getNextStartedActivityForResult().intent;
        screen.pause();   // the album covers the topic, which closes its sheet
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
        GridView grid = album.findViewById(R.id.myGrid);
        Jobs.until(() -> grid.getChildCount() > 0);
        // Ticks the last cell of the grid, whereas the multi-picture test ticks cells from the
        // top.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.select_pic_check).performClick();
        album.findViewById(R.id.ok_button).performClick();
        shadowOf(topic).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        screen.resume();
        return sheet;
    }
}
