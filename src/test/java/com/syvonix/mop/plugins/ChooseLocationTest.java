/*
 * Drives chooseLocation end to end under Robolectric. The applet sends the call with a center
 * point, which must launch LocationActivity for a result. That same intent then builds the chooser
 * so its search flow can be exercised. After the search layout opens and a keyword is typed, the
 * result list is expected to be empty with its footer in state 2, and the adapter instance must
 * stay the same one.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.mop.plugins.maps.R;
import com.syvonix.mop.plugins.maps.adapter.AnyAdapter;
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity;
import com.syvonix.mop.plugins.maps.widget.SearchEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChooseLocationTest {
    @Test
    public void chooseLocationOpensChooserAndSearchesKeyword() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        AppletTestSupport.send(applet, "chooseLocation", "{\"latitude\":39.9,\"longitude\":116.4}");
        // getNextStartedActivityForResult removes the launch it returns, so calling it a second
        // time here would not see the intent from this send.
        Intent intent = Shadows.shadowOf(applet).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());

        LocationActivity chooser = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        // Running the queued main-looper work lets posts made during setup finish before the
        // search entrance is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.searchEntrance).performClick();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.searchLayout).getVisibility());

        ((SearchEditText) chooser.findViewById(R.id.searchEdt)).setText("天安门");
        // Advances the paused main looper by 500 ms so delayed work set off by the text change
        // runs before the list is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = chooser.findViewById(R.id.searchRv);
        AnyAdapter adapter = (AnyAdapter) list.getAdapter();
        // The keyword search went to the map's place search; its stand-in answers "no service".
        assertEquals(2, adapter.footerState());
        assertEquals(0, adapter.dataCount());
        // The list must still hold the same adapter, so the search result is expected to update it
        // in place rather than replace it.
        assertSame(adapter, list.getAdapter());
    }
}
