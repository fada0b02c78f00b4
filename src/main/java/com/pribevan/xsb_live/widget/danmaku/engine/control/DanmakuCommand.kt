/*
 * Holds a command code with an optional danmaku item and an untyped extra parameter.
 */
package com.pribevan.xsb_live.widget.danmaku.engine.control

import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData

class DanmakuCommand(var what: Int, var data: DanmakuData? = null, var param: Any? = null)
