/*
 * Checks the three lists a signed-in user sees: favourites, published posts and comments. Data is
 * either already on the server, or created first through the API with the call helper and then
 * shown by the activity. The comments test also deletes a chosen comment through the screen and
 * confirms it is gone both from the list and from the server.
 */
package com.android.grrb.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.network.HttpService;
import com.android.grrb.user.UserTests;
import com.android.grrb.user.adapter.MyCommentAdapter;
import com.android.grrb.welcome.callback.RequestCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user's own lists: favourites, posts and comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserListsTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * Runs a request through HttpService.request and idles until either callback fires. Success
     * stores the data and failure stores the error message, so the wait ends either way. On
     * failure the value returned is that string, cast to T without a check.
     */
    private static <T> T call(io.reactivex.Observable<T> request) throws Exception {
        // A one-element array lets the anonymous callback write a result that the enclosing method
        // can read.
        Object[] got = new Object[1];
        HttpService.request(request, new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onFail(String errorMsg) {
                got[0] = errorMsg;
            }
        });
        // Fails the test if neither callback has fired within 10 s.
        assertTrue(GrrbTests.idleUntil(() -> got[0] != null, 10000));
        return (T) got[0];
    }

    @Test
    public void favouritesListTheUsersFavourites() throws Exception {
        UserTests.loginAs(1, "读者甲", "13800000001");
        CollectArticlesActivity activity = Robolectric.buildActivity(CollectArticlesActivity.class).setup().get();
        // User 1 is expected to have exactly two favourites on the server.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(activity.findViewById(R.id.recycler)) == 2, 10000));
        GrrbTests.screenshot(activity, "CollectArticlesActivity");
    }

    @Test
    public void postsListWhatTheUserPublished() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        // The post is saved for user 2 through the API before the activity opens, so its title
        // must appear in the list.
        call(HttpService.getInstance().getApi().saveArticle(RequestBody.create(MediaType.parse("application/json"),
                "{\"userID\":2,\"title\":\"小区里的劳动者\",\"content\":\"随手拍\"}")));
        MyCreatArticlesActivity activity = Robolectric.buildActivity(MyCreatArticlesActivity.class).setup().get();
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(activity, "小区里的劳动者") != null, 10000));
        GrrbTests.screenshot(activity, "MyCreatArticlesActivity");
    }

    @Test
    public void commentsListAndASelectedCommentIsDeleted() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        // A comment by user 2 with a known text is posted first, so the test has a row it can pick
        // out and delete.
        call(HttpService.getInstance().getApi().postComment(1, 31, 0, -1, 2, "读者乙", "这条评论稍后删除"));
        UserCenterCommentActivity activity = Robolectric.buildActivity(UserCenterCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(activity, "这条评论稍后删除") != null, 10000));
        // The count is taken once the new comment shows, so the later check expects exactly one
        // row fewer.
        int before = UserTests.itemCount(list);
        GrrbTests.screenshot(activity, "UserCenterCommentActivity");

        // The delete button is tapped twice: once before the matching row is selected and once
        // after. The item clicks come between the two taps.
        activity.findViewById(R.id.comment_delete).performClick();
        MyCommentAdapter adapter = (MyCommentAdapter) list.getAdapter();
        // The adapter's item-click listener is called directly for each row with the marked text,
        // rather than tapping row views.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("这条评论稍后删除".equals(adapter.getData().get(i).getContent())) {
                adapter.getOnItemClickListener().onItemClick(adapter, list, i);
            }
        }
        activity.findViewById(R.id.comment_delete).performClick();
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(list) == before - 1, 10000));
        // Fetches user 2's comment list again from the server, with arguments 2 and 0, and
        // requires that no entry still has the deleted text.
        assertEquals(0, call(HttpService.getInstance().getApi().getMyCommentList(2, 0)).getList().stream()
                .filter(c -> "这条评论稍后删除".equals(c.getContent())).count());
    }
}
