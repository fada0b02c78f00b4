package com.syvonix.mop.plugins.maps.location.model

/** The list rows' name for PoiItem. */
typealias PoiItem2 = PoiItem
