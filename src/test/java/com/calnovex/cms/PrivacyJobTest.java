/*
 * Drives the privacy consent screen under Robolectric. One test taps agree before and after
 * ticking the agreement box and opens and closes the policy panel in between. The other recreates
 * the screen and reads BaseAppManager's private list of open screens through reflection. Agreement
 * stores "yes" under check_user_privacy in ACache, the same key the splash tests put there to get
 * past this screen.
 */
package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnovex.cms.base.BaseAppManager;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.calnovex.cms.welcome.ui.SplashActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The privacy consent: agreeing is needed to go on, and is remembered. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyJobTest {

    @Test
    public void agreeingIsRememberedAndRestartsTheSplash() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // With the box unticked, the tap must start nothing and only show the agree-first toast.
        // Idling the main looper lets the toast be posted before it is read.
        privacy.findViewById(R.id.btn_privacy_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertEquals(privacy.getString(R.string.privacy_agree_toast), ShadowToast.getTextOfLatestToast());

        privacy.findViewById(R.id.btn_privacy_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy button must make layout_des visible. btn_close is then tapped so that the
        // later agree tap meets the screen without the panel.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.layout_des).getVisibility());
        privacy.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // cb_agreement is reached as a field and ticked directly, without a tap on the box itself.
        privacy.cb_agreement.setChecked(true);
        privacy.findViewById(R.id.btn_privacy_ok).performClick();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", ACache.get(RuntimeEnvironment.getApplication()).getAsString("check_user_privacy"));
    }

    /** A rotation destroys the screen without finish() and makes a new one: only the new one stays among the open screens. */
    @Test
    public void aRotatedScreenLeavesOnlyItsNewInstanceOpen() throws Exception {
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class).setup();
        PrivacyActivity before = controller.get();
        controller.recreate();
        // mActivities is private, so it is read by reflection. The test depends on that field name
        // and on the field holding a List.
        Field activities = BaseAppManager.class.getDeclaredField("mActivities");
        activities.setAccessible(true);
        List<?> open = (List<?>) activities.get(BaseAppManager.getInstance());
        assertFalse(open.contains(before));
        assertTrue(open.contains(controller.get()));
    }
}
