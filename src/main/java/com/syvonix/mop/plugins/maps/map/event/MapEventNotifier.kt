/*
 * Turns map interactions into JSON events and delivers them to the applet side through
 * ExtFinEventHelper. Most notify methods pass an event name and an optional detail to
 * dispatchEvent, which wraps them with the mapId into one page-layer event on the shared
 * custom_event_onMapTask channel. Marker cluster clicks go to the service layer instead, as their
 * own mapMarkerClusterClick event through notifyServiceEvent. The object keeps no state between
 * calls.
 */
package com.syvonix.mop.plugins.maps.map.event

import com.syvonix.lib.applet.sdk.event.helper.ExtFinEventHelper
import com.syvonix.mop.plugins.maps.common.MapEventHelper
import com.syvonix.mop.plugins.maps.map.model.LatLng
import org.json.JSONArray
import org.json.JSONObject

/**
 * 地图事件通知器
 *
 * 统一管理所有地图事件的触发和通知
 *
 * 通知方式：
 * 1. notifyPageSubscribeHandler - 通知 page 层
 * 2. notifyServiceSubscribeHandler - 通知 service 层
 */
object MapEventNotifier {

    /**
     * Every page-layer event shares this channel name, and receivers tell events apart by the
     * eventName field inside the payload.
     */
    private const val EVENT_NAME = "custom_event_onMapTask"

    // ==================== Public API ====================

    fun notifyTap(mapId: String, longitude: Double, latitude: Double) {
        dispatchEvent(mapId, "tap", JSONObject().put("longitude", longitude).put("latitude", latitude))
    }

    fun notifyMarkerTap(mapId: String, markerId: Long?) {
        // JSONObject.NULL keeps the markerId key in the payload as JSON null when no id is given,
        // rather than dropping it.
        dispatchEvent(mapId, "markertap", JSONObject().put("markerId", markerId ?: JSONObject.NULL))
    }

    fun notifyCalloutTap(mapId: String, markerId: Long?) {
        dispatchEvent(mapId, "callouttap", JSONObject().put("markerId", markerId ?: JSONObject.NULL))
    }

    fun notifyUpdated(mapId: String) {
        dispatchEvent(mapId, "updated")
    }

    fun notifyRegionChange(
        mapId: String,
        begin: Boolean,
        causedBy: String? = null,
        rotate: Float? = null,
        skew: Float? = null,
        scale: Float? = null,
        centerLongitude: Double? = null,
        centerLatitude: Double? = null,
        southwestLongitude: Double? = null,
        southwestLatitude: Double? = null,
        northeastLongitude: Double? = null,
        northeastLatitude: Double? = null,
    ) {
        // The same type value goes into detail and also, through typeJson, onto the top level of
        // the payload, e.g.
        // {"mapId":..,"eventName":"regionchange","detail":{"type":"end",...},"type":"end"}.
        val type = if (begin) "begin" else "end"
        val detail = JSONObject().apply {
            put("type", type)
            // begin 事件特有字段
            if (begin) {
                // org.json removes a key that is put with a null value, so a null causedBy is
                // simply absent from a begin event.
                put("causedBy", causedBy)
            }
            // end 事件特有字段
            if (!begin) {
                // End events carry camera and region fields, and any of them left null is omitted.
                // The nested centerLocation, southwest and northeast objects still appear even
                // when empty.
                put("rotate", rotate)
                put("skew", skew)
                put("scale", scale)
                put("centerLocation", JSONObject().apply {
                    put("longitude", centerLongitude)
                    put("latitude", centerLatitude)
                })
                put("region", JSONObject().apply {
                    put("southwest", JSONObject().apply {
                        put("longitude", southwestLongitude)
                        put("latitude", southwestLatitude)
                    })
                    put("northeast", JSONObject().apply {
                        put("longitude", northeastLongitude)
                        put("latitude", northeastLatitude)
                    })
                })
            }
        }
        dispatchEvent(mapId, "regionchange", detail, JSONObject().put("type", type))
    }

    fun notifyPoiTap(mapId: String, name: String, longitude: Double, latitude: Double) {
        dispatchEvent(mapId, "poitap", JSONObject().put("name", name).put("longitude", longitude).put("latitude", latitude))
    }

    fun notifyAnchorPointTap(mapId: String, longitude: Double, latitude: Double) {
        dispatchEvent(mapId, "anchorpointtap", JSONObject().put("longitude", longitude).put("latitude", latitude))
    }

    /**
     * markerClusterClick - 通知 service 层的 mapMarkerClusterClick 自定义事件
     */
    fun notifyMarkerClusterClick(mapId: String, clusterId: Long?, center: LatLng, markerIds: List<Long>) {
        // 构建完整的事件 JSON
        val eventDetail = JSONObject().apply {
            put("mapId", mapId)
            put("cluster", JSONObject().apply {
                // clusterId is written only when present, unlike markerId in the tap events, which
                // stays as JSON null.
                clusterId?.let { put("clusterId", it) }
                put("center", JSONObject().apply {
                    put("longitude", center.longitude)
                    put("latitude", center.latitude)
                })
                put("markerIds", JSONArray(markerIds))
            })
        }
        val eventJson = eventDetail.toString()
        // Unlike the other events, this one goes to the service layer, and its mapId sits inside
        // the payload rather than in separate params.
        notifyServiceEvent("mapMarkerClusterClick", eventJson)
    }

    // ==================== 私有辅助方法 ====================

    /**
     * 分发事件到 page 层（UI 层）
     */
    private fun dispatchEvent(mapId: String, eventName: String, detail: JSONObject? = null, typeJson: JSONObject? = null) {
        // mapId is sent twice: inside the event JSON and in the params passed beside it. The same
        // JSON and channel name also go to MapEventHelper.createCallback.
        val eventJson = buildEventJson(mapId, eventName, detail, typeJson)
        val params = JSONObject().apply { put("mapId", mapId) }
        ExtFinEventHelper.notifyPageSubscribeHandler(
            EVENT_NAME,
            eventJson,
            null,
            MapEventHelper.createCallback(EVENT_NAME, eventJson, null),
            params
        )
    }

    /**
     * 构建事件 JSON（用于 page 层通知）
     */
    private fun buildEventJson(mapId: String, eventName: String, detail: JSONObject? = null, typeJson: JSONObject? = null): String {
        // Keys from typeJson are copied onto the top level last, so a typeJson key named mapId,
        // eventName or detail would overwrite those fields.
        return JSONObject().apply {
            put("mapId", mapId)
            put("eventName", eventName)
            if (detail != null) put("detail", detail)
            typeJson?.let { extra ->
                extra.keys().forEach { put(it, extra.get(it)) }
            }
        }.toString()
    }

    /**
     * 通知 service 层（AppService）- 自定义事件
     */
    private fun notifyServiceEvent(eventName: String, params: String) {
        // The same event name, payload and 0 are handed to MapEventHelper.createCallback, so the
        // callback matches this notification.
        ExtFinEventHelper.notifyServiceSubscribeHandler(
            eventName,
            params,
            0,
            MapEventHelper.createCallback(eventName, params, 0)
        )
    }
}
