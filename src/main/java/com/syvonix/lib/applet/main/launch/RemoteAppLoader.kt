/*
 * Launches an applet by first fetching its info from the service. After a network check, it
 * resolves the id, calls getAppInfoV2 with codeId and copies the returned FinApplet's fields into
 * schemaInfo(). It then settles the framework version, skipping the framework load for offline
 * web, and starts the SDK check, which also requests a certificate when the applet needs one.
 * applyFrameworkAndDownload downloads and launches the package when the schema holds no packages,
 * or reuses the existing ones. Each success path ends in promptPreLoadManualVerify.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.track.FinAppTracker
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.orIfBlank
import com.syvonix.lib.applet.modules.ext.withAppletText
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

internal class RemoteAppLoader(
    activity: FinAppHomeActivity,
    info: FinAppInfo,
    tracker: FinAppTracker
) : AppletLoader(activity, info, tracker) {

    override fun start() {
        super.start()
        fetchAppletInfo()
    }

    private fun fetchAppletInfo() {
        if (!NetworkUtils.isNetworkAvailable(context())) {
            val string = context().getString(R.string.fin_applet_network_cannot_connect)
            // With no network the launch ends with code 10001 and an empty title, and no service
            // call is made.
            showAppletQuitError(
                10001,
                "",
                string.withAppletText(appConfig().appletText)
            )
        } else {
            val appId = schemaInfo().appId ?: ""
            val codeId = schemaInfo().codeId ?: ""
            // orIfBlank falls back to codeId when appId is blank. So an applet opened only by
            // codeId "c1" starts with sAppId "c1", and the schema gets that value before the
            // request.
            var sAppId = appId.orIfBlank(codeId)
            schemaInfo().appId = sAppId
            val appType = schemaInfo().appType.orEmpty()
            val cryptInfo = schemaInfo().cryptInfo.orEmpty()
            recorder().record("get_applet_info_start", true)

            // The request is keyed by codeId and the schema's sequence, not by the resolved appId.
            finAppServiceCap()
                .getAppInfoV2(
                    codeId,
                    schemaInfo().sequence,
                    appType,
                    cryptInfo,
                    null,
                    {
                        recorder().record("get_applet_info_done", true)
                        val id = it.id
                        // A blank id from the server is replaced by the local sAppId. Afterwards
                        // sAppId holds the server id when one is present and the fallback
                        // otherwise.
                        if (id.isNullOrBlank()) {
                            it.id = sAppId
                        }
                        sAppId = it.id
                        schemaInfo().appId = sAppId
                        // If the response's codeId is blank, the codeId from the launch is kept.
                        schemaInfo().codeId = it.codeId.orIfBlank(codeId)
                        schemaInfo().userId = it.developer
                        schemaInfo().developerStatus = it.developerStatus
                        schemaInfo().appAvatar = it.icon
                        schemaInfo().appDescription = it.description
                        schemaInfo().coreDescription = it.coreDescription
                        schemaInfo().appTitle = it.name
                        schemaInfo().appThumbnail = it.thumbnail
                        schemaInfo().appVersion = it.version
                        schemaInfo().appVersionDescription = it.versionDescription
                        schemaInfo().sequence = it.sequence
                        schemaInfo().grayVersion = it.inGrayRelease
                        schemaInfo().groupId = it.groupId
                        schemaInfo().groupName = it.groupName
                        schemaInfo().info = it.info
                        schemaInfo().frameworkVersion = it.frameworkVersion
                        schemaInfo().createdBy = it.createdBy
                        schemaInfo().createdTime = it.createdTime
                        schemaInfo().md5 = it.fileMd5
                        schemaInfo().packages = it.packages
                        schemaInfo().wechatLoginInfo = it.wechatLoginInfo
                        schemaInfo().appTag = it.appTag
                        schemaInfo().privacySettingType = it.privacySettingType
                        schemaInfo().projectType = it.projectType
                        schemaInfo().packageConfig = it.packageConfig
                        schemaInfo().ftpkgUrl = it.ftpkgUrl
                        schemaInfo().ftpkgSha256 = it.ftpkgSha256
                        schemaInfo().preFetchUrl = it.preFetchUrl
                        schemaInfo().backgroundFetchUrl = it.backgroundFetchUrl
                        // appId is the value captured before the request. So the codeId-to-id
                        // mapping is recorded only for launches that arrived without an appId.
                        if (appId.isBlank()) {
                            recordAppIdMapping(codeId, sAppId)
                        }
                        recordAppName(schemaInfo(), true)
                        if (schemaInfo().isOfflineWeb) {
                            // Offline web applets skip the framework and the certificate check
                            applyFrameworkAndDownload(it, "")
                        } else {
                            // A framework failure uses desc as both title and message and goes to
                            // showAppletQuitError, while download errors go to
                            // showAppletLoadError.
                            frameworkLoader().loadFramework(it, checker(), true, { info: FrameworkInfo ->
                                applyFrameworkAndDownload(it, info.version)
                            }, { desc, code ->
                                showAppletQuitError(code, desc, desc)
                            })
                            // This check starts right after loadFramework returns, not from inside
                            // its callbacks. A null isNeedCrt counts as false.
                            if (it.isNeedCrt == true) {
                                checkSDKAndRequestCert(it.groupId)
                            } else {
                                checkSDKAbility(it.groupId)
                            }
                        }
                    },
                    {
                        // A service error is turned into a localized code, title and message using
                        // the context.
                        showAppletQuitError(
                            it.getErrorLocalCode(context()),
                            it.getErrorTitle(context()),
                            it.getErrorMsg(context())
                        )
                    }
                )
        }
    }

    private fun applyFrameworkAndDownload(it: FinApplet, version: String) {
        if (schemaInfo().isOfflineWeb) {
            // Offline web pins the version to "0.0.0". The same value is copied onto the applet
            // and is also the version the download receives below.
            schemaInfo().frameworkVersion = "0.0.0"
        } else {
            schemaInfo().frameworkVersion = version
        }
        it.frameworkVersion = schemaInfo().frameworkVersion
        // Packages already present in the schema skip the download. Only recordAppNameRef runs
        // before the verify prompt, whereas the cached loader also calls recordAppName.
        if (schemaInfo().packages.isNullOrEmpty()) {
            recorder().record("download_applet_start", true)

            downloader().download(
                false,
                it,
                schemaInfo().frameworkVersion,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        recorder().record(
                            "download_applet_done", true,
                            mapOf("packageSize" to result.length())
                        )
                        // The path is set before launchAppletRemote gets the applet, and
                        // schemaInfo().appPath is copied afterwards. Below, recordAppName is
                        // called with false here, but with true after the info fetch.
                        it.path = result.absolutePath
                        launchAppletRemote(it)
                        schemaInfo().appPath = it.path

                        recordAppName(schemaInfo(), false)

                        recordAppNameOnline(schemaInfo())

                        promptPreLoadManualVerify(it)
                    }

                    override fun onError(code: Int, error: String?) {
                        showAppletLoadError(code, error ?: "", error ?: "")
                    }
                })
        } else {
            recordAppNameRef(schemaInfo(), it)
            promptPreLoadManualVerify(it)
        }
    }
}
