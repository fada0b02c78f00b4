/*
 * Serves the two location APIs by opening LocationActivity with the app id and the map vendor
 * name. chooseLocation waits for the activity result, which onActivityResult turns into name,
 * address and coordinates, or into a cancel. openLocation passes the place as an extra and
 * succeeds at once.
 */
package com.syvonix.mop.plugins.apis.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.location.model.LocationInfo
import com.syvonix.mop.plugins.maps.location.model.PoiItem
import com.syvonix.mop.plugins.maps.map.MapSDKInitializer
import com.syvonix.mop.plugins.maps.map.util.MapSettings
import org.json.JSONObject

/**
 * chooseLocation and openLocation: open LocationActivity; chooseLocation answers the place chosen
 * there (name, address, latitude, longitude), openLocation answers as soon as the place is shown.
 */
class ChooseLocationPlugin(context: Context) : AppletApi(context) {

    override fun apis(): Array<String> = arrayOf("chooseLocation", "openLocation")

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        // Both APIs need an activity to start LocationActivity from; with any other context the
        // call fails before anything opens.
        val activity = context as? Activity
        if (activity == null) {
            callback.onFail(apiFail(event, "no activity"))
            return
        }
        val intent = Intent(activity, LocationActivity::class.java)
            .putExtra(LocationActivity.EXTRA_APP_ID, appId)
            .putExtra(LocationActivity.EXTRA_SDK, sdk())
        when (event) {
            "chooseLocation" -> {
                // A start point is passed only when both coordinates are present; optDouble gives
                // NaN for a value that is not a number.
                if (param.has("latitude") && param.has("longitude")) {
                    intent.putExtra("latitude", param.optDouble("latitude"))
                        .putExtra("longitude", param.optDouble("longitude"))
                }
                (activity as? FinAppHomeActivity)?.finAppletContainer?.apisManager?.addPendingCallback(REQUEST_CODE, callback)
                activity.startActivityForResult(intent, REQUEST_CODE)
            }
            "openLocation" -> {
                if (!param.has("latitude") || !param.has("longitude")) {
                    callback.onFail(apiFail(event, "latitude and longitude are required"))
                    return
                }
                // An empty name or address becomes null, and scale is passed only when given.
                val info = LocationInfo(
                    param.optString("name").ifEmpty { null },
                    param.optString("address").ifEmpty { null },
                    param.optDouble("latitude"),
                    param.optDouble("longitude"),
                    if (param.has("scale")) param.optDouble("scale").toFloat() else null
                )
                // The presence of this extra is what makes LocationActivity show the place rather
                // than the chooser.
                activity.startActivity(intent.putExtra(LocationActivity.EXTRA_LOCATION_INFO, info))
                callback.onSuccess(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent, callback: ICallback) {
        // Results of other requests are left alone.
        if (requestCode != REQUEST_CODE) return
        // A result that is not RESULT_OK and one without a PoiItem are both answered as a cancel.
        val poi = if (resultCode == Activity.RESULT_OK) data.getParcelableExtra<PoiItem>(LocationActivity.EXTRA_LOCATION_INFO) else null
        if (poi == null) {
            callback.onCancel()
        } else {
            callback.onSuccess(
                JSONObject().put("name", poi.name ?: "").put("address", poi.address ?: "")
                    .put("latitude", poi.latitude).put("longitude", poi.longitude)
            )
        }
    }

    /** The map the host chose for applets; "amap" unless it chose another. */
    private fun sdk(): String = when (MapSettings.getUsingMap(context)) {
        MapSDKInitializer.UsingMap.BAIDU -> "baidu"
        MapSDKInitializer.UsingMap.GOOGLE -> "google"
        else -> "amap"
    }

    companion object {
        /**
         * Identifies this plugin's activity result; the pending callback and onActivityResult must
         * use the same code.
         */
        private const val REQUEST_CODE = 0x10C
    }
}
