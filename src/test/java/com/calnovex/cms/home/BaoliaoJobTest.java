/*
 * The tests fill the form's content, name and phone fields, tap commit and read the latest toast.
 * sendWithTwoPictures opens the form from the home drawer, writes two JPEGs to the cache directory
 * and hands them to the form as the album's result bundle. When bucketReachable is false it stops
 * the HomeJobs test server before commit, so the picture upload fails; the server is started again
 * in finally in both cases. The success test then reads the fragment's private postBean by
 * reflection and fetches each picture address it holds.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.home.model.BaoliaoPostBean;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeBaoliaoFragment;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** 报料: a report with contact details goes to the stand-in, which accepts it; its pictures go to the upload bucket first. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoJobTest extends HomeJobs {

    @Test
    public void textReportIsSent() throws Exception {
        BaoLiaoActivity screen = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        // One and a half seconds of looper time let the form finish setting up before its fields
        // are filled.
        idle(1500);
        ((EditText) screen.findViewById(R.id.et_baoliao_content)).setText("小区门口路灯坏了一周");
        ((EditText) screen.findViewById(R.id.et_baoliao_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_baoliao_phone)).setText("13800000000");
        screen.findViewById(R.id.btn_commit_bl).performClick();
        idle(2000);
        // The expected text comes from the app's string resource, so it follows any change to the
        // wording.
        assertEquals(screen.getString(R.string.ask_submint_success), ShadowToast.getTextOfLatestToast());
    }

    /** From the drawer's 报料: the form filled in, two pictures picked from the album, sent. */
    private static BaoLiaoActivity sendWithTwoPictures(boolean bucketReachable) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The write permission is granted before the form handles or sends the picture files.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle(2000);
        // tap finds the drawer row showing 报料 and clicks it; for a row out of sight it clicks by
        // adapter position.
        tap(home.findViewById(R.id.list_left_drawer), "报料");
        // follow waits up to 6 s for the started screen and throws unless it is BaoLiaoActivity.
        BaoLiaoActivity screen = follow(home, BaoLiaoActivity.class);
        ((EditText) screen.findViewById(R.id.et_baoliao_content)).setText("路口积水，车辆绕行");
        ((EditText) screen.findViewById(R.id.et_baoliao_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_baoliao_phone)).setText("13800000000");
        GridView pictures = screen.findViewById(R.id.grideview_images_bl);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);   // the add tile, then 相册 in its menu
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        idle(600);
        // Each pass writes a 60 by 40 JPEG at quality 90 as picked0.jpg and then picked1.jpg.
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(screen.getCacheDir(), "picked" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(file.getPath());
        }
        Bundle result = new Bundle();   // what the album answers
        // These two keys are the ones this result bundle gives the form: the media kind and the
        // list of paths.
        result.putString("mediaType", "picture");
        result.putSerializable("dataList", picked);
        // The form's pending start-for-result is taken and answered with RESULT_OK, so the album
        // screen itself never runs.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtras(result));
        if (!bucketReachable) server.StandInServer.stop();
        try {
            screen.findViewById(R.id.btn_commit_bl).performClick();
            // Four seconds of looper time cover the picture uploads and the post that follows.
            idle(4000);
        } finally {
            // Restarting in finally keeps the server up for the other tests of the class even if
            // the click throws.
            server.StandInServer.start();
        }
        return screen;
    }

    @Test
    public void reportWithTwoPicturesIsSent() throws Exception {
        BaoLiaoActivity screen = sendWithTwoPictures(true);
        assertEquals(screen.getString(R.string.ask_submint_success), ShadowToast.getTextOfLatestToast());
        java.lang.reflect.Field sent = HomeBaoliaoFragment.class.getDeclaredField("postBean");
        sent.setAccessible(true);
        // The form's first fragment is cast to read HomeBaoliaoFragment's private postBean; any
        // other fragment at index 0 makes this throw.
        BaoliaoPostBean report = (BaoliaoPostBean) sent.get(screen.getSupportFragmentManager().getFragments().get(0));
        assertEquals(2, report.attachmentBean.pics.size());
        // Each address must answer 200 with a non-empty body, showing the upload stored the
        // picture.
        for (String picture : report.attachmentBean.pics) {   // the stand-in's bucket holds each picture the report names
            HttpURLConnection get = (HttpURLConnection) new URL(picture).openConnection();
            assertEquals(200, get.getResponseCode());
            assertTrue(get.getInputStream().readAllBytes().length > 0);
        }
    }

    @Test
    public void failedPictureUploadSaysSo() throws Exception {
        BaoLiaoActivity screen = sendWithTwoPictures(false);
        assertEquals(screen.getString(R.string.upload_fail), ShadowToast.getTextOfLatestToast());
    }
}
