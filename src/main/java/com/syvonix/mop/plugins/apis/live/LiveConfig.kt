/*
 * String values for fit mode, orientation and the ear sound mode.
 */
package com.syvonix.mop.plugins.apis.live

/**
 * liveplayer和livepusher共用的常量属性
 *
 */
object LiveConfig {

    const val CONTAIN = "contain"
    const val FILL_CROP = "fillCrop"

    const val VERTICAL = "vertical"
    const val HORIZONTAL = "horizontal"

    const val SOUND_MODE_EAR = "ear"
}
