/*
 * Serves the applet getLocation call. Each call first asks the scope manager for
 * scope.userLocation. Only on approval does it check the network, choose wgs84 or gcj02 and have a
 * LocationHelper locate. LocationResultCallback turns the outcome into a JSON reply or a failure.
 * A denial is recorded with the manager and answered as unauthorized, and the helper lives until
 * the plugin is destroyed.
 */
package com.syvonix.mop.plugins.apis.location

import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.mop.plugins.modules.location.LocationHelper
import com.syvonix.mop.plugins.utils.NetworkHelper
import org.json.JSONObject
import java.util.Locale

class LocationPlugin(context: Context) : AppletApi(context) {

    companion object {
        private const val TAG = "LocationPlugin"
    }

    /**
     * Created on the first approved request and reused afterwards; it stays null until then, so
     * onDestroy uses a safe call.
     */
    private var locationHelper: LocationHelper? = null

    @SuppressLint("CheckResult")
    override fun apis(): Array<String> {
        return arrayOf("getLocation")
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke(event=$event, params=$param)")
        AppletScopeManager(context, appId).apply {
            val request = ScopeRequest().apply {
                addScope("scope.userLocation")
            }
            // The callback receives this manager so a denial can record its result through it.
            requestScope(request, ScopeCallback(this, event, param, callback))
        }
    }

    inner class ScopeCallback(
        manager: AppletScopeManager,
        event: String,
        param: JSONObject,
        callback: ICallback
    ) : TipsScopeCallback(manager, event, param, callback) {
        override fun onAllow(authGrantedList: List<String>) {
            FLog.d(TAG, "ScopeCallback onAllow")
            requestLocation(event, param, callback)
        }

        // 未授予定位权限时回调
        override val onScopeDenied: (Array<String>) -> Unit = { deniedList ->
            FLog.d(TAG, "定位失败，未授予定位权限!")
            manager.authResultCallback("scope.userLocation", false)
            callback.unauthorized(event, deniedList)
        }
    }

    private fun requestLocation(event: String, param: JSONObject, callback: ICallback) {
        // Fails early with ERROR_NETWORK before any location work when no network is available.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            callback.onFail(apiFail(event, "ERROR_NETWORK"))
            return
        }

        // Any type other than gcj02, whether absent or misspelled, falls back to wgs84, so valueOf
        // only receives WGS84 or GCJ02.
        var coordType = "wgs84"
        param.optString("type", "wgs84").apply {
            if (this == "gcj02") {
                coordType = this
            }
        }
        val type = CoordType.valueOf(coordType.uppercase(Locale.getDefault()))

        // optBoolean gives false when the key is missing.
        val isHighAccuracy = param.optBoolean("isHighAccuracy")

        if (locationHelper == null) {
            // The cast requires the plugin's context to be a FinAppHomeActivity; any other context
            // type throws ClassCastException here.
            locationHelper = LocationHelper(context as FinAppHomeActivity)
        }
        locationHelper!!.locate(isHighAccuracy, type, LocationResultCallback(callback, event))
    }

    override fun onDestroy() {
        super.onDestroy()
        locationHelper?.destroy()
    }

    internal class LocationResultCallback(private val callback: ICallback, private val event: String) :
        LocationCallback {

        override fun onLocationResult(location: Location) {
            // accuracy and horizontalAccuracy are both filled from the same location.accuracy
            // field.
            callback.onSuccess(JSONObject().apply {
                put("type", location.coordType)
                put("latitude", location.latitude)
                put("longitude", location.longitude)
                put("speed", location.speed)
                put("accuracy", location.accuracy)// 位置的精确度
                put("altitude", location.altitude)// 高度
                put("verticalAccuracy", location.verticalAccuracy)// 垂直精度
                put("horizontalAccuracy", location.accuracy)// 水平精度
            })
        }

        /**
         * Nothing is sent when locating starts; only a result or a failure answers the call.
         */
        override fun onStartLocation() {
        }

        override fun onFailure(errMsg: String?) {
            FLog.d(TAG, "getLocation failure: $errMsg")
            // A null or empty message gives a bare failure; otherwise the message goes to apiFail
            // together with the event.
            if (errMsg == null || errMsg.isEmpty()) {
                callback.onFail()
            } else {
                callback.onFail(apiFail(event, errMsg))
            }
        }
    }
}
