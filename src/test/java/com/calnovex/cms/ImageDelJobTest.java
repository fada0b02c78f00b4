/*
 * Checks, under Robolectric, that tapping the delete control on the picked-picture preview
 * finishes the screen with RESULT_OK and returns the position and type it was started with, so the
 * calling form knows which entry to drop.
 */
package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calnovex.cms.util.multiplechoicealbun.ImageDelActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picked-picture preview: deleting hands the picture's position back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ImageDelJobTest {

    @Test
    public void deleteReturnsThePosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDelActivity.class)
                .putExtra("position", 3).putExtra("mediaType", "video").putExtra("type", "video")
                .putExtra("path", "/nonexistent.jpg");
        // setup() takes the screen through create, start and resume, so its layout and click
        // listeners exist before the tap. The path names a file that need not exist.
        ImageDelActivity screen = Robolectric.buildActivity(ImageDelActivity.class, intent).setup().get();
        screen.findViewById(R.id.group_photo_del).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The default of -1 makes an absent extra fail the check instead of matching 3.
        assertEquals(3, result.getIntExtra("position", -1));
        assertEquals("video", result.getStringExtra("type"));
    }
}
