package com.syvonix.mop.plugins.maps.location.model

/**
 * One place a POI search answered: its name, full address, position and city.
 */
data class PoiData(
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val city: String?
)
