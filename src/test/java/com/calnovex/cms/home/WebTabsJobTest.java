package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeWebViewFragment;
import com.calnovex.cms.home.ui.HomeWebViewOutActivity;
import com.calnovex.cms.home.ui.HomeYouZanWebViewActivity;
import com.calnovex.cms.home.ui.YouZanWebViewFragment;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 外链 tabs: 微网 shows its page, whose links open outside it; 有赞 (a YouZan column) shows the app's shop. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsJobTest extends HomeJobs {

    @Test
    public void webTabShowsItsPageAndOpensItsLinksOutside() throws Exception {
        Fragment web = openTab(12, "920");
        assertTrue(web instanceof HomeWebViewFragment);
        assertEquals("http://web.share.example/weiwang.html", loadedUrl(web.getView()));
        String link = "http://web.share.example/news.html?aid=1";
        tapLink(web.getView(), link);
        HomeWebViewOutActivity out = follow(web.getActivity(), HomeWebViewOutActivity.class);
        assertEquals(link, loadedUrl(out.getWindow().getDecorView()));
    }

    /** Signed in, 微网's own page that asks for the reader gets the account (a name with a quote intact); a page of another site it opens gets none. */
    @Test
    public void webTabGivesTheReaderToItsOwnPageOnly() throws Exception {
        signIn();
        ACache.get(RuntimeEnvironment.getApplication()).put("login", "{\"success\":true,\"uid\":1,\"mobile\":\"13800000001\",\"nickName\":\"读者'甲\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().putString("password", "e10adc3949ba59abbe56e057f20f883e").commit();
        ReaderApplication.getInstace().webUrl = "http://web.share.example";   // as the splash's config load leaves it
        Fragment web = openTab(12, "920");
        tapLink(web.getView(), "checkuserlogin://");
        String js = script(web.getView());
        assertTrue(js, js.contains("\"nickName\":\"读者\\'甲\"") && js.contains("e10adc3949ba59abbe56e057f20f883e"));
        tapLink(web.getView(), "http://other.example/page.html");
        HomeWebViewOutActivity out = follow(web.getActivity(), HomeWebViewOutActivity.class);
        tapLink(out.getWindow().getDecorView(), "checkuserlogin://");
        assertNull(script(out.getWindow().getDecorView()));
    }

    @Test
    public void youZanTabShowsTheShop() throws Exception {
        Fragment shop = openTab(13, "921");
        assertTrue(shop instanceof YouZanWebViewFragment);
        assertEquals(shop.getString(R.string.youZanMallUrl), loadedUrl(shop.getView()));
    }

    /** The YouZan mall screen (registered, started by name: nothing in the tree starts it). */
    @Test
    public void youZanMallScreenShowsTheShop() throws Exception {
        HomeYouZanWebViewActivity mall = Robolectric.buildActivity(HomeYouZanWebViewActivity.class).setup().get();
        idle(1000);
        assertTrue(shows(mall.getWindow().getDecorView(), "有赞商城"));
        assertEquals(mall.getString(R.string.youZanMallUrl), loadedUrl(mall.getWindow().getDecorView()));
    }
}
