/*
 * Shows a single, fixed location on a map rather than letting the user pick one. The LocationInfo
 * comes from the hosting activity's intent. bindLocation fills the name and address labels, marks
 * and centres that point on the chooser, and wires the navigation button to the external map
 * chooser. A one-time layout listener lifts the map by half the bottom bar's height and tells the
 * chooser the same offset, so the marker sits in the visible area.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.chooseopen.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.location.model.LocationInfo
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.util.CoordTypeUtils
import com.syvonix.mop.plugins.maps.map.util.NavigationHelper

internal class LocationChooserView(appId: String, sdk: String) :
        AbsController(appId, sdk) {

    /**
     * Resolved on first access; the !! throws if the intent has no "location_info" extra.
     */
    private val locationInfoLazy: Lazy<LocationInfo> = lazy {
        withActivity { it.intent.getParcelableExtra<LocationInfo>("location_info") }!!
    }

    private val locationInfo: LocationInfo
        get() = locationInfoLazy.value

    override fun getLayoutId(): Int {
        return R.layout.fin_mop_plugins_activity_location_view
    }

    override fun bindLocation(chooser: ChoosePage<*>) {
        super.bindLocation(chooser)
        val locationInfo = locationInfo
        withActivity { activity ->
            activity.findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val listener = this
                    activity.findViewById<FrameLayout>(R.id.mapLayout).apply {
                        // With a 200 px bottom bar, the map moves up 100 px. The listener removes
                        // itself so the shift is applied only on the first layout pass.
                        translationY = -1 * activity.findViewById<LinearLayout>(R.id.bottomBar).height.toFloat() / 2
                        viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    }
                    // Passes the same half-height offset as the translation (100 for a 200 px
                    // bar).
                    chooser.markCenterOffset(activity.findViewById<LinearLayout>(R.id.bottomBar).height / 2)
                }
            })
            // A null or empty name shows a string resource instead, while a missing address hides
            // its label.
            if (locationInfo.name.isNullOrEmpty()) {
                activity.findViewById<TextView>(R.id.nameTv).setText(R.string.fin_mop_plugins_location2)
            } else {
                activity.findViewById<TextView>(R.id.nameTv).text = locationInfo.name
            }
            if (locationInfo.address.isNullOrEmpty()) {
                activity.findViewById<TextView>(R.id.addressTv).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.addressTv).text = locationInfo.address
            }

            chooser.markView(locationInfo.latitude, locationInfo.longitude)

            // Stays "gcj02" unless the chooser is a BaiduMapFragment and the lookup succeeds.
            var coordType = "gcj02"
            try {
                if (chooser is BaiduMapFragment) {
                    coordType = CoordTypeUtils.getCoordType(activity)
                }
            } catch (e: NoClassDefFoundError) {
                // keep the default coordinate type when the map SDK class is missing
            }

            activity.findViewById<ImageView>(R.id.navigationIv).setOnClickListener(View.OnClickListener {
                // Falls back to the address when the name is empty, then to "" if both are null.
                val endName = if (locationInfo.name.isNullOrEmpty()) locationInfo.address else locationInfo.name
                NavigationHelper.showMapChooser(activity, coordType, locationInfo.longitude, locationInfo.latitude,
                        endName ?: "")
            })
            // Zooms to the supplied scale, or 16 when it is null.
            chooser.markViewCenter(locationInfo.latitude, locationInfo.longitude, locationInfo.scale ?: 16f)
        }
    }

    override val isNavigationEnabled: Boolean
        get() = false

    /**
     * Left empty because the location is only displayed and cannot be picked.
     */
    override fun onLocationSelected(latLng: LatLng) {}

    override fun onResume() {
        super.onResume()
    }
}
