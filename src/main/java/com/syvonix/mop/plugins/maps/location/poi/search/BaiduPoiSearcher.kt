/*
 * Runs Baidu searches behind the same contract. The nearby search reverse-geocodes the point and
 * takes the POIs returned around it. The keyword search runs a POI nearby search filtered by the
 * keyword. Each SDK object sits in a wrapper that remembers its listener, and every call attaches
 * a new listener with a cancelled flag. Releasing a wrapper sets that flag and destroys the SDK
 * object, so late results are ignored. A used flag per operation, cleared when the callback fires,
 * decides whether the wrapper is reused or recreated. Both paths rebuild each address so the
 * region prefix appears once.
 */
package com.syvonix.mop.plugins.maps.location.poi.search

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.syvonix.mop.plugins.maps.location.model.PoiData
import com.syvonix.mop.plugins.maps.map.model.LatLng

class BaiduPoiSearcher : BasePoiSearcher() {

    private var geoCoder: BaiduGeoCoder? = null
    private var poiSearch: BaiduPoiSearch? = null

    private var nearbyUsed = false
    private var keywordUsed = false

    override fun searchNearby(latLng: LatLng, page: Int) {
        // A previous nearby request has not called back yet, so its coder is destroyed and a new
        // one is created below.
        if (nearbyUsed) {
            geoCoder?.destroy()
            geoCoder = null
        }
        nearbyUsed = true

        val mGeoCoder = geoCoder ?: BaiduGeoCoder().also { geoCoder = it }
        mGeoCoder.setListener(object : BaiduGeoListener() {
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                nearbyUsed = false
                if (isCancelled) return
                // RESULT_NOT_FOUND is also treated as success, so an empty or null poiList goes to
                // onResult rather than to onError.
                if (result?.error == SearchResult.ERRORNO.NO_ERROR || result?.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // Nearby results also pass the city from the reverse-geocoded address detail
                    // as the second argument; keyword results pass null.
                    getCallback()?.onResult(result.poiList?.map { item ->
                        val province = item.province ?: ""
                        val city = item.city ?: ""
                        val area = item.area ?: ""
                        // Strips whichever region prefix the raw address starts with, trying the
                        // longest combinations first; the full region is then prepended again
                        // below. For province P, city C, area D and address CDx, only the CD
                        // prefix matches, leaving x, and the output is PCDx. Empty region parts
                        // make their removePrefix calls no-ops.
                        val address = (item.address)
                            .removePrefix("${province}${city}${area}")
                            .removePrefix("${province}${city}")
                            .removePrefix("${province}${area}")
                            .removePrefix(province)
                            .removePrefix("${city}${area}")
                            .removePrefix(city)
                            .removePrefix(area)

                        PoiData(
                            item.name,
                            "${province}${city}${area}${address}",
                            item.location.latitude,
                            item.location.longitude,
                            item.city
                        )
                    }, result.addressDetail.city)
                } else {
                    // The error text is baidu: followed by the error's string form, or baidu:null
                    // when the result itself is null.
                    getCallback()?.onError("baidu:${result?.error?.toString()}")
                }
            }
        })

