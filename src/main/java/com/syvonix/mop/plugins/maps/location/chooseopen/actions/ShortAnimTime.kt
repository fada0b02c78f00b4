/*
 * Reads the platform's short animation duration, in milliseconds, from the activity's resources
 * and returns it as Long.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object ShortAnimTime {
    fun getShortAnimTime(activity: LocationActivity): Long {
        return activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
