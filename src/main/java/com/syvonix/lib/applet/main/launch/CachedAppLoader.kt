/*
 * Starts an applet from the app info the loader already holds. If no network is available it stops
 * with error 10001. Otherwise it turns app() into a FinApplet and settles its framework version,
 * going through frameworkLoader unless the schema is offline web. With the version set, an app
 * without packages is downloaded and launched, while one with packages reuses them. Both paths end
 * in promptPreLoadManualVerify.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.track.FinAppTracker
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.withAppletText
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

internal class CachedAppLoader(
    activity: FinAppHomeActivity,
    info: FinAppInfo,
    tracker: FinAppTracker
) : AppletLoader(activity, info, tracker) {

    override fun start() {
        super.start()
        loadCachedApplet()
    }

    private fun loadCachedApplet() {
        if (!NetworkUtils.isNetworkAvailable(context())) {
            val string = context().getString(R.string.fin_applet_network_cannot_connect)
            showAppletQuitError(
                10001,
                "",
                string.withAppletText(appConfig().appletText)
            )
        } else {
            val applet = app().toFinApplet()
            if (schemaInfo().isOfflineWeb) {
                applyFrameworkAndDownload(applet, "")
            } else {
                // The failure callback supplies (desc, code), which is reordered to put code first
                // for showAppletLoadError. desc fills both the title and the message.
                frameworkLoader().loadFramework(applet, checker(), true, { info: FrameworkInfo ->
                    applyFrameworkAndDownload(applet, info.version)
                }, { desc: String, code: Int ->
                    showAppletLoadError(code, desc, desc)
                })
            }
        }
    }

    private fun applyFrameworkAndDownload(applet: FinApplet, version: String) {
        // For an offline web app, frameworkVersion is pinned to "0.0.0" and the version argument
        // is ignored. The result is then copied onto the applet so both objects hold the same
        // value.
        if (app().isOfflineWeb) {
            app().frameworkVersion = "0.0.0"
        } else {
            app().frameworkVersion = version
        }
        applet.frameworkVersion = app().frameworkVersion
        // A null or empty package list triggers a download. Any existing packages are used as they
        // are, with no network fetch.
        if (app().packages.isNullOrEmpty()) {
            recorder().record("download_applet_start", true)

            downloader().download(
                false,
                applet,
                version,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        recorder().record(
                            "download_applet_done", true,
                            mapOf("packageSize" to result.length())
                        )

                        // The downloaded file's path is set on the applet before
                        // launchAppletRemote receives it. app().appPath is copied from the applet
                        // only after that call returns.
                        applet.path = result.absolutePath
                        launchAppletRemote(applet)
                        app().appPath = applet.path

                        recordAppName(app(), true)

                        recordAppNameOnline(app())

                        promptPreLoadManualVerify(applet)
                    }

                    override fun onError(code: Int, error: String?) {
                        showAppletLoadError(code, error ?: "", error ?: "")
                    }
                })
        } else {
            recordAppName(app(), true)

            recordAppNameRef(app(), applet)

            promptPreLoadManualVerify(applet)
        }
    }
}
