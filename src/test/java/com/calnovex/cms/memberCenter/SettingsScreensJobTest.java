/*
 * Checks four screens that settings and registration open, each built on its own. The country list
 * must fill to nine entries, and tapping its first row must post that row's name and code as a
 * sticky CountryCodeMessageEvent and finish the screen. The voice dialog must store the picked
 * voice in tts_setting. Feedback must reject empty text with a toast and finish after a real
 * submission, and the about screen must load its bundled page.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.ui.AboutActivity;
import com.calnovex.cms.memberCenter.ui.CountryCodeChoiceActivity;
import com.calnovex.cms.memberCenter.ui.FeedBackActivity;
import com.calnovex.cms.memberCenter.ui.TtsSettingActivity;
import com.grrb.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the settings and registration open: country codes, speech voice, feedback, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void choosingACountryHandsItsCodeBack() throws Exception {
        CountryCodeChoiceActivity screen = Robolectric.buildActivity(CountryCodeChoiceActivity.class,
                new Intent().putExtra("currentCode", "0086")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_country_code);
        // Rows come in asynchronously; 9 is the number of countries this test expects the list to
        // show.
        assertTrue(MemberJobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9, 10000));
        // Robolectric does not lay views out here by itself, so the list is measured and laid out
        // at 480 by 800 px. Without this, findViewHolderForAdapterPosition would have no row to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        MemberJobs.screenshot(screen, "CountryCodeChoiceActivity");
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        String country = ((TextView) first.itemView.findViewById(R.id.tv_country_code_name)).getText().toString();
        String code = ((TextView) first.itemView.findViewById(R.id.tv_country_code)).getText().toString();
        Chosen chosen = new Chosen();
        // The subscriber is registered only around the click. Because it is sticky it would also
        // get an event posted earlier in the run, and unregistering keeps it from catching later
        // ones.
        EventBus.getDefault().register(chosen);
        first.itemView.performClick();
        EventBus.getDefault().unregister(chosen);
        assertEquals(country, chosen.event.countryName);
        assertEquals(code, chosen.event.countryCode);
        assertTrue(screen.isFinishing());
    }

    /** Receives the country the list hands back (the registration screen's part). */
    public static class Chosen {
        /**
         * Last country event delivered; stays null if none is posted.
         */
        MessageEvent.CountryCodeMessageEvent event;

        @Subscribe(sticky = true)
        public void on(MessageEvent.CountryCodeMessageEvent event) {
            this.event = event;
        }
    }

    @Test
    public void aChosenVoiceIsKept() throws Exception {
        TtsSettingActivity screen = Robolectric.buildActivity(TtsSettingActivity.class).setup().get();
        MemberJobs.tap(screen.findViewById(R.id.rl_tts_setting_voice_name));
        MaterialDialog voices = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is laid out by hand for the same reason, so that position 1, the
        // second voice, has a view holder to click.
        voices.getRecyclerView().measure(0, 0);
        voices.getRecyclerView().layout(0, 0, 480, 400);
        voices.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("小宇", ((TextView) screen.findViewById(R.id.tv_setting_voice_name)).getText().toString());
        assertEquals("xiaoyu", screen.getSharedPreferences("tts_setting", 0).getString("voice_name_preference", null));
        MemberJobs.screenshot(screen, "TtsSettingActivity");
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsCaught() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The first tap happens while the content field is still empty, so the
        // input_replay_content toast is expected before anything is sent.
        MemberJobs.tap(screen.findViewById(R.id.btn_feedback_commit));
        assertEquals(screen.getString(R.string.input_replay_content), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edt_feedback_content)).setText("希望读报能离线阅读");
        MemberJobs.screenshot(screen, "FeedBackActivity");
        MemberJobs.tap(screen.findViewById(R.id.btn_feedback_commit));
        // After a real submission the screen finishes once sending completes; the success toast is
        // checked only after that.
        assertTrue(MemberJobs.idleUntil(screen::isFinishing, 10000));
        assertEquals(screen.getString(R.string.ask_feedback_submint_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheAboutPage() throws Exception {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The WebView is searched for by type inside fl_about_us rather than by an id of its own.
        android.webkit.WebView page = (android.webkit.WebView) MemberJobs.find(screen.findViewById(R.id.fl_about_us), android.webkit.WebView.class);
        assertEquals("file:///android_asset/www/html/aboutus.html", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        // A count from available() above zero shows that the asset the page loads is packaged and
        // not empty.
        assertTrue(screen.getAssets().open("www/html/aboutus.html").available() > 0);
    }
}
