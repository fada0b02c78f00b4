package com.syvonix.mop.plugins.maps.location.poi.search

import com.syvonix.mop.plugins.maps.location.model.PoiData

/**
 * Answer of one POI search: the places found (and, for nearby searches, the city), or why none.
 * The searchers report through onResult/onError, which hand on to onSuccess/onFailure.
 */
interface PoiCallback {
    fun onSuccess(list: List<PoiData>?, message: String?)

    fun onFailure(message: String?)

    fun onResult(list: List<PoiData>?, message: String?) = onSuccess(list, message)

    fun onError(message: String?) = onFailure(message)
}