        // The page is passed as page - 1, so caller page 1 is sent as 0. The query asks for up to
        // 20 POIs within a radius of 5000.
        val query = ReverseGeoCodeOption()
            .pageSize(20)
            .pageNum(page - 1)
            .location(com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude))
            .radius(5000)
            .extensionsRoad(true)
            .newVersion(1)
        mGeoCoder.reverseGeoCode(query)
    }

    /**
     * Unlike the AMap version, cancelling destroys the coder and drops it, so the next search
     * always builds a new one.
     */
    override fun cancelNearby() {
        geoCoder?.destroy()
        geoCoder = null
    }

    override fun searchKeyword(keyword: String, latLng: LatLng, page: Int) {
        if (keywordUsed) {
            poiSearch?.release()
            poiSearch = null
        }
        keywordUsed = true

        val mPoiSearch = poiSearch ?: BaiduPoiSearch().also { poiSearch = it }
        mPoiSearch.setListener(object : BaiduPoiListener() {
            override fun onGetPoiResult(result: PoiResult?) {
                keywordUsed = false
                if (isCancelled) return
                if (result?.error == SearchResult.ERRORNO.NO_ERROR || result?.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    keywordCallback?.onResult(result.allPoi?.map { item ->
                        val province = item.province ?: ""
                        val city = item.city ?: ""
                        val area = item.area ?: ""
                        val address = (item.address)
                            .removePrefix("${province}${city}${area}")
                            .removePrefix("${province}${city}")
                            .removePrefix("${province}${area}")
                            .removePrefix(province)
                            .removePrefix("${city}${area}")
                            .removePrefix(city)
                            .removePrefix(area)

                        PoiData(
                            item.name,
                            "${province}${city}${area}${address}",
                            item.location.latitude,
                            item.location.longitude,
                            item.city
                        )
                    }, null)
                } else {
                    keywordCallback?.onError("baidu:${result?.error?.toString()}")
                }
            }
        })

        // The radius is Integer.MAX_VALUE, far wider than the 5000 used for nearby searches;
        // paging matches the nearby path.
        val query = PoiNearbySearchOption()
            .pageCapacity(20)
            .pageNum(page - 1)
            .location(com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude))
            .radius(Integer.MAX_VALUE)
            .keyword(keyword)

        mPoiSearch.searchNearby(query)
    }

    override fun cancelKeyword() {
        poiSearch?.release()
        poiSearch = null
    }

    /**
     * Drops both wrappers after the base class clears its own state, so the next search of either
     * kind creates new SDK objects.
     */
    override fun clear() {
        super.clear()
        geoCoder = null
        poiSearch = null
    }

    /**
     * Keeps the listener alongside the SDK object so that release can flag the listener before
     * destroying the search.
     */
    private class BaiduPoiSearch {

        private val poiSearch = PoiSearch.newInstance()

        private var listener: BaiduPoiListener? = null

        fun setListener(listener: BaiduPoiListener) {
            poiSearch.setOnGetPoiSearchResultListener(listener)
            this.listener = listener
        }

        fun searchNearby(option: PoiNearbySearchOption) {
            poiSearch.searchNearby(option)
        }

        /**
         * Flags first, so any callback delivered after this point returns early.
         */
        fun release() {
            listener?.markCancelled()
            poiSearch.destroy()
        }

    }


    private abstract class BaiduPoiListener : OnGetPoiSearchResultListener {

        private var cancelled = false
        val isCancelled: Boolean
            get() = cancelled

        fun markCancelled() {
            cancelled = true
        }

        /**
         * Detail and indoor callbacks are unused; only list results from searchNearby are handled.
         */
        override fun onGetPoiDetailResult(result: PoiDetailResult?) {
        }

        override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        }

        override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
        }

    }

    private class BaiduGeoCoder {

        private val geoCoder = GeoCoder.newInstance()

        private var listener: BaiduGeoListener? = null

        fun setListener(listener: BaiduGeoListener) {
            geoCoder.setOnGetGeoCodeResultListener(listener)
            this.listener = listener
        }

        fun reverseGeoCode(option: ReverseGeoCodeOption) {
            geoCoder.reverseGeoCode(option)
        }

        /**
         * Same order as release: flag the listener, then destroy the coder.
         */
        fun destroy() {
            listener?.markCancelled()
            geoCoder.destroy()
        }
    }

    private abstract class BaiduGeoListener : OnGetGeoCoderResultListener {

        private var cancelled = false
        val isCancelled: Boolean
            get() = cancelled

        fun markCancelled() {
            cancelled = true
        }

        override fun onGetGeoCodeResult(result: GeoCodeResult?) {
        }

    }
}
