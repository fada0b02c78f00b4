/*
 * Supplies a new b<File> on every call and reuses none.
 */
package com.syvonix.lib.applet.modules.imageloader

import com.syvonix.lib.applet.k.k.b
import java.io.File

internal object FinRequestManagerFactory : () -> b<File> {
    override fun invoke(): b<File> {
        return b()
    }
}
