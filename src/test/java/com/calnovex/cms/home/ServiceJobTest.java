package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.home.ui.service.HomeServiceFragment;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 服务: the service page and the grid of the column's service entries from the stand-in; a web entry opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest extends HomeJobs {

    @Test
    public void tabOpensItsPage() throws Exception {
        Fragment page = openTab(3, "205");
        assertTrue(page instanceof HomeServiceFragment && page.isVisible());
        RecyclerView grid = page.getView().findViewById(R.id.ww_home_service);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertFalse(((WebView) find(page.getView(), WebView.class)).getSettings().getAllowFileAccess());   // a remote page, no local file
        assertTrue(loadedUrl(page.getView()).startsWith("https://203.0.113.10/service.html"));
    }

    @Test
    public void webEntryOpensItsPage() throws Exception {
        Fragment page = openTab(3, "205");
        tap(page.getView().findViewById(R.id.ww_home_service), "办事指南");
        HomeServiceWebViewActivity guide = follow(page.getActivity(), HomeServiceWebViewActivity.class);
        assertEquals("http://web.share.example/guide.html", loadedUrl(guide.getWindow().getDecorView()));
        assertTrue(shows(guide.getWindow().getDecorView(), "办事指南"));
    }

    /** Signed in, a page of another site that the web entry's page goes on to gets nothing when it asks for the reader; the entry's own page gets the account. */
    @Test
    public void webEntryGivesTheReaderToItsOwnPageOnly() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().putString("password", "e10adc3949ba59abbe56e057f20f883e").commit();
        ReaderApplication.getInstace().webUrl = "http://web.share.example";   // as the splash's config load leaves it
        Fragment page = openTab(3, "205");
        tap(page.getView().findViewById(R.id.ww_home_service), "办事指南");
        View guide = follow(page.getActivity(), HomeServiceWebViewActivity.class).getWindow().getDecorView();
        tapLink(guide, "http://other.example/page.html");
        tapLink(guide, "checkuserlogin://");
        assertNull(script(guide));
        tapLink(guide, "http://web.share.example/guide.html");
        tapLink(guide, "checkuserlogin://");
        assertTrue(script(guide), script(guide).contains("e10adc3949ba59abbe56e057f20f883e"));
    }
}
