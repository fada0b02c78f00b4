/*
 * Covers the 我的评论 list in MyMemberCenterActivity. One test opens an article from a comment row,
 * one pulls to refresh while signed out, and one taps a row just before the screen is destroyed.
 * The first test reaches the list from the 我的 tab. The other two build the activity straight from
 * an intent with the comment list type.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.newsdetail.NewsDetailService.NewsDetailActivity;
import com.calnovex.cms.widget.ListViewOfNews;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 我的 → 我的评论: a comment's row opens the article it was written on. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentJobTest extends HomeJobs {

    @Test
    public void aCommentRowOpensItsArticle() throws Exception {
        Jobs.signIn();
        Fragment mine = openTab(8, "4");
        tapRow(mine.getView(), "我的评论");
        Intent open = Jobs.started(mine.getActivity());
        assertEquals(MyMemberCenterActivity.class.getName(), open.getComponent().getClassName());
        MyMemberCenterActivity comments = Robolectric.buildActivity(MyMemberCenterActivity.class, open).setup().get();
        Jobs.until(() -> Jobs.row(comments.getWindow().getDecorView(), "同意，晚上加班的人不少。") != null);

        tapRow(comments.getWindow().getDecorView(), "同意，晚上加班的人不少。");
        // The article starts only after a further server reply. So the test peeks, without taking
        // the intent, until one is queued, and only then takes it.
        Jobs.until(() -> org.robolectric.Shadows.shadowOf(comments).peekNextStartedActivity() != null);
        Intent article = Jobs.started(comments);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The comment belongs to article 1. A missing extra would read as the default 0 and fail.
        assertEquals(1, article.getIntExtra("news_id", 0));
    }

    @Test
    public void aPullWhileSignedOutEndsTheRefresh() throws Exception {
        Intent open = new Intent().setClassName("com.grrb.news", MyMemberCenterActivity.class.getName())
                .putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
        MyMemberCenterActivity comments = Robolectric.buildActivity(MyMemberCenterActivity.class, open).setup().get();
        ListViewOfNews list = comments.findViewById(R.id.lv_member_center_mycomment);
        // onRefreshing is called directly with no one signed in. The list must still show its 下拉刷新
        // header text, which this test takes as the refresh having ended.
        list.onRefreshing();
        assertTrue(Jobs.texts(list), Jobs.texts(list).contains("下拉刷新"));
    }

    @Test
    public void anArticleThatAnswersAfterTheCommentsClosedOpensNothing() throws Exception {
        Jobs.signIn();
        Intent open = new Intent().setClassName("com.grrb.news", MyMemberCenterActivity.class.getName())
                .putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
        ActivityController<MyMemberCenterActivity> screen = Robolectric.buildActivity(MyMemberCenterActivity.class, open).setup();
        MyMemberCenterActivity comments = screen.get();
        Jobs.until(() -> Jobs.row(comments.getWindow().getDecorView(), "同意，晚上加班的人不少。") != null);

        View row = Jobs.row(comments.getWindow().getDecorView(), "同意，晚上加班的人不少。");
        // The click goes through the ListView's item click with the row's position and id, as a
        // real tap would, so the screen's item listener receives it.
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // the reader leaves the comments before the article's detail comes back
        screen.pause().stop().destroy();
        // A condition that is never true makes Jobs.until run the looper through all 150 polls, so
        // any late reply has time to arrive.
        Jobs.until(() -> false);
        // The destroyed screen must not have started any activity.
        assertNull(Jobs.started(comments));
    }
}
