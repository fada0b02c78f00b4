package com.android.grrb.greenhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void postsATextArticleToTheColumn() throws Exception {
        ACache.get(ReadApplication.getInstance()).put("login", "{\"uid\":1}");
        Intent intent = new Intent(ReadApplication.getInstance(), PublishActivity.class).putExtra("intent_cid", 2);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        assertTrue(GrrbTests.idleUntil(() -> publish.mCurrentColumnId != 0, 10000));
        ((EditText) publish.findViewById(R.id.edit_title)).setText("小区门口新装了充电桩");
        ((EditText) publish.findViewById(R.id.edit_content)).setText("晚上回家停车充电方便多了。");
        GrrbTests.screenshot(publish, "PublishActivity");
        publish.findViewById(R.id.text_commit).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), GrrbTests.idleUntil(publish::isFinishing, 10000));
        assertEquals("上传稿件成功!!", ShadowToast.getTextOfLatestToast());
    }
}
