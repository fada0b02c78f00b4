// Stand-in for the ad event kinds.
package com.ads.adscore.model;

public enum AdsEvent { IMP, CLICK }
