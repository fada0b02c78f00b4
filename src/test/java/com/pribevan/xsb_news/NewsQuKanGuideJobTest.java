/*
 * Robolectric tests of a TV channel's page, opened by route with channelId 7. open() waits until
 * the programme list has loaded. tap() clicks the nearest clickable ancestor of a text and waits
 * out the double-tap guard first. programmes() reduces the list adapter's data to "id name"
 * strings so lists can be compared. The comments test creates a real comment on the channel's
 * live_id while signed in, and in finally it deletes that comment and clears the session so later
 * tests start unchanged.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.activity.NewsQuKanChannelActivity;
import com.pribevan.xsb_news.bean.NewsQuKanProgram;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

/** A TV channel's page (route /news/qukan_channel): each day's programmes, a past programme's recording, the channel's own comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsQuKanGuideJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    private static ActivityController<NewsQuKanChannelActivity> open() throws Exception {
        ActivityController<NewsQuKanChannelActivity> c = Robolectric.buildActivity(NewsQuKanChannelActivity.class,
                JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "/news/qukan_channel?channelId=7")).setup();
        // The page counts as loaded once a programme title is shown. If it never appears, this
        // returns after 5 s and later lookups fail.
        NewsNet.idleUntil(() -> NewsNet.findText(c.get().getWindow().getDecorView(), "早间新闻") != null);
        return c;
    }

    /** Taps the clickable view showing text, after the double-tap guard. */
    private static void tap(View root, String text) throws Exception {
        // If the text is absent, v is null and the climb below throws NullPointerException.
        View v = NewsNet.findText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        // The pause must outlast the app's double-tap guard, which would otherwise swallow a tap
        // that comes soon after a previous one.
        Thread.sleep(600);
        v.performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<String> programmes(RecyclerView list) {
        // Combining id and name lets equals() tell two days apart even when titles repeat. The id
        // is later taken back by splitting at the first space.
        return ((BaseRecyclerAdapter<NewsQuKanProgram, ?>) list.getAdapter()).getData().stream().map(p -> p.id + " " + p.name).collect(Collectors.toList());
    }

    @Test
    public void yesterdayListsItsOwnProgrammesAndPlaysTheirRecording() throws Exception {
        ActivityController<NewsQuKanChannelActivity> c = open();
        View root = c.get().getWindow().getDecorView();
        RecyclerView list = c.get().findViewById(R.id.rv_programs);
        // A snapshot of today's list; after the day tab is tapped, the wait ends once the
        // adapter's data differs from it.
        List<String> today = programmes(list);
        tap(root, "昨天");
        NewsNet.idleUntil(() -> !programmes(list).equals(today));
        assertNotEquals(today, programmes(list));
        // yesterday's programmes are over: a tap plays the recording the stand-in serves
        String id = programmes(list).get(0).split(" ")[0];
        // The tap hits the first view showing this title, which is expected to be row 0, the row
        // whose id was just taken.
        tap(root, "早间新闻");
        VideoPlayerView player = c.get().findViewById(R.id.videoView);
        NewsNet.idleUntil(() -> player.getPath().contains(id));
        // The expected path is built from that id; a recording from any other programme fails the
        // check.
        assertEquals("http://res.stand-in.example/standin/video/qukan" + id + ".mp4", player.getPath());
        c.pause().stop().destroy();
    }

    @Test
    public void commentsTabShowsTheChannelsOwnComments() throws Exception {
        // Creating and deleting a comment needs a signed-in session.
        NewsNet.signIn();
        // The comment is attached to the channel's live_id from its detail, so the comments tab
        // should list it as the channel's own.
        GetNewsCommentRequest comment = new GetNewsCommentRequest(NewsNet.call(NewsApplication.getApiService().getQuKanDetail("7")).detail.live_id, null);
        comment.content = "今晚的节目很精彩";
        String id = NewsNet.call(NewsApplication.getApiService().createComment(comment)).comment.id;
        try {
            ActivityController<NewsQuKanChannelActivity> c = open();
            View root = c.get().getWindow().getDecorView();
            tap(root, "互动");
            NewsNet.idleUntil(() -> NewsNet.findText(root, "今晚的节目很精彩") != null);
            assertNotNull(NewsNet.findText(root, "今晚的节目很精彩"));
            // not another article's comments
            assertNull(NewsNet.findText(root, "家门口终于通公交了，点赞！"));
            c.pause().stop().destroy();
        } finally {
            // Runs even when an assert fails, so the created comment never stays for other tests,
            // and clearing the session signs the reader out again.
            NewsNet.call(NewsApplication.getApiService().deleteComment(new DelNewsCommentRequest(id)));
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }
}
