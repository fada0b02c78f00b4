// Stand-in for the ad SDK helper: opens an ad's deep link on the device; tracking reports go nowhere.
package com.ads.adscore.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ads.adscore.model.Tracking;

import java.util.List;

public class AdsHelper {
    private static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() { return INSTANCE; }

    /** There is no ad service to report to: the event is dropped. */
    public void upAdsEvent(String event, List<Tracking> trackingList) {}

    /** Opens the deep link if an app on the device takes it, else the click URL. */
    public void adsJump(Context context, String clickUrl, String deeplink) {
        if (open(context, deeplink)) return;
        open(context, clickUrl);
    }

    private static boolean open(Context context, String url) {
        if (url == null || url.isEmpty()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
