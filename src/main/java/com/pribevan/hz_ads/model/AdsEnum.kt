package com.pribevan.hz_ads.model

/**
 * The ad positions of the config (advertisementType).
 */
enum class AdsEnum(val index: Int) {
    SPLASH(1),
    FEED_BANNER(2),
    FEED_ARTICLE(3),
    ARTICLE(4),
    HOME_DIALOG(5)
}
