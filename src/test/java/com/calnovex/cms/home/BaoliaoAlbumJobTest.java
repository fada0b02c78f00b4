/*
 * Both tests drive the report form's picture grid the same way: putPhoto puts a JPEG into
 * MediaStore, a tap on the add tile and the popup's first button makes the form start the album
 * for a result, and that intent is used to build AlbumActivity. One test ticks the last cell's
 * check box, confirms, and passes the album's result intent back to the form with receiveResult.
 * The other taps the cell itself and checks which screen is started. HomeJobs' idle and until run
 * the main looper so that loading and clicks finish between steps.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.common.multiplechoicealbun.AlbumSingleShowActivity;
import com.calnovex.cms.util.multiplechoicealbun.AlbumActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** 报料 → 相册: the album lists the device's pictures; the one ticked goes back to the form as its picture. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoAlbumJobTest extends HomeJobs {

    @Test
    public void aTickedPictureJoinsTheReport() throws Exception {
        BaoLiaoActivity form = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        // putPhoto also grants the read, write and camera permissions, so the album can query
        // MediaStore without stopping at a permission prompt.
        putPhoto(form, "street.jpg", 60, 40);
        idle(1500);
        GridView pictures = form.findViewById(R.id.grideview_images_bl);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);   // the add tile, then 相册 in its menu
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        idle(600);
        // This takes the recorded start off the queue; the same intent is handed back at the end,
        // so the form's result handler sees its own request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), pick.getComponent().getClassName());

        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class, pick).setup();
        AlbumActivity album = controller.get();
        GridView grid = album.findViewById(R.id.myGrid);
        // until gives up silently after 6 s, so a grid that never fills fails on the next line
        // instead of here.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0);
        // The last laid-out cell is taken to be the photo put in above.
        CheckBox tick = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.select_pic_check);
        tick.performClick();
        // The button's label counts the ticked pictures, so one tick reads 完成(1).
        assertEquals("完成(1)", ((TextView) album.findViewById(R.id.ok_button)).getText().toString());
        album.findViewById(R.id.ok_button).performClick();
        assertTrue(album.isFinishing());
        Intent chosen = shadowOf(album).getResultIntent();
        // dataList carries one file path for each ticked picture.
        ArrayList<String> paths = chosen.getStringArrayListExtra("dataList");
        assertEquals(1, paths.size());

        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, chosen);
        idle(1000);
        // Before the result the grid held only the add tile, so a count of 2 shows exactly one
        // picture was added.
        assertEquals(2, pictures.getAdapter().getCount());   // the picture, then the add tile
    }

    @Test
    public void aTappedPictureOpensItsPreview() throws Exception {
        BaoLiaoActivity form = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        putPhoto(form, "street.jpg", 60, 40);
        idle(1500);
        GridView pictures = form.findViewById(R.id.grideview_images_bl);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        idle(600);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = album.findViewById(R.id.myGrid);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0);
        // Clicking the cell rather than its check box is what starts the preview.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumSingleShowActivity.class.getName(), preview.getComponent().getClassName());
    }
}
