/*
 * Starts the home activity, grants the camera permission, opens 扫一扫 from the drawer, and feeds
 * QRCodeScanActivity a result directly through onScanQRCodeSuccess. Plain text must appear on the
 * scanner's window along with 复制. A link must open HomeServiceWebViewActivity at that link, with a
 * query beginning xky_deviceid=.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.QRCodeScanActivity;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 扫一扫 from the drawer: a code that is no link shows its text in the scanner's message, with 复制. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanJobTest extends HomeJobs {

    @Test
    public void plainTextCodeShowsItsText() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The camera permission is granted before the drawer entry is tapped, so the scanner opens
        // with the camera already allowed.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idle(2000);
        tap(home.findViewById(R.id.list_left_drawer), "扫一扫");
        QRCodeScanActivity scanner = follow(home, QRCodeScanActivity.class);
        scanner.onScanQRCodeSuccess("会议室 302 签到");   // what the scanner's camera reads
        idle(1000);
        assertTrue(shows(scanner.getWindow().getDecorView(), "会议室 302 签到") && shows(scanner.getWindow().getDecorView(), "复制"));
    }

    @Test
    public void linkCodeOpensItsPageWithTheSignAsItsQuery() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idle(2000);
        tap(home.findViewById(R.id.list_left_drawer), "扫一扫");
        QRCodeScanActivity scanner = follow(home, QRCodeScanActivity.class);
        scanner.onScanQRCodeSuccess("http://web.share.example/sign.html");
        HomeServiceWebViewActivity page = follow(scanner, HomeServiceWebViewActivity.class);
        String url = loadedUrl(page.getWindow().getDecorView());
        // Only the start of the address is checked; the device id value after xky_deviceid= is not
        // compared.
        assertTrue(url, url.startsWith("http://web.share.example/sign.html?xky_deviceid="));
    }
}
