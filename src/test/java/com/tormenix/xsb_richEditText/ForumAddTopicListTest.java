/*
 * Starts the ForumJobs server once for the class and signs in before building the topic list
 * screen. Rows load asynchronously, so each check waits with until for the expected count of title
 * views: three at first, then one after a search through the IME search action. Clicking the
 * remaining row finishes the screen with RESULT_OK and the chosen topic, whose id is checked.
 */
package com.tormenix.xsb_richEditText;

import static com.tormenix.xsb_richEditText.ForumJobs.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.ForumAddTopicListActivity;
import com.tormenix.xsb_richEditText.widget.ForumTopicBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic list (topic/list): a search narrows it; the picked topic goes back as TO_TOPIC_LIST_REQUEST_CHOOSE. */
@RunWith(RobolectricTestRunner.class)
public class ForumAddTopicListTest {
    @BeforeClass
    public static void serve() {
        ForumJobs.serve();
    }

    /** The rows' topic titles (the list also holds the refresh header and footer). */
    private static java.util.List<TextView> rows(RecyclerView list) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // findViewById returns null for children without tv_title, and that is how the
            // non-topic children are dropped.
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_title);
            if (tv != null) out.add(tv);
        }
        return out;
    }

    @Test
    public void searchedTopicIsPicked() throws Exception {
        ForumJobs.signIn();
        ForumAddTopicListActivity screen = Robolectric.buildActivity(ForumAddTopicListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.xrv_content);
        until(() -> rows(list).size() == 3);
        assertEquals(3, rows(list).size());

        EditText search = screen.findViewById(R.id.ret_search);
        search.setText("晨");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which is what
        // runs the query here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> rows(list).size() == 1);
        assertEquals("#晨跑", rows(list).get(0).getText().toString());

        ((android.view.View) rows(list).get(0).getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The topic comes back as a Serializable extra under the same key the class comment names.
        ForumTopicBean topic = (ForumTopicBean) shadowOf(screen).getResultIntent().getSerializableExtra("TO_TOPIC_LIST_REQUEST_CHOOSE");
        assertEquals("3", topic.getId());
    }
}
