package com.pribevan.xsb_splash.response;

import java.util.List;

/**
 * One ad position of the ad config, saved as JSON for AdsUtil (fields as hz_ads AdsModel).
 */
public class HzResponse {
    public boolean advertisementEnable;
    public String advertisementName;
    public int advertisementPosition;
    public int advertisementType;
    public int articlePicPosition;
    public String channelId;
    public int hongzeAdType;
    public String hongzeId;
    public List<String> exclusionChannels;
    public int id;
    public String operatorName;
    public int positionSort;
    public String updateDatetime;
    public int launchType;
}
