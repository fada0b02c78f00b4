/*
 * Extends the activity adaptive for the applet home screen, reporting loading start, error and
 * success from the loading page's view state, plus a hook for when the app config finishes
 * initializing. On start it waits for the config to load, then registers as a page listener on the
 * main thread and subscribes to the config's initialization. It also watches the loading page's
 * attach and detach events and, while the page is attached, the failure layout's visibility
 * through a global layout listener. The base hooks only log or do nothing.
 */
package com.syvonix.lib.applet.adaptive

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinAppletContainer
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppletPage
import com.syvonix.lib.applet.utils.HandlerUtils

internal open class HomeAdaptive(activity: FinAppHomeActivity) : ActivityAdaptive(activity),
    PageManager.OnPageChangeListener {

    val appHomeActivity = activity

    val loadingPage: IFinAppletLoadingPage
        get() = appHomeActivity.finAppletContainer.getLoadingPage()


    val root: ViewGroup
        get() = appHomeActivity.findViewById<RelativeLayout>(R.id.root)

    /**
     * Visibilities captured when the loading page attaches; failureVisibility is then updated only
     * when an error is reported.
     */
    private var loadingVisibility = 0
    private var failureVisibility = 0

    open fun onAppletLoadingStart() {
        FLog.d("MainAdaptive", "onAppletLoadingStart")
    }

    open fun onAppletLoadingError() {
        FLog.d("MainAdaptive", "onAppletLoadingError")
    }

    open fun onAppletLoadingSuccess() {
        FLog.d("MainAdaptive", "onAppletLoadingSuccess")
    }

    private var appConfig: AppConfig? = null

    private var attachedLoadingPage: IFinAppletLoadingPage? = null

    /**
     * Runs on every start of the activity; the attach-state listener is added once per loading
     * page.
     */
    override fun onStart() {
        // Until an init callback stores a config, each start adds another loaded listener; after
        // that, each start adds another init callback to the stored config.
        if (appConfig == null) {
            appHomeActivity.finAppletContainer.addOnAppConfigLoadedListener(object : FinAppletContainer.OnAppConfigLoadedListener {
                override fun onAppConfigLoaded(appConfig: AppConfig) {
                    // Page-listener registration is posted to the main handler; if there is no
                    // page manager, nothing is added.
                    HandlerUtils.getMainHandler().post {
                        appHomeActivity.finAppletContainer.getPageManager()?.let {
                            it.addOnPageChangeListener(this@HomeAdaptive)
                        }
                    }
                    appConfig.addOnInitializeCallback(object : AppConfig.OnInitializeCallback {
                        override fun onInitialized(appConfig: AppConfig) {
                            setAppConfig(appConfig)
                            onAppConfigReady(appConfig)
                        }
                    })
                }
            })
        } else {
            appConfig?.addOnInitializeCallback(object : AppConfig.OnInitializeCallback {
                override fun onInitialized(appConfig: AppConfig) {
                    setAppConfig(appConfig)
                    onAppConfigReady(appConfig)
                }
            })
        }
        // The comparison is by identity, so a restart with the same loading page adds no second
        // listener, while a new page instance gets its own.
        if (attachedLoadingPage !== loadingPage) {
            attachedLoadingPage = loadingPage
            loadingPage.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Because the value is taken at attach, a failure layout already visible at
                    // that moment never triggers onAppletLoadingError.
                    loadingVisibility = loadingPage.loadingLayout.visibility
                    failureVisibility = loadingPage.failureLayout.visibility
                    onAppletLoadingStart()

                    v.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Detaching is reported as success whether or not an error was shown before.
                    onAppletLoadingSuccess()

                    // Removing the listener stops any error reporting after the page leaves the
                    // window.
                    v.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            })
        }
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            //加载失败状态
            val failureVisibility = loadingPage.failureLayout.visibility

            // For example, with GONE (8) stored at attach, a pass that sees VISIBLE (0) reports an
            // error and stores 0; later VISIBLE passes, even after a return to GONE, report
            // nothing until the next attach.
            if (failureVisibility != this@HomeAdaptive.failureVisibility && failureVisibility == View.VISIBLE) {
                onAppletLoadingError()

                this@HomeAdaptive.failureVisibility = failureVisibility
            }
        }
    }

    open fun onAppConfigReady(appConfig: AppConfig) {
        //NOOP
    }

    fun setAppConfig(appConfig: AppConfig) {
        this.appConfig = appConfig
    }

    /**
     * Page events are received but ignored here.
     */
    override fun onPageAdded(page: AppletPage) {
    }

    override fun onPageSwitched(page: AppletPage, prev: AppletPage) {
    }

    override fun onPageRemoved(page: AppletPage) {
    }

    open fun onDetach() {}
}
