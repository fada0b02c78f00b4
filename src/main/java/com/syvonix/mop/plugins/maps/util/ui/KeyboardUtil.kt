package com.syvonix.mop.plugins.maps.util.ui

/** The keyboard helper under the name the chooser controller uses. */
typealias KeyboardUtil = com.syvonix.mop.plugins.maps.util.KeyboardUtils
