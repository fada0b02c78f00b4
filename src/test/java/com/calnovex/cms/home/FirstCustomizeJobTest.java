/*
 * The picker is built directly, and until waits for a served column name to appear before 确定 is
 * clicked and follow checks that HomeActivity starts. On a 200dp-tall screen the second test jumps
 * the list to its end, then to its top, then to its end again, collecting the shown texts each
 * time. It compares the first and third passes, so rows rebuilt after scrolling must show the same
 * columns.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertTrue;

import com.calnovex.cms.activity.FirstQuickCustomizeActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run column picker (registered, started by name: nothing in the tree starts it) lists the served columns; 确定 goes home. */
@RunWith(RobolectricTestRunner.class)
public class FirstCustomizeJobTest extends HomeJobs {

    @Test
    public void pickerListsTheColumnsAndGoesHome() throws Exception {
        FirstQuickCustomizeActivity picker = Robolectric.buildActivity(FirstQuickCustomizeActivity.class).setup().get();
        // until returns after 6 s even if the text never appears, so the assertion below is what
        // fails.
        until(() -> shows(picker.getWindow().getDecorView(), "城市更新"));
        assertTrue(shows(picker.getWindow().getDecorView(), "首页") && shows(picker.getWindow().getDecorView(), "城市更新"));
        picker.findViewById(R.id.btn_confirm_fqca).performClick();
        // follow throws unless the started screen is HomeActivity.
        follow(picker, HomeActivity.class);
    }

    /** On a short screen the reader scrolls to the last rows, back up and down again: the rows show the same columns. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h200dp")
    public void redrawnRowsKeepTheirColumns() throws Exception {
        FirstQuickCustomizeActivity picker = Robolectric.buildActivity(FirstQuickCustomizeActivity.class).setup().get();
        until(() -> shows(picker.getWindow().getDecorView(), "首页"));
        android.widget.ListView list = picker.findViewById(R.id.listview_fist_qca);
        String[] seen = new String[3];
        for (int k = 0; k < 3; k++) {
            // k = 0 and k = 2 select the last row and k = 1 the first, giving end, top, end.
            list.setSelection(k == 1 ? 0 : list.getCount() - 1);
            idle(300);
            // texts joins the visible TextViews' texts depth-first, each followed by a bar, so the
            // order of the rows counts.
            seen[k] = texts(list);
        }
        // seen[1] is the top of the list and is not compared; only the two views of the end must
        // match.
        org.junit.Assert.assertEquals(seen[0], seen[2]);
    }

    private static String texts(android.view.View v) {
        // A hidden view adds nothing, and neither do its children.
        if (v.getVisibility() != android.view.View.VISIBLE) return "";
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
