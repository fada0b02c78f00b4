package com.pribevan.hz_ads

import com.alibaba.fastjson.JSON
import com.pribevan.hz_ads.model.AdsEnum
import com.pribevan.hz_ads.model.AdsModel
import com.pribevan.hz_ads.model.ErrorEnum
import com.pribevan.mvp.utils.SPUtil_MMKV

/**
 * The ad positions the app has from the ad config (saved as JSON), and the ad requests for the
 * splash, the feeds and articles. A request needs an enabled position of its kind (and channel);
 * the ad network itself is not reached here (ads are a vendor service), so a request with a
 * position is answered with no ads.
 */
object AdsUtil {
    private const val CONFIG_KEY = "hz_ads_config"

    fun saveAdsConfig(config: String?) {
        SPUtil_MMKV.get().put(CONFIG_KEY, config ?: "")
    }

    fun hasSavedConfig(): Boolean = !SPUtil_MMKV.get().getString(CONFIG_KEY, "").isNullOrEmpty()

    /** The enabled positions of one kind, for a channel when one is given. */
    fun positions(type: AdsEnum, channelId: String?): List<AdsModel> {
        val json = SPUtil_MMKV.get().getString(CONFIG_KEY, "")
        if (json.isNullOrEmpty()) return emptyList()
        val all = try {
            JSON.parseArray(json, AdsModel::class.java) ?: emptyList()
        } catch (e: Exception) {
            emptyList<AdsModel>()
        }
        return all.filter {
            it.advertisementEnable && it.advertisementType == type.index &&
                    (channelId == null || it.channelId.isEmpty() || it.channelId == channelId) &&
                    (channelId == null || !it.exclusionChannels.contains(channelId))
        }.sortedBy { it.positionSort }
    }

    private fun request(type: AdsEnum, channelId: String?, callback: AdCallback) {
        if (!hasSavedConfig()) {
            callback.onNoAds(ErrorEnum.NO_CONFIG)
            return
        }
        if (positions(type, channelId).isEmpty()) {
            callback.onNoAds(ErrorEnum.NO_POSITION)
            return
        }
        callback.onNoAds(ErrorEnum.NO_ADS)
    }

    fun getSplashAds(callback: AdCallback, isHotStart: Boolean) = request(AdsEnum.SPLASH, null, callback)

    fun getFeedAds(channelId: String?, callback: AdCallback) = request(AdsEnum.FEED_BANNER, channelId, callback)

    fun getArticleAds(channelId: String?, callback: AdCallback) = request(AdsEnum.ARTICLE, channelId, callback)
}
