// Stand-in for the mini-program SDK's location types handed to the location plugin.
package com.syvonix.lib.applet.sdk.location

import com.syvonix.lib.applet.sdk.location.model.Location

enum class CoordType {
    WGS84, GCJ02
}

interface LocationCallback {
    fun onStartLocation()
    fun onLocationResult(location: Location)
    fun onFailure(errMsg: String?)
}
