package com.syvonix.mop.plugins.maps.utils.density

/** The map plugin's dp conversions, under the name the map component uses. */
typealias DensityUtils = com.syvonix.mop.plugins.maps.util.display.DensityUtils
