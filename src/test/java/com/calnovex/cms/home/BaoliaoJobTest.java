package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.calnovex.cms.activity.BaoLiaoActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 报料: a text report with contact details goes to the stand-in, which accepts it. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoJobTest extends HomeJobs {

    @Test
    public void textReportIsSent() throws Exception {
        BaoLiaoActivity screen = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        idle(1500);
        ((EditText) screen.findViewById(R.id.et_baoliao_content)).setText("小区门口路灯坏了一周");
        ((EditText) screen.findViewById(R.id.et_baoliao_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_baoliao_phone)).setText("13800000000");
        screen.findViewById(R.id.btn_commit_bl).performClick();
        idle(2000);
        assertEquals(screen.getString(R.string.ask_submint_success), ShadowToast.getTextOfLatestToast());
    }
}
