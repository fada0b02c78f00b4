/*
 * Calls PrivacyActivity's checkUpdate with config JSON written straight into ACache under
 * cache_config. An androidVer of 1 gives false, and a much larger one gives true and shows a
 * dialog. In that dialog, the OK button starts DownloadNewVersionService with androidUrl, and when
 * forceUpdate is 1 the close button leaves the dialog showing.
 */
package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.updateVersion.DownloadNewVersionService;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check of the 1.1.4 base screen: a newer version in the config offers the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest {

    /**
     * Set once before any test in this class, so the property is in place before any network code
     * here runs.
     */
    @BeforeClass
    public static void androidPlatform() {
        // Retrofit then takes its Android platform and answers on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        cache.put("cache_config", "{\"androidVer\":\"1\",\"androidUrl\":\"http://a.example/app.apk\",\"forceUpdate\":0}");
        // Version 1 is not treated as newer, so no dialog is offered and the call returns false.
        assertFalse(screen.checkUpdate(false));

        cache.put("cache_config", "{\"androidVer\":\"99999999\",\"androidDes\":\"新版本说明\",\"androidUrl\":\"http://a.example/app.apk\",\"forceUpdate\":0}");
        assertTrue(screen.checkUpdate(false));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the Application's own services
        // Because the started services were cleared just before, the service read next can only
        // come from this OK tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_ok).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadNewVersionService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://a.example/app.apk", service.getStringExtra("new_version_url"));
    }

    @Test
    public void aForcedUpdateCannotBeWavedAway() throws Exception {
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ACache.get(RuntimeEnvironment.getApplication()).put("cache_config", "{\"androidVer\":\"99999999\",\"androidUrl\":\"http://a.example/app.apk\",\"forceUpdate\":1}");
        assertTrue(screen.checkUpdate(false));
        // The close control is tapped, and with forceUpdate 1 the latest dialog must still be
        // showing afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_update_close).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
