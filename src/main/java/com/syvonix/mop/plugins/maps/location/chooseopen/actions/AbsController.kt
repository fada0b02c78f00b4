/*
 * Base controller for the location-choosing screen. It holds weak references to the hosting
 * LocationActivity and the ChoosePage map, sets them in onActivityCreated and onAttach, and clears
 * them in onDestroy. withActivity and withPicker run a block only while that reference is still
 * set and reachable. Night mode is read from the activity's configuration and pushed to the page.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.map.model.LatLng
import java.lang.ref.WeakReference

abstract class AbsController(
        appId: String,
        val sdk: String
) : BaseController {

    companion object

    /**
     * Weak so the controller does not keep a destroyed activity reachable; null before
     * onActivityCreated and after onDestroy.
     */
    private var activityRef: WeakReference<LocationActivity>? = null

    private var pickerRef: WeakReference<ChoosePage<*>>? = null

    fun isNightMode(): Boolean {
        return nightMode
    }

    fun setNightMode(nightMode: Boolean) {
        this.nightMode = nightMode
    }

    fun <T> withActivity(block: (LocationActivity) -> T?): T? {
        return activityRef?.get()?.let(block)
    }

    fun withPicker(func: (ChoosePage<*>) -> Unit) {
        pickerRef?.get()?.let(func)
    }

    /**
     * Only setNightMode and updateLocation write this; updateNightMode pushes the configuration
     * value to the page without storing it here.
     */
    private var nightMode: Boolean = false

    /**
     * Set when the controller moves the camera itself, so the camera-finished callback of that move
     * starts no nearby search.
     */
    var ignoreCameraChange: Boolean = false

    fun withMap(func: (ChoosePage<*>) -> Unit) = withPicker(func)

    /** Moves the map to a point; with ignoreChange the move is not taken as the user's. */
    fun setLocation(lat: Double, lng: Double, zoom: Float?, ignoreChange: Boolean) {
        withPicker {
            // Set inside withPicker, so with no page attached the flag keeps its old value.
            ignoreCameraChange = ignoreChange
            it.moveTo(lat, lng, zoom)
        }
    }

    override fun onDestroy() {
        activityRef?.clear()
        activityRef = null
        pickerRef?.clear()
        pickerRef = null
    }

    override fun onResume() {
        withActivity { updateNightMode(it) }
    }

    override fun onActivityCreated(activity: LocationActivity, savedInstanceState: Bundle?) {
        activityRef = WeakReference(activity)
        // If onAttach has not run yet, withPicker finds no page and the page gets no night-mode
        // value until onResume.
        updateNightMode(activity)
        activity.findViewById<View>(R.id.backBtn)
                .setOnClickListener { activity.onBackPressed() }
    }

    override fun onAttach(page: ChoosePage<*>) {
        pickerRef = WeakReference(page)
        page.prepare()
        page.setLocationEnabled(true)
        // Needs the activity already set; otherwise the locate button gets no listener.
        withActivity {
            it.findViewById<View>(R.id.locationIv)
                    .setOnClickListener {
                        // Null while there is no location fix, in which case a tap does nothing.
                        val lng = page.getCurrentLocation()
                        if (lng != null) {
                            page.moveTo(lng.latitude, lng.longitude, 16f)
                            onLocationSelected(lng)
                        }
                    }
        }
    }

    private fun updateNightMode(activity: Activity) {
        // Masks uiMode to its night bits, so other mode flags do not affect the result.
        val isNightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        FLog.d("AbsController", "onResume isNightMode=$isNightMode")
        withPicker { it.setNightMode(isNightMode) }
    }

    open fun onLocationSelected(lng: LatLng) {}

    fun updateLocation(lat: Double, lng: Double, zoom: Float?, isNightMode: Boolean) {
        withPicker {
            it.moveTo(lat, lng, zoom)
            // Stores the flag on the controller so isNightMode reflects it.
            setNightMode(isNightMode)
            it.setNightMode(isNightMode)
        }
    }

}
