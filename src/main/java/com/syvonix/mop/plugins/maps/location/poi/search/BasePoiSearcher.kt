package com.syvonix.mop.plugins.maps.location.poi.search

/**
 * Keeps the two callbacks of a POI searcher: nearby results go to nearbyCallback (also getCallback()),
 * keyword results to keywordCallback.
 */
abstract class BasePoiSearcher : PoiSearcher {
    override var nearbyCallback: PoiCallback? = null
    override var keywordCallback: PoiCallback? = null

    override fun getCallback(): PoiCallback? = nearbyCallback

    override fun clear() {
        cancelNearby()
        cancelKeyword()
        nearbyCallback = null
        keywordCallback = null
    }

}
