/*
 * Drives the settings screen and the screens it opens under Robolectric, against a local server
 * started once for the class, and checks each job by its visible effect: stored preferences,
 * started intents, dialogs, loaded web content or the login state. The helpers share one pattern.
 * waitFor runs the main looper in 50 ms steps until a condition holds. withText finds a shown
 * TextView by its exact text, confirm taps that text in the newest dialog, and rows looks up a
 * SettingView by id. Tests that change a preference read the old value first and write it back in
 * finally, so later tests start from the same state. The home tab tests sign in first and sleep
 * 600 ms between taps on the same row.
 */
package com.pribevan.xsb.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb.settings.activity.AboutUsActivity;
import com.pribevan.xsb.settings.activity.FontSettingActivity;
import com.pribevan.xsb.settings.activity.OldManUseWebViewActivity;
import com.pribevan.xsb.settings.activity.SettingActivity;
import com.pribevan.xsb.settings.activity.SettingWebActivity;
import com.pribevan.xsb.settingview.SettingView;
import com.pribevan.xsb.choiceview.SingleChoiceView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The settings screen's jobs: clear the cache, font size, push settings, the start tab, care mode, about us, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Runs once before any test, so every request made by these screens has a server to reach.
     */
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * Polls done up to 100 times. Each round runs main-looper tasks due within the next 50 ms and
     * then sleeps 50 ms of real time, so background network threads can finish; that gives at
     * least about 5 s in all. It returns quietly when time runs out, so callers still assert the
     * condition afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Robolectric's paused main looper runs no posted callbacks by itself; idleFor also
            // moves its clock forward, so delayed posts fire too.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search that returns the first view, in tree order, that is a TextView with
     * exactly this text and is shown, or null if there is none. isShown needs the view and all its
     * ancestors to be visible, so hidden copies of the same label are skipped; buttons extend
     * TextView, so their labels match too.
     */
    private static View withText(View v, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches as well
        // as a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps "确定" on the confirm dialog that is showing. */
    private static void confirm() {
        // getLatestDialog returns the last dialog shown, so the confirm dialog must be the newest
        // one. If no shown view reads "确定", withText returns null and performClick throws a
        // NullPointerException, which fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    private static SettingView rows(SettingActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        // Writes 200 × 1024 = 204800 bytes into the files dir, so there is something to clear and
        // the size before clearing is not "0KB".
        File junk = new File(XSBCoreApplication.getInstance().getFilesDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[200 * 1024]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingView list = rows(a, R.id.mSettingView1);
        // Row 2 is the cache row; its subtitle reads "正在获取..." while the size is being worked out,
        // so the test waits for the real size before it records the starting value.
        waitFor(() -> !"正在获取...".equals(list.getData().get(2).getSettingData().getSubTitle()));
        String before = list.getData().get(2).getSettingData().getSubTitle();
        list.getData().get(2).getItemView().performClick();
        confirm();
        // Waits for both the file deletion and the subtitle change, because each may finish at a
        // different time.
        waitFor(() -> !junk.exists() && !before.equals(list.getData().get(2).getSettingData().getSubTitle()));
        assertFalse(junk.exists());
        assertEquals("0KB", list.getData().get(2).getSettingData().getSubTitle());
    }

    @Test
    public void fontSizeIsStoredAndShownOnTheSettingsRow() {
        // Reads the current font_size, falling back to DEFAULT_FONT_SIZE when none is stored, so
        // finally can put it back.
        int old = SPUtil.get().getInt("font_size", SettingsConstants.DEFAULT_FONT_SIZE);
        try {
            FontSettingActivity f = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
            SingleChoiceView sizes = f.findViewById(R.id.mFontSizeChoiceView);
            // Taps the last option of the size choice view; the test expects it to be stored as 3
            // and the settings row at index 3 to end with "特大号".
            sizes.getChildAt(sizes.getChildCount() - 1).performClick();
            assertEquals(3, SPUtil.get().getInt("font_size", -1));
            // A fresh SettingActivity reads the stored value during setup, so this shows the
            // choice was saved rather than kept only by the font screen.
            SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertTrue(rows(a, R.id.mSettingView1).getData().get(3).getSettingData().getSubTitle().endsWith("特大号"));
        } finally {
            SPUtil.get().put("font_size", old);
        }
    }

    @Test
    public void autoplaySwitchIsStored() {
        // Row 0 is a SwitchItemView stored under "wayward_mode"; setChecked must write through at
        // once, with no click and no idling of the looper.
        boolean old = SPUtil.get().getBoolean("wayward_mode", false);
        try {
            SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
            ((com.pribevan.xsb.settingview.item.SwitchItemView) rows(a, R.id.mSettingView1).getData().get(0).getItemView()).setChecked(!old);
            // Reading with old as the default means a missing write returns old and fails the
            // assertion.
            assertEquals(!old, SPUtil.get().getBoolean("wayward_mode", old));
        } finally {
            SPUtil.get().put("wayward_mode", old);
        }
    }

    @Test
    public void pushSettingsOpenTheSystemNotificationSettings() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rows(a, R.id.mSettingView1).getData().get(1).getItemView().performClick();
        // getNextStartedActivity removes and returns the oldest intent the shadow recorded, or
        // null if nothing was started.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
    }

    @Test
    public void aboutUsShowsTheServersCopyright() throws Exception {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 0 of the second list opens AboutUsActivity; the recorded intent is then used to
        // build that screen, so it gets the same extras.
        rows(s, R.id.mSettingView2).getData().get(0).getItemView().performClick();
        Intent next = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        TextView copyright = a.findViewById(R.id.tv_copyright);
        waitFor(() -> copyright.length() > 0);
        assertEquals("工人日报", copyright.getText().toString());
    }

    @Test
    public void careModeOpensTheCarePageWhoseBackAndExitShow() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingView list = rows(s, R.id.mSettingView1);
        // Finds the care mode row by its title instead of by index; get() throws
        // NoSuchElementException if no row has that title.
        list.getData().stream().filter(i -> "关怀模式".equals(i.getSettingData().getTitle())).findFirst().get().getItemView().performClick();
        Intent next = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(OldManUseWebViewActivity.class.getName(), next.getComponent().getClassName());
        OldManUseWebViewActivity care = Robolectric.buildActivity(OldManUseWebViewActivity.class, next).setup().get();
        // Runs the tasks already due, which lets work posted during setup, such as the page load,
        // take place before the URL is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // BaseWebView wraps the platform WebView; getView returns the inner one whose shadow
        // records what it loaded.
        android.webkit.WebView web = (android.webkit.WebView) ((BaseWebView) care.findViewById(R.id.webView)).getView();
        assertEquals(care.getString(R.string.settings_care_mode_url), Shadows.shadowOf(web).getLastLoadedUrl());
        View back = care.findViewById(R.id.imgBack);
        TextView exit = care.findViewById(R.id.rtvExit);
        // A size above zero shows the back image was measured and laid out; the message string
        // reports the actual size if the check fails.
        assertTrue(back.getWidth() + "x" + back.getHeight(), back.getWidth() > 0 && back.getHeight() > 0);
        assertTrue(exit.getText() + " " + exit.getHeight(), exit.length() > 0 && exit.getHeight() > 0);
        exit.performClick();
        assertTrue(care.isFinishing());
    }

    @Test
    public void aboutUsOffersANewerRelease() throws Exception {
        // publish sets the release the server reports and returns the previous settings, which
        // finally hands back so other tests see the original release.
        java.util.Map<String, Object> was = server.XsbCoreRoutes.publish("4.0.4", 40004, "<p>修复已知问题</p>");
        try {
            AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            a.findViewById(R.id.item_check_version).performClick();
            // Waits until the newest dialog both exists and holds update_remark, because for a
            // while getLatestDialog may return null or an earlier dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_remark) != null);
            BaseWebView notes = ShadowDialog.getLatestDialog().findViewById(R.id.update_remark);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The release notes reach the dialog through loadDataWithBaseURL, so the recorded data
            // must contain the text passed to publish.
            assertTrue(Shadows.shadowOf((android.webkit.WebView) notes.getView()).getLastLoadDataWithBaseURL().data.contains("修复已知问题"));
        } finally {
            server.XsbCoreRoutes.publish(was);
        }
    }

    @Test
    public void agreementPageShowsTheServersAgreement() throws Exception {
        // LOAD_TYPE chooses which document the web screen fetches; LOAD_AGREEMENT asks for the
        // agreement.
        Intent intent = new Intent().putExtra(SettingWebActivity.LOAD_TYPE, SettingWebActivity.LOAD_AGREEMENT);
        SettingWebActivity a = Robolectric.buildActivity(SettingWebActivity.class, intent).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((BaseWebView) a.findViewById(R.id.webview)).getView();
        waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用本客户端"));
    }

    @Test
    public void homeTabSettingKeepsTheChosenStartTab() throws Exception {
        // After sign-in the test waits until the application's tag for
        // customize_client_homepage_switch is non-null, the state the home tab row depends on
        // here.
        com.pribevan.xsb_news.NewsNet.signIn();
        waitFor(() -> XSBCoreApplication.getInstance().getTag(R.id.customize_client_homepage_switch, false) != null);

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingView list = rows(a, R.id.mSettingView1);
        // The title is checked before index 4 is used, so a missing home tab row fails here with a
        // clear message rather than clicking the wrong row.
        assertEquals("首页设置", list.getData().get(4).getSettingData().getTitle());
        list.getData().get(4).getItemView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView tabs = dialog.findViewById(R.id.rcvHomeTab);
        waitFor(() -> withText(tabs, "视频") != null);
        ((View) withText(tabs, "视频").getParent().getParent()).performClick();
        dialog.findViewById(R.id.rtvComplete).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        Thread.sleep(600); // the double-tap guard
        list.getData().get(4).getItemView().performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView kept = again.findViewById(R.id.rcvHomeTab);
        // The adapter is set only once the tab list has loaded, so findSelect is read only after
        // that.
        waitFor(() -> kept.getAdapter() != null);
        assertEquals("视频", ((com.pribevan.xsb.settings.adapter.HomeTabAdapter) kept.getAdapter()).findSelect().getName());
        Thread.sleep(600);
        // "恢复默认" puts the start tab back to the default and closes the dialog, so the choice made
        // here does not carry into later tests.
        withText(again.getWindow().getDecorView(), "恢复默认").performClick();
        waitFor(() -> !again.isShowing());
        assertFalse(again.isShowing());
    }

    @Test
    public void reopenedHomeTabDialogDoesNotSaveTheClosedDialogsChoice() throws Exception {
        com.pribevan.xsb_news.NewsNet.signIn();
        waitFor(() -> XSBCoreApplication.getInstance().getTag(R.id.customize_client_homepage_switch, false) != null);

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingView list = rows(a, R.id.mSettingView1);
        list.getData().get(4).getItemView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView tabs = dialog.findViewById(R.id.rcvHomeTab);
        waitFor(() -> withText(tabs, "视频") != null);
        ((View) withText(tabs, "视频").getParent().getParent()).performClick();
        dialog.cancel(); // closed without saving

        Thread.sleep(600); // the double-tap guard
        list.getData().get(4).getItemView().performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.rtvComplete).performClick(); // before the tab list has loaded
        waitFor(() -> !again.isShowing());

        Thread.sleep(600);
        list.getData().get(4).getItemView().performClick();
        Dialog third = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView kept = third.findViewById(R.id.rcvHomeTab);
        waitFor(() -> kept.getAdapter() != null);
        com.pribevan.xsb.settings.response.HomeMainTabBean start = ((com.pribevan.xsb.settings.adapter.HomeTabAdapter) kept.getAdapter()).findSelect();
        // A null selection also passes, since only a saved "视频" counts as failure.
        assertFalse(start != null && "视频".equals(start.getName()));
        third.dismiss();
        // Runs the tasks queued by dismiss now, so they do not run during a later test.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        // Logs in through the password screen; the screen finishing is taken as the sign that
        // login succeeded.
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(com.pribevan.xsb.loginregister.R.id.et_password)).setText("abc123");
        login.findViewById(com.pribevan.xsb.loginregister.R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(XSBCoreApplication.getInstance().isLogin());

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = a.findViewById(R.id.mLogoutBtn);
        // After login the logout button must be visible; logging out then needs the confirm dialog
        // to be accepted.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        confirm();
        // Once confirmed, the settings screen finishes and the application must report that no one
        // is logged in.
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertFalse(XSBCoreApplication.getInstance().isLogin());
    }
}
