/*
 * Keeps one process-wide registry of map fragments keyed by mapId, created through a lazily built
 * singleton. createFragment asks MapUtils which provider to use, builds the Baidu, Tencent, Google
 * or AMap fragment, and registers it only when creation succeeds. The lookup, update and remove
 * methods all find entries by comparing mapParams.mapId, so createFragment must run for a mapId
 * before they can find anything. A second create call for a registered mapId is refused until
 * removeFragment or clearFragments drops the first one.
 */
package com.syvonix.mop.plugins.maps.map

import android.content.Context
import android.view.Surface
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.map.model.CustomCalloutCoverParams
import com.syvonix.mop.plugins.maps.map.api.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.host.AMapFragment
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.syvonix.mop.plugins.maps.map.model.MapParams
import com.syvonix.mop.plugins.maps.map.util.MapUtils

class MapFragmentManager private constructor() {

    /**
     * Time in milliseconds of the last toast actually shown; starting at 0 lets the first toast
     * through.
     */
    private var lastToastTime = 0L

    private val mapFragments by lazy { mutableListOf<IMapFragment>() }

    // Shows at most one toast every two seconds.
    fun showToast(context: Context, text: String, duration: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Measured from the last shown toast, not the last request: one shown at 10000 blocks a
        // request at 11500 (gap 1500), and the next allowed one comes after 12000.
        if (currentTimeMillis - lastToastTime > 2000) {
            Toast.makeText(context, text, duration).show()
            lastToastTime = currentTimeMillis
        }
    }

    /**
     * Returns the first registered fragment with this mapId and stops registering it, or null when
     * none matches.
     */
    fun removeFragment(mapId: String): Fragment? {
        mapFragments.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val fragment = iterator.next()
                if (fragment.mapParams.mapId == mapId) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the list.
                    iterator.remove()
                    return fragment as Fragment
                }
            }
        }
        return null
    }

    /**
     * On success the pair holds the fragment and a null message; on failure it holds null and the
     * error text.
     */
    fun createFragment(
        context: Context,
        params: MapParams,
        handler: FinEventHandler
    ): Pair<Fragment?, String?> {

        if (mapFragments.any { it.mapParams.mapId == params.mapId }) {
            return Pair(null, "map with mapId(${params.mapId}) already existed")
        }
        // The first value is the chosen provider name, or null with the reason in the second
        // value.
        val pair = MapUtils.resolveUsingMap(context, params.map)
        val using = pair.first
        val result = if (using == null) {
            val error = pair.second ?: ""
            showToast(context, error, Toast.LENGTH_SHORT)
            Pair<Fragment?, String?>(null, error)
        } else {
            // Baidu and Tencent maps may render onto a surface supplied by the host.
            val surface: Surface? = if (using == "baidu" || using == "tencent") {
                // Any result from the host that is not a Surface becomes null.
                handler.customInvoke("customGetSurface", params.mapId) as? Surface
            } else {
                null
            }

            // Every other provider name, not only an AMap name, falls through to the AMap
            // fragment.
            when (using) {
                "baidu" -> {
                    Pair(BaiduMapFragment.create(context, params, surface) as Fragment, null)
                }

                "tencent" -> {
                    Pair(TencentMapFragment.create(context, params, surface) as Fragment, null)
                }

                "google" -> {
                    Pair(GoogleMapFragment.create(params) as Fragment, null)
                }

                else -> {
                    Pair(AMapFragment.create(context, params) as Fragment, null)
                }
            }
        }
        // Only successfully created fragments are registered, so a failed call leaves the registry
        // unchanged.
        result.first?.let { mapFragments.add(it as IMapFragment) }
        return result
    }

    fun findFragment(mapId: String): IMapFragment? {
        return mapFragments.firstOrNull { it.mapParams.mapId == mapId }
    }

    /**
     * Returns false when no registered fragment has this mapId; otherwise passes the params on and
     * returns true.
     */
    fun updateFragment(params: MapParams): Boolean {
        val fragment = mapFragments.firstOrNull { it.mapParams.mapId == params.mapId }
        return if (fragment != null) {
            fragment.update(params)
            true
        } else {
            false
        }
    }

    fun updateCustomCallouts(mapId: String, customCallouts: List<CustomCalloutCoverParams>): Boolean {
        val fragment = mapFragments.firstOrNull { it.mapParams.mapId == mapId }
        return if (fragment != null) {
            fragment.updateCustomCallouts(customCallouts)
            true
        } else {
            false
        }
    }

    /**
     * Only forgets the registered fragments; nothing here detaches or destroys them.
     */
    fun clearFragments() {
        mapFragments.clear()
    }


    companion object {

        /**
         * Volatile together with the synchronized second check makes concurrent first calls create
         * exactly one instance.
         */
        @Volatile
        private var instance: MapFragmentManager? = null

        fun getInstance(): MapFragmentManager {
            return instance ?: synchronized(this) {
                instance ?: MapFragmentManager().also {
                    instance = it
                }
            }
        }
    }

}
