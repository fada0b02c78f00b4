package com.syvonix.mop.plugins.maps.map.model

/**
 * A point on the map in degrees, independent of the map vendor; equal when both coordinates are.
 */
data class LatLng(val latitude: Double, val longitude: Double)
