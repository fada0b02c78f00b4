// Stand-in for the mini-program SDK's log facade: hands each line to its back-end (FLogImpl by default).
package com.syvonix.lib.applet.modules.log

import android.content.Context
import com.syvonix.xlog.XLogLevel

object FLog {
    private var impl: IFLog = FLogImpl()
    private var config = FLogConfig()

    @JvmStatic
    val isEnableLog: Boolean
        get() = config.enableLog

    @JvmStatic
    fun getLogLevel(): Int = config.logLevel

    @JvmStatic
    fun init(context: Context, fLogConfig: FLogConfig): Boolean {
        config = fLogConfig
        return impl.init(context, fLogConfig)
    }

    @JvmStatic
    fun d(tag: String, content: String?) = impl.d(tag, content)

    @JvmStatic
    fun e(tag: String, content: String?) = impl.e(tag, content)

    @JvmStatic
    fun e(tag: String, content: String?, t: Throwable?) = impl.e(tag, if (t == null) content else "$content: $t")

    @JvmStatic
    fun i(tag: String, content: String?) = impl.i(tag, content)

    @JvmStatic
    fun v(tag: String, content: String?) = impl.v(tag, content)

    @JvmStatic
    fun w(tag: String, content: String?) = impl.w(tag, content)

    @JvmStatic
    fun w(tag: String, content: String?, t: Throwable?) = impl.w(tag, if (t == null) content else "$content: $t")

    internal val levelNone get() = XLogLevel.LEVEL_NONE
}
