package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.os.Bundle
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.map.model.LatLng

/**
 * What LocationActivity drives: the screen's layout and its steps, from creation through the map page
 * being ready to back presses and destruction.
 */
interface BaseController {
    fun getLayoutId(): Int

    fun onActivityCreated(activity: LocationActivity, savedInstanceState: Bundle?) {}

    fun onCreate(activity: LocationActivity, bundle: Bundle?) {}

    fun onAttach(page: ChoosePage<*>) {}

    fun onMapReady(map: ChoosePage<*>) {}

    fun bindLocation(chooser: ChoosePage<*>) {}

    fun onLocationChanged(latLng: LatLng) {}

    fun onResume() {}

    fun onDestroy() {}

    /** True when the controller used the press. */
    fun onBackPressed(): Boolean = false

    val isNavigationEnabled: Boolean
        get() = true
}
