// Stand-in for the mini-program SDK's log back-end contract.
package com.syvonix.lib.applet.modules.log

import android.content.Context

interface IFLog {
    fun d(tag: String, content: String?)
    fun e(tag: String, content: String?)
    fun i(tag: String, content: String?)
    fun v(tag: String, content: String?)
    fun w(tag: String, content: String?)
    fun init(context: Context, fLogConfig: FLogConfig): Boolean
    fun updateConfig(context: Context, fLogConfig: FLogConfig)
}
