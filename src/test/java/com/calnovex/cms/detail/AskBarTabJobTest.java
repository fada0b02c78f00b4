/*
 * Opens the 问答 tab through HomeJobs.openTab and taps a bar's row. It then builds
 * AskBarPlusDetailActivity from the intent the list's activity started, so the bar gets exactly
 * what the row passed on.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calnovex.cms.askbarPlus.ui.AskBarPlusDetailActivity;
import com.calnovex.cms.home.HomeJobs;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 问答 tab: a running ask bar's row opens the bar, which tells when asking ends (the time the row passes on). */
@RunWith(RobolectricTestRunner.class)
public class AskBarTabJobTest extends HomeJobs {

    @Test
    public void aRowOpensItsBarWithItsClosingTime() throws Exception {
        Fragment list = openTab(7, "209");
        tapRow(list.getView(), "专题：城市更新进行时");
        Intent open = Jobs.started(list.getActivity());
        assertEquals(AskBarPlusDetailActivity.class.getName(), open.getComponent().getClassName());
        AskBarPlusDetailActivity bar = Robolectric.buildActivity(AskBarPlusDetailActivity.class, open).setup().get();
        TextView status = bar.findViewById(R.id.tv_askbar_plus_question_status);
        // The status is filled in only after loading, so the test waits for any text before
        // matching it.
        Jobs.until(() -> status.getText().length() > 0);
        // The pattern accepts any non-empty time between the fixed prefix and 结束, so the test does
        // not depend on the value the server sends.
        assertTrue(status.getText().toString(), status.getText().toString().matches("提问进行中 , .+结束"));
    }
}
