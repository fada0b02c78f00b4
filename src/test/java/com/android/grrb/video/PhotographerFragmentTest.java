/*
 * Robolectric tests of the video screens, drawn with native graphics so that screenshots render.
 * The first two tests open the home screen's second bottom tab and find PhotographerFragment by
 * its tag. They wait until its grid adapter has data and a header. One then praises rows 1 and 2
 * and expects each count to rise by one; the other taps the header image and checks the next
 * screen's texts. The last two put NormalVideoFragment or SmallVideoFragment for column argument
 * 13 into the home's content frame. They tap a titled row and expect the started intent to carry
 * article 21.
 */
package com.android.grrb.video;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.ReadApplication;
import com.android.grrb.HomeActivity;
import com.android.grrb.HomeActivityTest;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotographerFragmentTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /** The grid comes with its 随手拍 header; praising the first and the second video shows each row's new count. */
    @Test
    public void videoTabShowsTheVideoGrid() throws Exception {
        // The configuration is loaded before HomeActivity is built, because setup() runs onCreate
        // at once.
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        // Index 1 is the second entry of the bottom bar; the lookup below finds its fragment under
        // the tag 视频.
        tabs.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        // Holder so the polling lambda can hand the found grid out to the loop below.
        RecyclerView[] list = new RecyclerView[1];
        // The fragment, its view and the adapter appear asynchronously, so each is null-checked on
        // every poll. The grid counts as ready only with more than one data item and a header.
        // With the header at adapter position 0, positions 1 and 2 are then data rows.
        assertTrue(GrrbTests.idleUntil(() -> {
            PhotographerFragment video = (PhotographerFragment) home.getSupportFragmentManager().findFragmentByTag("视频");
            View root = video == null ? null : video.getView();
            list[0] = root == null ? null : root.findViewById(R.id.recycler);
            return list[0] != null && list[0].getAdapter() instanceof BaseQuickAdapter
                    && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() > 1
                    && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getHeaderLayoutCount() > 0;
        }, 15000));
        for (int row = 1; row <= 2; row++) {
            // row changes on each pass, so an effectively final copy is made for the lambda below.
            int position = row;
            View item = list[0].getLayoutManager().findViewByPosition(position);
            // The expected text is computed before the click: a row showing 7 must show 8
            // afterwards.
            String praised = String.valueOf(Integer.parseInt(((TextView) item.findViewById(R.id.text_likenum)).getText().toString()) + 1);
            item.findViewById(R.id.layout_like).performClick();
            // The row view is looked up again on every poll instead of reusing item, because
            // RecyclerView can rebind or swap the view when the count changes.
            assertTrue("row " + row + " shows " + praised, GrrbTests.idleUntil(() -> praised.equals(((TextView) list[0].getLayoutManager()
                    .findViewByPosition(position).findViewById(R.id.text_likenum)).getText().toString()), 10000));
        }
        GrrbTests.screenshot(home, "HomeActivity_video");
    }

    @Test
    public void theVideoTabsHeaderOpensItsSubColumnsGrid() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        tabs.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        View[] header = new View[1];
        assertTrue(GrrbTests.idleUntil(() -> {
            PhotographerFragment video = (PhotographerFragment) home.getSupportFragmentManager().findFragmentByTag("视频");
            RecyclerView grid = video == null || video.getView() == null ? null : video.getView().findViewById(R.id.recycler);
            BaseQuickAdapter<?, ?> adapter = grid == null ? null : (BaseQuickAdapter<?, ?>) grid.getAdapter();
            // The header's image view is the tap target; a missing adapter or a header count of 0
            // keeps the poll going.
            header[0] = adapter == null || adapter.getHeaderLayoutCount() == 0 ? null : adapter.getHeaderLayout().findViewById(R.id.image);
            return header[0] != null;
        }, 15000));
        header[0].performClick();
        // The header tap must have started PhotographerActivity; GrrbTests.next hands back that
        // screen for the text checks.
        PhotographerActivity photos = GrrbTests.next(home);
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(photos, "随手拍") != null && UserTests.findText(photos, "图说：清晨的港口") != null, 10000));
        GrrbTests.screenshot(photos, "PhotographerActivity");
    }
    /** Nothing in the tree starts this list (HomeVideoFragment, its host, has no creator): shown where the home screen shows a tab. */
    @Test
    public void theVideoListShowsAColumnsVideosAndOpensOne() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        // The fragment takes its column from intent_cid; the expected title and article 21 belong
        // to the value 13 given here.
        args.putInt("intent_cid", 13);
        // commitNow attaches the fragment and creates its view synchronously, so the recycler
        // lookup on the next line finds it.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, NormalVideoFragment.newInstance(args)).commitNow();
        GrrbTests.tapRow(home.findViewById(R.id.frame_content).findViewById(R.id.recycler), "视频：三分钟看懂新版医保报销流程");
        // getNextStartedActivity also takes the intent off Robolectric's queue, so it is read only
        // once.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        // The tapped row goes out as a serialized Article under "article", and its file id must be
        // 21.
        org.junit.Assert.assertEquals(21, ((com.android.grrb.home.bean.Article) opened.getSerializableExtra("article")).getFileID());
    }
    /** Nothing in the tree starts this grid either: shown where the home screen shows a tab. */
    @Test
    public void theShortVideoGridShowsAColumnsVideosAndOpensOne() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("intent_cid", 13);
        // Same setup as the test above with SmallVideoFragment, so both fragments are held to the
        // same column, row and article.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, SmallVideoFragment.newInstance(args)).commitNow();
        GrrbTests.tapRow(home.findViewById(R.id.frame_content).findViewById(R.id.recycler), "视频：三分钟看懂新版医保报销流程");
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(21, ((com.android.grrb.home.bean.Article) opened.getSerializableExtra("article")).getFileID());
    }
}
