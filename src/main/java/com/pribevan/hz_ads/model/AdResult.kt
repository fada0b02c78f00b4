package com.pribevan.hz_ads.model

import com.ads.adscore.model.AdsData

/**
 * One ad to show: the configured position it fills and the ad content.
 */
data class AdResult(val adsModel: AdsModel, val adsData: AdsData)
