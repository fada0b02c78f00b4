// Stand-in for the mini-program SDK's location fix answered to applets.
package com.syvonix.lib.applet.sdk.location.model

class Location(
    var coordType: String = "wgs84",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) {
    var speed: Float = 0f
    var accuracy: Float = 0f
    var altitude: Double = 0.0
    var verticalAccuracy: Float = 0f
}
