package com.pribevan.hz_ads

import com.pribevan.hz_ads.model.AdResult
import com.pribevan.hz_ads.model.ErrorEnum

/**
 * The outcome of an ad request.
 */
interface AdCallback {
    fun onGetAds(adResultList: List<AdResult>)

    fun onError(error: String)

    fun onNoAds(errorEnum: ErrorEnum)
}
