/*
 * Opens AlbumPreviewFromUriActivity on one Item passed through EXTRA_ITEM. It ticks that item's
 * CheckView and presses apply, then checks that the screen finishes with RESULT_OK. The result
 * intent must carry the apply flag and a one-element list holding the item's file path.
 */
package com.selrovel.xsb.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.ui.AlbumPreviewActivity;
import com.selrovel.xsb.imagepicker.ui.AlbumPreviewFromUriActivity;
import com.selrovel.xsb.imagepicker.ui.BasePreviewActivity;
import com.selrovel.xsb.imagepicker.widget.CheckView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

/** The preview of one picked file: it is checked and applied, and the result answers its path. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewTest {
    @Test
    public void checkedPictureIsAnsweredOnApply() {
        // The five arguments give the item an id of 7, a JPEG MIME type, a size of 1000, a
        // duration of 0 (a still picture) and the path that the result must echo back.
        Item item = new Item(7, "image/jpeg", 1000, 0, "/sdcard/DCIM/a.jpg");
        Intent intent = new Intent().putExtra(AlbumPreviewActivity.EXTRA_ITEM, item);
        AlbumPreviewFromUriActivity a = Robolectric.buildActivity(AlbumPreviewFromUriActivity.class, intent).setup().visible().get();
        // Work posted during setup runs first, so the check view is bound to the item before it is
        // clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CheckView check = a.findViewById(R.id.check_view);
        check.performClick();
        assertTrue(check.isChecked());
        a.findViewById(R.id.button_apply).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        Intent result = Shadows.shadowOf(a).getResultIntent();
        assertTrue(result.getBooleanExtra(BasePreviewActivity.EXTRA_RESULT_APPLY, false));
        // The path list must match exactly: a single element equal to the Item's path, with
        // nothing added or dropped.
        assertEquals(Collections.singletonList("/sdcard/DCIM/a.jpg"), result.getStringArrayListExtra(BasePreviewActivity.EXTRA_RESULT_SELECTION_PATH));
    }
}
