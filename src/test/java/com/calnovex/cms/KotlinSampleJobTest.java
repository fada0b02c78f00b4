package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Kotlin sample screen (registered, started by name: nothing in the tree starts it): its country code answers a tap. */
@RunWith(RobolectricTestRunner.class)
public class KotlinSampleJobTest {

    @Test
    public void countryCodeAnswersATap() {
        KotlinActivityK sample = Robolectric.buildActivity(KotlinActivityK.class).setup().get();
        sample.findViewById(R.id.tv_login_country_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Country Code", ShadowToast.getTextOfLatestToast());
    }
}
