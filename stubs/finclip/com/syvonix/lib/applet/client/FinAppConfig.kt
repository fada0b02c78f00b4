// Stand-in for the mini-program SDK's host configuration (user, UI options, store servers, handler class names).
package com.syvonix.lib.applet.client

import java.util.Locale

class FinAppConfig {
    var userId: String? = null
    var isDebugMode: Boolean = false
    var appletText: String? = null
    var locale: Locale? = null
    var uiConfig: UIConfig? = UIConfig()
    var getUserProfileHandlerClass: String? = null
    var authRequestHandlerClass: String? = null
    var authResultHandlerClass: String? = null
    var finStoreConfigs: List<FinStoreConfig> = emptyList()

    class UIConfig {
        var isHideFavoriteMenu: Boolean = false
        var floatWindowConfig: FloatWindowConfig? = null
    }

    class FloatWindowConfig {
        var floatMode: Boolean = false
        var width: Int? = null
        var height: Int? = null
    }

    class Builder {
        private val config = FinAppConfig()
        fun setUserId(userId: String?) = apply { config.userId = userId }
        fun setDebugMode(debug: Boolean) = apply { config.isDebugMode = debug }
        fun setFinStoreConfigs(configs: List<FinStoreConfig>) = apply { config.finStoreConfigs = configs }
        fun build(): FinAppConfig = config
    }
}
