/*
 * Declares the search, cancel and callback contract that both map-provider searchers implement.
 */
package com.syvonix.mop.plugins.maps.location.poi.search

import com.syvonix.mop.plugins.maps.map.model.LatLng

interface PoiSearcher {

    fun searchNearby(latLng: LatLng, page: Int)

    fun cancelNearby()

    fun searchKeyword(keyword: String, latLng: LatLng, page: Int)

    fun cancelKeyword()

    fun getCallback(): PoiCallback?

    var nearbyCallback: PoiCallback?

    var keywordCallback: PoiCallback?

    fun clear()

    object Holder

    object Releaser {
        /**
         * Cancels both operations; the callbacks are not touched here.
         */
        fun release(poiSearcher: PoiSearcher) {
            poiSearcher.cancelNearby()
            poiSearcher.cancelKeyword()
        }
    }
}
