/*
 * Exercises SettingActivity without a server. One test picks the third font size in the dialog and
 * checks the value saved in ACache and the label shown. The other test writes a file into the
 * image cache folder and cleans the cache. It then checks that the file is gone, the size reads "0
 * B", and the cached login is still there.
 */
package com.android.grrb.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import vellavio.android.com.depends.cache.ACache;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    @Test
    public void fontSizeIsSavedForArticlePages() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_fontsize).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radioButton3)).setChecked(true);
        dialog.findViewById(R.id.text_ok).performClick();
        // The third option is saved under "detailFontSize" as the string "2", and the label reads
        // "大".
        assertEquals("2", ACache.get(activity).getAsString("detailFontSize"));
        assertEquals("大", ((TextView) activity.findViewById(R.id.set_fonstsize)).getText().toString());
        GrrbTests.screenshot(activity, "SettingActivity");
    }

    @Test
    public void cleaningTheCacheKeepsTheLogin() throws Exception {
        UserTests.loginAs(1, "读者甲", "13800000001");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 2048-byte file is written under image_manager_disk_cache in the cache folder, so the
        // cleaning has something to delete and a size to bring down to zero.
        File cached = new File(activity.getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        activity.findViewById(R.id.layout_clean).performClick();
        // text_1 in the confirmation dialog starts the cleaning.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_1).performClick();
        assertFalse(cached.exists());
        assertEquals("0 B", ((TextView) activity.findViewById(R.id.text_length)).getText().toString());
        // Cleaning must not remove the "login" entry cached at the start of the test.
        assertNotNull(ACache.get(activity).getAsString("login"));
    }
}
