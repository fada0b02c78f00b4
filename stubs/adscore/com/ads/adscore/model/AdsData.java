// Stand-in for an ad's content: image, title, click target and tracking.
package com.ads.adscore.model;

import java.util.List;

public class AdsData {
    private String title, imageUrl, clickUrl, deeplink;
    private List<Tracking> tracking;

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getClickUrl() { return clickUrl; }
    public String getDeeplink() { return deeplink; }
    public List<Tracking> getTracking() { return tracking; }
}
