package com.syvonix.mop.plugins.maps.location.chooseopen.baidu

import android.view.MotionEvent
import com.baidu.mapapi.map.BaiduMap

/**
 * Hands every touch on the Baidu map to the chooser, as a plain "the map was touched".
 */
class MapTouchListener(private val callback: () -> Unit) : BaiduMap.OnMapTouchListener {
    override fun onTouch(event: MotionEvent?) {
        callback()
    }
}
