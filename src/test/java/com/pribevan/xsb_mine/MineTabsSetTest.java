package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_mine.activity.MineTabsSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The default home tab: the one marked and confirmed is saved for the user and comes back marked. */
@RunWith(RobolectricTestRunner.class)
public class MineTabsSetTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /** Opens the screen, moves by pages from the marked tab, marks and confirms it; answers the name it showed on opening. */
    private static String choose(int pages) throws Exception {
        MineTabsSetActivity a = Robolectric.buildActivity(MineTabsSetActivity.class).setup().get();
        TextView name = a.findViewById(R.id.tvTagName);
        waitFor(() -> name.length() > 0);
        String shown = name.getText().toString();
        ViewPager2 pager = a.findViewById(R.id.bannerTabs);
        pager.setCurrentItem(pager.getCurrentItem() + pages, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.llCheckTag).performClick();
        assertTrue(a.findViewById(R.id.tagCheckBox).isSelected());
        a.findViewById(R.id.tvConfirm).performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        return shown;
    }

    @Test
    public void chosenTabIsSavedAndShownNextTime() throws Exception {
        MineScreens.logIn("13800000002", "abc123");

        assertEquals("推荐", choose(1));
        assertEquals("要闻", choose(-1));
    }
}
