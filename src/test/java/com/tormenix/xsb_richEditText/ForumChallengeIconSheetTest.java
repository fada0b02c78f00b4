/*
 * Both cases start the ForumJobs server for the class, sign in, build the new-challenge screen,
 * and wait until the icon card shows its first color. The first case opens the icon sheet and
 * draws its decor view into a bitmap so its views are laid out and drawn. It then expects one
 * category row holding two icons, and tapping the second must change the card to a second color.
 * The second case opens the sheet and recreates the screen, and expects the sheet to be gone
 * afterwards.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.challenge.ForumNewChallengeThemeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The challenge screen's icon sheet (challenge/iconList): drawn with its category and icons; a tapped icon becomes the challenge's. */
@RunWith(RobolectricTestRunner.class)
public class ForumChallengeIconSheetTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    private static int cardColor(ForumNewChallengeThemeActivity screen) {
        // The card's default background color is the screen's visible sign of the chosen icon, so
        // both cases wait on it.
        return ((CardView) screen.findViewById(R.id.cardIcon)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void iconSheetIsDrawnAndPicks() throws Exception {
        ForumJobs.signIn();
        ForumNewChallengeThemeActivity screen = Robolectric.buildActivity(ForumNewChallengeThemeActivity.class).setup().visible().get();
        until(() -> cardColor(screen) == 0xFFFFF3E0);
        screen.findViewById(R.id.ivIcon).performClick();
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("ForumSelectChallengeThemeIconDialog") != null);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ForumSelectChallengeThemeIconDialog");
        View root = sheet.getDialog().getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap at least 1 by 1, since createBitmap rejects a zero
        // width or height when the window has not been measured.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        RecyclerView categories = sheet.requireView().findViewById(R.id.rvIcons);
        assertEquals(1, categories.getChildCount());
        // The category row has its own list with the same id, so the icons are looked up inside
        // child 0 of the outer list.
        RecyclerView icons = categories.getChildAt(0).findViewById(R.id.rvIcons);
        assertEquals(2, icons.getChildCount());
        icons.getChildAt(1).performClick();
        until(() -> cardColor(screen) == 0xFFE3F2FD);
        assertEquals(0xFFE3F2FD, cardColor(screen));
    }

    @Test
    public void iconSheetOpenAtRotationDoesNotCrash() throws Exception {
        ForumJobs.signIn();
        org.robolectric.android.controller.ActivityController<ForumNewChallengeThemeActivity> controller =
                Robolectric.buildActivity(ForumNewChallengeThemeActivity.class).setup().visible();
        ForumNewChallengeThemeActivity screen = controller.get();
        until(() -> cardColor(screen) == 0xFFFFF3E0);
        screen.findViewById(R.id.ivIcon).performClick();
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("ForumSelectChallengeThemeIconDialog") != null);
        ForumNewChallengeThemeActivity rotated = controller.recreate().get();
        // After recreation the sheet's tag must no longer be found, so the rebuilt screen is
        // expected to drop the dialog rather than restore it.
        until(() -> rotated.getSupportFragmentManager().findFragmentByTag("ForumSelectChallengeThemeIconDialog") == null);
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("ForumSelectChallengeThemeIconDialog"));
    }
}
