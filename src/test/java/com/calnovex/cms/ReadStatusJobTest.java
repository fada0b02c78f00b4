/*
 * Exercises the app's content providers through a set-up screen's context. ReadStatusHelper marks
 * news id 42 as read and must report only that id as read. A favourite row is then inserted into
 * CollectProvider and read back by its news id.
 */
package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.provider.CollectColumn;
import com.calnovex.cms.provider.CollectProvider;
import com.calnovex.cms.welcome.ui.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reader database through its content providers: read marks and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ReadStatusJobTest {

    @Test
    public void readMarksAndFavouritesAreKept() {
        // Any set-up activity would do here; PrivacyActivity only supplies the Context for the
        // helper and the ContentResolver.
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertFalse(ReadStatusHelper.isRead(screen, 42));
        ReadStatusHelper.newsRead(screen, 42);
        assertTrue(ReadStatusHelper.isRead(screen, 42));
        assertFalse(ReadStatusHelper.isRead(screen, 43));

        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", "标题");
        values.put("COLLECT_NEWSID", 42);
        screen.getContentResolver().insert(CollectProvider.CONTENT_URI, values);
        try (Cursor c = screen.getContentResolver().query(CollectProvider.CONTENT_URI, CollectColumn.PROJECTION_COLLECT,
                "COLLECT_NEWSID = ?", new String[]{"42"}, null)) {
            assertTrue(c.moveToFirst());
            // Columns are read by position within PROJECTION_COLLECT: index 1 must be the title
            // and index 7 the news id, so reordering that projection breaks these checks.
            assertEquals("标题", c.getString(1));
            assertEquals(42, c.getInt(7));
        }
    }
}
