/*
 * Opens the app's home screen, goes to the 直播 page, taps a live room by its title, and checks that
 * the room screen shows that title and its post text. GrrbTests handles waiting, tapping and
 * screenshots, against the server that StandInServer starts once for the class.
 */
package vellavio.android.com.live.ui;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home strip's live column lists the rooms; a room opens with its title and posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveFragmentTest {
    /**
     * The settled rule from GrrbTests wraps each test.
     */
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void liveColumnListsRoomsAndARoomShowsItsTitle() throws Exception {
        HomeActivity home = GrrbTests.home();
        RecyclerView rooms = GrrbTests.homePage(home, "直播").findViewById(R.id.recycler);
        // The row text includes the [直播中] prefix, and the room's title is expected without that
        // prefix.
        GrrbTests.tapRow(rooms, "[直播中] 视频：跟着老师傅学电工");
        GrrbTests.screenshot(home, "LiveFragment");
        LiveDetailsActivity room = GrrbTests.next(home);
        // Waits for the title, with a limit of 10000 passed to idleUntil, and fails the assertion
        // if the title never appears.
        assertTrue(GrrbTests.idleUntil(() -> "视频：跟着老师傅学电工".contentEquals(room.getTitle()), 10000));
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(room, "高级技师讲解家庭电路安全常识。") != null, 10000));
        GrrbTests.screenshot(room, "LiveDetailsActivity");
    }
}
