/*
 * Signs a reader in by writing a login record into ACache and setting isLogins, starts the home
 * activity, then asks JifenBehaviorService for the user's base info. The drawer's 我的互动 marker must
 * turn visible. The interaction page must mark 我的评论 but not 我的收藏. After 我的评论 is opened, a second
 * base-info request must hide the drawer marker. The marker and cell helpers find a row or cell by
 * its shown name and throw an AssertionError when none matches.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.MyInteractionActivity;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的互动: a reply to the reader's comment marks 我的互动 in the drawer and 我的评论 on its page, until 我的评论 is opened. */
@RunWith(RobolectricTestRunner.class)
public class MyInteractionJobTest extends HomeJobs {

    @Test
    public void replyToTheReadersCommentIsMarkedUntilRead() throws Exception {
        // 读者乙, whose comment 读者甲 answered, signed in
        ACache.get(RuntimeEnvironment.getApplication()).put("login",
                "{\"success\":true,\"uid\":2,\"mobile\":\"13800000002\",\"uType\":0,\"nickName\":\"读者乙\",\"faceUrl\":\"\"}");
        // The login record and flag are both set before the home activity is built, so the screen
        // starts already signed in.
        ReaderApplication.getInstace().isLogins = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        JifenBehaviorService.getInstance().getUserBaseInfo("2");   // as the login screen asks once signed in
        ListView menu = home.findViewById(R.id.list_left_drawer);
        // The assertion after until is what fails the test if the marker never turns visible.
        until(() -> marker(menu, "我的互动").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, marker(menu, "我的互动").getVisibility());

        tap(menu, "我的互动");
        MyInteractionActivity page = follow(home, MyInteractionActivity.class);
        View comments = cell(page.findViewById(R.id.rc_view_my_interaction), "我的评论");
        View mark = comments.findViewById(R.id.view_new_data);
        // A height above zero confirms the mark was laid out, not only flagged visible.
        assertTrue(mark.getVisibility() == View.VISIBLE && mark.getHeight() > 0);
        // 我的收藏 is the control: its mark must stay INVISIBLE, so a page that marks every cell
        // fails.
        assertEquals(View.INVISIBLE, cell(page.findViewById(R.id.rc_view_my_interaction), "我的收藏").findViewById(R.id.view_new_data).getVisibility());
        comments.performClick();
        idle(1000);
        // Opening 我的评论 must lead to MyMemberCenterActivity.
        follow(page, MyMemberCenterActivity.class);

        // The repeated base-info request refreshes the drawer after 我的评论 was read. The marker must
        // then be INVISIBLE, not GONE, for the assertion to pass.
        JifenBehaviorService.getInstance().getUserBaseInfo("2");
        until(() -> marker(menu, "我的互动").getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, marker(menu, "我的互动").getVisibility());
    }

    /** The new-data marker of the drawer row showing the name. */
    private static View marker(ListView menu, String name) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with a null convertView, so rows that are
            // not on screen are found too.
            View row = menu.getAdapter().getView(i, null, menu);
            if (name.contentEquals(((TextView) row.findViewById(R.id.left_item)).getText())) return row.findViewById(R.id.left_show_data);
        }
        throw new AssertionError("no row " + name);
    }

    private static View cell(android.support.v7.widget.RecyclerView grid, String name) {
        // Unlike marker, only the laid-out children are searched, so a cell outside the visible
        // area is not found.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_my_interaction_name)).getText())) return grid.getChildAt(i);
        throw new AssertionError("no cell " + name);
    }
}
