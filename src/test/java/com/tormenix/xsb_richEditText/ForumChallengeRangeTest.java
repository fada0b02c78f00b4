/*
 * Opens the range screen with a type-1 range under BUNDLE_KEY_RANGE and expects two choices, with
 * the first one checked. Clicking the second row and then rtvNext must finish with RESULT_OK and a
 * RangeBean of type 2 under the same key. The key therefore carries both the input range and the
 * answer.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.challenge.ForumChallengeRangeActivity;
import com.tormenix.xsb_richEditText.activities.challenge.RangeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A challenge's range: the given one is checked; choosing "部分可见" and done hands that range back. */
@RunWith(RobolectricTestRunner.class)
public class ForumChallengeRangeTest {
    @Test
    public void chosenRangeGoesBack() {
        Intent open = new Intent().putExtra(ForumChallengeRangeActivity.Companion.getBUNDLE_KEY_RANGE(), new RangeBean(1, "公开", "所有用户可参与"));
        ForumChallengeRangeActivity screen = Robolectric.buildActivity(ForumChallengeRangeActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvSelector);
        assertEquals(2, list.getChildCount());
        // The given range, type 1, is the one shown checked in row 0.
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rbSelector)).isChecked());

        list.getChildAt(1).performClick();
        // Idling runs any main-looper work the row click queued before done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rtvNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RangeBean range = (RangeBean) shadowOf(screen).getResultIntent().getSerializableExtra(ForumChallengeRangeActivity.Companion.getBUNDLE_KEY_RANGE());
        assertEquals(2, range.getType());
    }
}
