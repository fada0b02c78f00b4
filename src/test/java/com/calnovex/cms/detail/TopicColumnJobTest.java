/*
 * Follows one discussion through review, starting from a topic shown as home tab 10. It is written
 * on the publish screen and sent, and must stay out of the topic's list. It is then found through
 * 我的, 我的互动 and 我的话题, opened on its verify screen and changed there. Each hop builds the next
 * activity from the intent the previous one started, so every screen receives exactly the extras
 * the app passed.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.MyInteractionActivity;
import com.calnovex.cms.topicPlus.ui.MyTopicPlusActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailChangeActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.calnovex.cms.topicPlus.ui.TopicPublishActivityK;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A topic as a tab (话题详情): its discussions, its publish screen; what is sent there waits for review (kept out of the
 * topic's list) and opens its verify screen from 我的 → 我的互动 → 我的话题, whose 修改 sends an edit that 我的话题 then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicColumnJobTest extends HomeJobs {

    @Test
    public void aDiscussionSentForReviewOpensItsVerifyScreen() throws Exception {
        Jobs.signIn();
        Fragment topic = openTab(10, "951");
        // The instance check confirms that tab 10 is the topic column fragment. The text check
        // confirms its published discussions have loaded.
        assertTrue(topic instanceof TopicPlusColumnDetailFragment && Jobs.texts(topic.getView()).contains("我们小区也在改造，期待。"));
        Jobs.tap(topic.getView().findViewById(R.id.tv_topic_detail_i_take));
        Intent publish = Jobs.started(topic.getActivity());
        TopicPublishActivityK write = Robolectric.buildActivity(TopicPublishActivityK.class, publish).setup().get();
        ((EditText) write.findViewById(R.id.discuss_change_content_et)).setText("老街的树能不能留下？");
        // The tap on img_right_galley sends the discussion. The test then waits for the publish
        // screen to finish.
        Jobs.tap(write.findViewById(R.id.img_right_galley));
        Dialog mobileData = ShadowDialog.getLatestDialog();
        // A confirmation dialog may or may not appear. When it shows, its default-negative button
        // is tapped (the other topic tests call it 继续上传 on mobile data). When it does not, the
        // test goes on without failing.
        if (mobileData != null && mobileData.isShowing()) Jobs.tap(mobileData.findViewById(R.id.md_buttonDefaultNegative));
        Jobs.until(write::isFinishing);
        assertTrue(write.isFinishing());
        // Idling 1.5 s lets the topic's list refresh first. Without it, the absence check below
        // could pass only because nothing had updated yet.
        idle(1500);
        assertTrue(!Jobs.texts(topic.getView()).contains("老街的树能不能留下？"));

        Fragment mine = openTab(8, "4");
        tapRow(mine.getView(), "我的互动");
        MyInteractionActivity interaction = Robolectric.buildActivity(MyInteractionActivity.class, Jobs.started(mine.getActivity())).setup().get();
        // Idles so the interaction screen's rows exist before one is tapped by its text.
        idle(1000);
        tapRow(interaction.getWindow().getDecorView(), "我的话题");
        MyTopicPlusActivity myTopics = Robolectric.buildActivity(MyTopicPlusActivity.class, Jobs.started(interaction)).setup().get();
        assertEquals("我的话题", ((android.widget.TextView) myTopics.findViewById(R.id.tv_home_title)).getText().toString());
        // Waits for the row, then looks it up again to tap it, because until only reports that it
        // appeared.
        Jobs.until(() -> Jobs.row(myTopics.getWindow().getDecorView(), "老街的树能不能留下？") != null);
        Jobs.tap(Jobs.row(myTopics.getWindow().getDecorView(), "老街的树能不能留下？"));
        Intent verify = Jobs.started(myTopics);
        // A discussion that is still waiting for review must open
        // TopicDiscussDetailVerifyActivity, not the published discussion page.
        assertEquals(TopicDiscussDetailVerifyActivity.class.getName(), verify.getComponent().getClassName());
        TopicDiscussDetailVerifyActivity screen = Robolectric.buildActivity(TopicDiscussDetailVerifyActivity.class, verify).setup().get();
        assertTrue(Jobs.texts(screen.getWindow().getDecorView()).contains("老街的树能不能留下？"));

        Jobs.tap(screen.findViewById(R.id.topic_discuss_detail_change_tv));
        TopicDiscussDetailChangeActivity change = Robolectric.buildActivity(TopicDiscussDetailChangeActivity.class, Jobs.started(screen)).setup().get();
        ((EditText) change.findViewById(R.id.discuss_change_content_et)).setText("老街的树请留下");
        Jobs.tap(change.findViewById(R.id.img_right_galley));
        Dialog mobileData2 = ShadowDialog.getLatestDialog();
        // The edit's send can raise the same optional confirmation as the first send, and it is
        // handled the same way.
        if (mobileData2 != null && mobileData2.isShowing()) Jobs.tap(mobileData2.findViewById(R.id.md_buttonDefaultNegative));
        Jobs.until(change::isFinishing);
        // When the change screen finishes it starts 我的话题. Building that screen from its intent
        // shows the list as the edit left it.
        MyTopicPlusActivity edited = Robolectric.buildActivity(MyTopicPlusActivity.class, Jobs.started(change)).setup().get();
        Jobs.until(() -> Jobs.row(edited.getWindow().getDecorView(), "老街的树请留下") != null);
        assertTrue(Jobs.row(edited.getWindow().getDecorView(), "老街的树请留下") != null);
    }
}
