package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity;
import com.tormenix.xsb_richEditText.activities.challenge.ForumChallengeTemplateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The challenge entry's page (challengeLinkUrl): the challenge's templates come from challenge/templateList;
 * going on without a circle leads, for a tenant that has the circle chosen first, to the circle picker with the challenge's title and days.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumChallengeTemplateTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    @Test
    public void templatesLoadAndChallengeGoesToCirclePicker() throws Exception {
        ForumJobs.signIn();
        // a tenant that asks for the circle first (postProcess 1), once the app's start has stored the stand-in's settings
        until(() -> SPUtil_MMKV.get().getInt(ConstantsKtKt.FORUM_postProcess, -1) != -1);
        SPUtil_MMKV.get().put(ConstantsKtKt.FORUM_postProcess, 1);
        Intent open = new Intent().putExtra("id", "7").putExtra("extra", "{}");
        ForumChallengeTemplateActivity page = Robolectric.buildActivity(ForumChallengeTemplateActivity.class, open).setup().get();
        until(() -> page.getChallengeTemplateResponse() != null);
        TextView title = page.findViewById(R.id.tvTitle);
        assertEquals("城市随手拍挑战", title.getText().toString());

        page.findViewById(R.id.tvJump).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectCirclesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("is_challenge", 0));
        assertEquals("城市随手拍挑战", next.getStringExtra("challenge_title"));
        assertEquals(7, next.getIntExtra("challenge_day", 0));
        assertEquals("7", next.getStringExtra("challenge_activity_id"));
        assertTrue(page.isFinishing());
    }
}
