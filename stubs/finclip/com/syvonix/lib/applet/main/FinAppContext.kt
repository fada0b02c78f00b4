// Stand-in for the mini-program SDK's view of one running applet.
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager

interface FinAppContext {
    val appId: String?
    val finAppInfo: FinAppInfo
    val finAppConfig: FinAppConfig
    val appConfig: AppConfig
    val startParams: FinAppInfo.StartParams?
    val performanceManager: IAppletPerformanceManager
    val applet: IApplet
}

interface FinAppContextProvider {
    val appContext: FinAppContext
}

/** The pages' named links (such as "business") an applet may hand on to the web pages it opens. */
interface DomainUrlStore {
    fun getUrl(key: String): String?
}

interface FinAppContextInner : FinAppContext {
    fun getDomainUrlStore(): DomainUrlStore?
}
