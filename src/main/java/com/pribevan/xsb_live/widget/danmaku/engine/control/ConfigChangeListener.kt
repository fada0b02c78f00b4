package com.pribevan.xsb_live.widget.danmaku.engine.control

/**
 * Registered through AbsConfig.addListener, and called once per registration whenever
 * notifyConfigChanged runs.
 */
interface ConfigChangeListener {
  /**
   * 配置项发生变化之后回调
   *
   * @param type type of configuration.
   */
  fun onConfigChanged(type: Int)
}
