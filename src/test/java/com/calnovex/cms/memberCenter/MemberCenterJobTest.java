/*
 * Logs a member in through LoginJobTest.logIn, collects an article for them through
 * MemberCenterService, then opens the member centre in its collection and comment modes and waits
 * for each list to fill. The collection is taken back at the end, since the server's data lasts
 * for the whole run.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The member center: the logged-in member's collections and comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCenterJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    /**
     * The screen takes its mode from the MEMBER_CENTER_TYPE extra; each call builds a new screen.
     */
    private static MyMemberCenterActivity open(int type) {
        return Robolectric.buildActivity(MyMemberCenterActivity.class,
                new Intent().putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, type)).setup().get();
    }

    @Test
    public void showsTheMembersCollectionsAndComments() throws Exception {
        Account account = LoginJobTest.logIn("13800000001", "123456");
        // The third argument is 1 here to collect article 2 and 0 at the end to take it back; with
        // a null last argument nothing sees the answer, so a fixed wait follows.
        MemberCenterService.getInstance().collectArticle(2, account.getUid(), 1, null);
        // A condition that is never true makes idleUntil idle for the full 1500 ms.
        MemberJobs.idleUntil(() -> false, 1500);

        MyMemberCenterActivity collections = open(MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        ListView list = collections.findViewById(R.id.lv_my_collect);
        // The adapter may be unset until the data arrives, so both a null adapter and an empty one
        // keep the wait going for up to 10000 ms.
        assertTrue(MemberJobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        // the article just collected comes first
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_mycollent_item_title);
        assertEquals("春季招聘会本周六举行 提供岗位两千余个", first.getText().toString());
        assertEquals(collections.getString(R.string.my_save), ((TextView) collections.findViewById(R.id.tv_home_title)).getText().toString());
        MemberJobs.screenshot(collections, "MyMemberCenterActivity-collect");

        MyMemberCenterActivity comments = open(MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
        ListView commentList = comments.findViewById(R.id.lv_member_center_mycomment);
        // More than one row is required here, unlike the single row that is enough for
        // collections.
        assertTrue(MemberJobs.idleUntil(() -> commentList.getAdapter() != null && commentList.getAdapter().getCount() > 1, 10000));
        MemberJobs.screenshot(comments, "MyMemberCenterActivity-comment");

        // the stand-in's data is shared by the whole run: the collection is taken back
        MemberCenterService.getInstance().collectArticle(2, account.getUid(), 0, null);
        MemberJobs.idleUntil(() -> false, 1500);
    }
}
