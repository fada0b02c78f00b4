/*
 * Supplies a fresh UiManager on every invoke, usable as a plain factory function.
 */
package com.syvonix.mop.plugins.client

import com.syvonix.mop.plugins.ui.manager.UiManager

internal object UiManagerFactory : () -> UiManager {
    override fun invoke(): UiManager {
        return UiManager()
    }
}
