/*
 * Headless fragment attached to a FragmentActivity under a fixed tag, used to receive
 * configuration changes and pass them on to registered listeners. getOrCreate reuses any fragment
 * already found under the tag. Listeners are kept in insertion order without duplicates and are
 * all dropped when the fragment is destroyed.
 */
package com.syvonix.lib.applet.adaptive

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.modules.ext.forEachItem
import java.util.LinkedList

internal class ConfigHookFragment : Fragment() {

    interface ConfigChangeListener {

        fun onConfigurationChanged(newConfig: Configuration)
    }

    companion object {

        private const val TAG_HOOKER = "com.syvonix.lib.applet.TAG_HOOKER"

        fun getOrCreate(activity: FragmentActivity): ConfigHookFragment {
            val m = activity.supportFragmentManager
            var hooker = m.findFragmentByTag(TAG_HOOKER) as? ConfigHookFragment
            if (hooker == null) {
                hooker = ConfigHookFragment()
                val t = m.beginTransaction()
                t.add(hooker, TAG_HOOKER)
                // commitNow makes the fragment findable by tag at once, so a repeated call returns
                // it instead of adding a second one; like any commit, it throws
                // IllegalStateException after the activity's state is saved.
                t.commitNow()
            }
            return hooker
        }
    }

    private val listeners = LinkedList<ConfigChangeListener>()

    fun addListener(listener: ConfigChangeListener) {
        // Duplicates are detected with equals, so adding the same listener twice keeps a single
        // entry.
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)
    }

    fun removeListener(listener: ConfigChangeListener) {
        listeners.remove(listener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listeners.forEachItem { it.onConfigurationChanged(newConfig) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners do not survive destruction and must be added again to any recreated fragment.
        listeners.clear()
    }
}
