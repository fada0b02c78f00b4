package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** 图集: a photo-set row opens its pictures, one page each, with the set's title and page count. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aPhotoSetOpensWithItsPictures() throws Exception {
        // a fresh process holds no sticky page event (earlier tests' logins post one)
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "11");
        row.put("title", "图说：清晨的港口");
        Activity list = Jobs.host();
        ActivityUtils.dealImageItemClick(list, row, 12);
        Intent open = Jobs.started(list);
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<ImageViewActivity> shown = Robolectric.buildActivity(ImageViewActivity.class, open).setup();
        ImageViewActivity gallery = shown.get();
        ViewPager pages = gallery.findViewById(R.id.image_viewpager);
        Jobs.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("1/4", ((TextView) gallery.findViewById(R.id.tv_page_header)).getText().toString());
        assertEquals("图说：清晨的港口", ((TextView) gallery.findViewById(R.id.tv_img_detail_title)).getText().toString());
        shown.pause().stop().destroy();   // the reader leaves: no later test's picture goes to this gallery
    }
}
