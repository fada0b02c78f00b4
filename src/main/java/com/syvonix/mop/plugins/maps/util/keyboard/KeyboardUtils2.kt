package com.syvonix.mop.plugins.maps.util.keyboard

/** The keyboard helper under the name some chooser actions use. */
typealias KeyboardUtils2 = com.syvonix.mop.plugins.maps.util.KeyboardUtils
