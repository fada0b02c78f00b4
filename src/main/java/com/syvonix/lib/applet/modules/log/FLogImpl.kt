/*
 * Implements IFLog so that only error messages reach Android's Log. Every other level returns
 * without output, and init and updateConfig do nothing, with init always reporting success.
 */
package com.syvonix.lib.applet.modules.log

import android.content.Context
import android.util.Log

internal class FLogImpl : IFLog {

    override fun d(tag: String, content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
    }

    override fun e(tag: String, content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }


        // Only this method writes output. Content is non-null here because the isNullOrEmpty check
        // above returned false.
        Log.e(tag, content)
    }

    override fun i(tag: String, content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
    }

    override fun v(tag: String, content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
    }

    override fun w(tag: String, content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
    }

    override fun init(context: Context, fLogConfig: FLogConfig): Boolean {
        return true
    }

    override fun updateConfig(context: Context, fLogConfig: FLogConfig) {
    }

}
