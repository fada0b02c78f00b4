package com.syvonix.mop.plugins.maps.common.util

/** The map plugin's dp conversions, under the name the chooser uses. */
typealias DensityUtils = com.syvonix.mop.plugins.maps.util.display.DensityUtils
