// Stand-in for an ad tracking entry (used as a type).
package com.ads.adscore.model;

public class Tracking {}
