package com.pribevan.xsb_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.activity.MineTabsSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The default home tab: the one marked and confirmed is saved for the user and comes back marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class MineTabsSetTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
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
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("abc123");
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        assertEquals("推荐", choose(1));
        assertEquals("要闻", choose(-1));
    }
}
