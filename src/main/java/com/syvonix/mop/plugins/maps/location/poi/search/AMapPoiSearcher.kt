/*
 * Runs AMap POI searches for both operations of BasePoiSearcher: nearby searches inside a fixed
 * circle around a point, and keyword searches centred on a point. Each operation has its own
 * PoiSearch subclass instance. Every call installs a fresh listener that carries a cancelled flag;
 * cancelling sets that flag and detaches the listener, so any result that arrives afterwards is
 * dropped. A used flag per operation is set when a search starts and cleared when its callback
 * fires, and it decides whether the next call reuses the instance or cancels and replaces it.
 * Results become PoiData lists and errors become "amap:<code>" strings.
 */
package com.syvonix.mop.plugins.maps.location.poi.search

import android.content.Context
import android.util.Log
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.syvonix.mop.plugins.maps.location.model.PoiData
import com.syvonix.mop.plugins.maps.map.model.LatLng

class AMapPoiSearcher(private val context: Context) : BasePoiSearcher() {

    private var nearbySearch: AMapSearch? = null
    private var keywordSearch: AMapSearch? = null
    /**
     * Stays true while a nearby request has not yet called back; if it is still set at the next
     * call, the old instance is cancelled and discarded instead of reused.
     */
    private var nearbyUsed = false
    private var keywordUsed = false

    override fun searchNearby(latLng: LatLng, page: Int) {
        if (nearbyUsed) {
            nearbySearch?.cancel()
            nearbySearch = null
        }
        nearbyUsed = true

        var localNearbySearch = nearbySearch
        if (localNearbySearch == null) {
            try {
                // Any Throwable from construction is reported through onError and the method
                // returns, leaving nearbySearch null so the next call tries to build it again.
                localNearbySearch = AMapSearch(context)
            } catch (e: Throwable) {
                e.printStackTrace()
                val message = "高德PoiSearch：${e.message}"
                Log.e(TAG, message)
                getCallback()?.onError(message)
                return
            }
            nearbySearch = localNearbySearch
        }

        localNearbySearch.setListener(object : AMapListener() {
            override fun onPoiSearched(result: PoiResult?, errorCode: Int) {
                nearbyUsed = false
                if (isCancelled) return
                // Only code 1000 counts as success; a null pois list is passed on to onResult as a
                // null result.
                if (errorCode == 1000) {
                    getCallback()?.onResult(result?.pois?.map { item ->
                        PoiData(
                            item.title,
                            item.provinceName + item.cityName + item.adName + item.snippet,
                            item.latLonPoint.latitude,
                            item.latLonPoint.longitude,
                            item.cityName
                        )
                    }, null)
                } else {
                    getCallback()?.onError("amap:$errorCode")
                }
            }
        })

        //设置搜索条件
        val query = PoiSearch.Query("", "商务住宅|生活服务", "")
        query.pageSize = 20// 设置每页最多返回多少条poiitem
        query.pageNum = page// 设置查询页码
        localNearbySearch.query = query
        //设置以指定坐标为中心的圆形区域搜索范围
        localNearbySearch.setBound(
            PoiSearch.SearchBound(
                LatLonPoint(latLng.latitude, latLng.longitude), 5000
            )
        )
        //开始搜索
        localNearbySearch.searchPOIAsyn()
    }

    /**
     * Does not reset nearbyUsed, so a later searchNearby still replaces the instance if no
     * callback has fired.
     */
    override fun cancelNearby() {
        nearbySearch?.cancel()
    }

    override fun searchKeyword(keyword: String, latLng: LatLng, page: Int) {
        if (keywordUsed) {
            keywordSearch?.cancel()
            keywordSearch = null
        }
        keywordUsed = true

        if (keywordSearch == null) {
            //根据关键字搜索
            keywordSearch = AMapSearch(context)
        }
        keywordSearch?.setListener(object : AMapListener() {
            override fun onPoiSearched(result: PoiResult?, errorCode: Int) {
                keywordUsed = false
                if (isCancelled) return
                if (errorCode == 1000) {
                    // Keyword results go to keywordCallback, whereas nearby results go to
                    // getCallback().
                    keywordCallback?.onResult(result?.pois?.map { item ->
                        PoiData(
                            item.title,
                            item.provinceName + item.cityName + item.adName + item.snippet,
                            item.latLonPoint.latitude,
                            item.latLonPoint.longitude,
                            item.cityName
                        )
                    }, null)
                } else {
                    keywordCallback?.onError("amap:$errorCode")
                }
            }
        })

        val query = PoiSearch.Query(keyword, "")
        query.pageSize = 20// 设置每页最多返回多少条poiitem
        query.pageNum = page// 设置查询页码
        // Unlike the nearby search, no bound is set; the point is given only as the query
        // location.
        query.location = LatLonPoint(latLng.latitude, latLng.longitude)

        keywordSearch?.query = query
        //开始搜索
        keywordSearch?.searchPOIAsyn()
    }

    override fun cancelKeyword() {
        keywordSearch?.cancel()
    }

    override fun clear() {
        super.clear()
        nearbySearch = null
        keywordSearch = null
    }

    private class AMapSearch(context: Context) : PoiSearch(context, null) {

        private var listener: AMapListener? = null

        fun setListener(listener: AMapListener) {
            super.setOnPoiSearchListener(listener)
            this.listener = listener
        }

        fun cancel() {
            // Flagging the listener covers a result that is still delivered to it after it has
            // been detached by the null below.
            listener?.markCancelled()
            super.setOnPoiSearchListener(null)
        }

    }

    private abstract class AMapListener : PoiSearch.OnPoiSearchListener {

        private var cancelled = false
        val isCancelled: Boolean
            get() = cancelled

        fun markCancelled() {
            cancelled = true
        }

        override fun onPoiItemSearched(item: PoiItem?, errorCode: Int) {
            // 回调POI详情
        }
    }

    companion object {
        private const val TAG = "AMapPoiSearcher"
    }

}
