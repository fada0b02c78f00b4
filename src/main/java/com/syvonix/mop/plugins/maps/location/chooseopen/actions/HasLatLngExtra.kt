/*
 * Reports whether the launch intent has both latitude and longitude extras, and either one alone
 * gives false.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object HasLatLngExtra {
    fun hasLatLng(activity: LocationActivity): Boolean {
        return activity.intent.hasExtra("latitude") && activity.intent.hasExtra("longitude")
    }
}
