/*
 * Keeps a list of change listeners and passes each one a change type when a change is reported.
 */
package com.pribevan.xsb_live.widget.danmaku.engine.control

import java.util.ArrayList

abstract class AbsConfig {
  private val mListenerList: MutableList<ConfigChangeListener> = ArrayList()
  fun addListener(listener: ConfigChangeListener) {
    mListenerList.add(listener)
  }

  /**
   * Calls the listeners in the order they were added, so a listener added twice is called twice.
   */
  internal fun notifyConfigChanged(type: Int) {
    for (listener in mListenerList) {
      listener.onConfigChanged(type)
    }
  }

  fun removeListener(listener: ConfigChangeListener) {
    mListenerList.remove(listener)
  }
}
