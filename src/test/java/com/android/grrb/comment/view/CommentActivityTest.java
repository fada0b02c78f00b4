package com.android.grrb.comment.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.home.bean.Article;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void listsTheArticlesComments() throws Exception {
        Article article = new Article();
        article.setFileID(1);
        Intent intent = new Intent(ReadApplication.getInstance(), CommentActivity.class).putExtra("intent_article", article);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        assertTrue(GrrbTests.idleUntil(() -> {
            RecyclerView list = comments.findViewById(R.id.recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 10000));
        GrrbTests.screenshot(comments, "CommentActivity");
    }
}
