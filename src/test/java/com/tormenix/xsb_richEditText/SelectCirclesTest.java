/*
 * Tests the circle picker in choose mode for category 2. The circle list sits in nested views that
 * are laid out later, so each test finds it by walking the content view and polls until it
 * appears. The first test picks the first circle and its first tag in the tag dialog and checks
 * the result intent. The second switches the tab and waits for the list order to change, and the
 * third recreates the activity while the tag dialog is open and expects the new picker without it.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Route select_topic in choose mode: circles of a category; a circle with tags asks for them; the circle and tags go
 * back. 最热 lists the most discussed circles first, 最新 the newest.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCirclesTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    /**
     * Depth-first search. A RecyclerView counts only when its adapter has items and its first
     * laid-out child holds rtvName, which is what marks the circle list. It returns null until
     * such a list is laid out, which is the condition the tests poll on.
     */
    private static RecyclerView circleList(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0 && ((RecyclerView) root).getChildAt(0).findViewById(R.id.rtvName) != null) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView r = circleList(((ViewGroup) root).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void circleAndItsTagGoBack() throws Exception {
        ForumJobs.signIn();
        // Type 2 together with the choose flag makes the picker return its selection as a result,
        // which the first test reads.
        Intent open = new Intent().putExtra("intent_select_type", 2).putExtra("intent_select_type_is_choose", true);
        SelectCirclesActivity picker = Robolectric.buildActivity(SelectCirclesActivity.class, open).setup().get();
        View root = picker.findViewById(android.R.id.content);
        until(() -> circleList(root) != null);
        RecyclerView circles = circleList(root);
        assertEquals("城市随手拍", ((TextView) circles.getChildAt(0).findViewById(R.id.rtvName)).getText().toString());

        circles.getChildAt(0).performClick();
        // The tag dialog is found by its fragment tag; it is added after the tap, hence the wait.
        until(() -> picker.getSupportFragmentManager().findFragmentByTag("TagSelectDialog") != null);
        DialogFragment dialog = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("TagSelectDialog");
        // The tag list lives in the dialog's own window, so it is searched from the dialog, not
        // from the activity.
        RecyclerView tags = dialog.getDialog().findViewById(R.id.rv_selecting_tag);
        // Two tags are expected for this circle; waiting on the child count makes sure both are
        // laid out before the first one is read.
        until(() -> tags.getChildCount() == 2);
        assertEquals("街景", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        until(picker::isFinishing);

        assertTrue(picker.isFinishing());
        // The shadow exposes the code and intent the picker passed to setResult before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The circle comes back as a serialized ForumSubjectData, and its id is 11 for the circle
        // listed first.
        assertEquals("11", ((ForumSubjectData) result.getSerializableExtra("intent_select_subject")).getId());
        @SuppressWarnings("unchecked")
        List<ForumTagData> chosen = (List<ForumTagData>) result.getSerializableExtra("intent_select_tag");
        assertEquals(1, chosen.size());
        assertEquals("111", chosen.get(0).getId());
    }

    @Test
    public void newestTabListsTheLatestCircleFirst() throws Exception {
        // the tenant's one-level picker style (postingSubjectStyle 1) comes with bbs/api/index/index at start
        until(() -> com.pribevan.mvp.utils.SPUtil_MMKV.get().getInt("forum_postingSubjectStyle", 0) == 1);
        Intent open = new Intent().putExtra("intent_select_type", 2).putExtra("intent_select_type_is_choose", true);
        SelectCirclesActivity picker = Robolectric.buildActivity(SelectCirclesActivity.class, open).setup().get();
        View root = picker.findViewById(android.R.id.content);
        until(() -> circleList(root) != null);
        com.pribevan.view.tablayout.ViewPagerTabLayout tabs = root.findViewById(R.id.vtl_vTab_hot_new);
        tabs.getContentLayout().getChildAt(1).performClick(); // 最新
        // The first row keeps its old name until the new order is shown, so the wait polls that
        // name until it becomes the newest circle's.
        until(() -> "跑步打卡".contentEquals(((TextView) circleList(root).getChildAt(0).findViewById(R.id.rtvName)).getText()));
        assertEquals("跑步打卡", ((TextView) circleList(root).getChildAt(0).findViewById(R.id.rtvName)).getText().toString());
    }

    @Test
    public void tagDialogOpenAtRotationDoesNotCrash() throws Exception {
        ForumJobs.signIn();
        Intent open = new Intent().putExtra("intent_select_type", 2).putExtra("intent_select_type_is_choose", true);
        // The controller is kept so that the same activity can be recreated, as a configuration
        // change would.
        org.robolectric.android.controller.ActivityController<SelectCirclesActivity> controller =
                Robolectric.buildActivity(SelectCirclesActivity.class, open).setup();
        SelectCirclesActivity picker = controller.get();
        View root = picker.findViewById(android.R.id.content);
        until(() -> circleList(root) != null);
        circleList(root).getChildAt(0).performClick();
        until(() -> picker.getSupportFragmentManager().findFragmentByTag("TagSelectDialog") != null);
        // recreate destroys the picker and builds a new instance from its saved state. The test
        // passes when this neither throws nor brings the tag dialog back.
        SelectCirclesActivity rotated = controller.recreate().get();
        until(() -> rotated.getSupportFragmentManager().findFragmentByTag("TagSelectDialog") == null);
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("TagSelectDialog"));
    }
}
