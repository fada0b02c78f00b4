// Stand-in for the mini-program SDK's description of one applet to run: where it comes from and what the store said about it.
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.rest.model.Package

class FinAppInfo {
    var appId: String? = null
    var codeId: String? = null
    var userId: String? = null
    var appType: String? = null
    var cryptInfo: String? = null
    var sequence: Int = 0
    var appTitle: String? = null
    var appAvatar: String? = null
    var appDescription: String? = null
    var coreDescription: String? = null
    var appThumbnail: String? = null
    var appVersion: String? = null
    var appVersionDescription: String? = null
    var developerStatus: Int = 0
    var grayVersion: Boolean = false
    val isGrayVersion: Boolean get() = grayVersion
    var groupId: String? = null
    var groupName: String? = null
    var info: Map<String, Any?>? = null
    var frameworkVersion: String? = null
    var createdBy: String? = null
    var createdTime: Long = 0
    var md5: String? = null
    var packages: List<Package>? = null
    var wechatLoginInfo: WechatLoginInfo? = null
    var appTag: String? = null
    var privacySettingType: Int = 0
    var projectType: Int = 0
    var packageConfig: String? = null
    var ftpkgUrl: String? = null
    var ftpkgSha256: String? = null
    var preFetchUrl: String? = null
    var backgroundFetchUrl: String? = null
    var appPath: String? = null
    var isLazyLoading: Boolean = false
    var finStoreConfig: FinStoreConfig = FinStoreConfig()
    var startParams: StartParams? = null
    private var debug: DebugInfo? = null

    /** Offline web applets are plain web pages with no framework. */
    val isOfflineWeb: Boolean get() = appType == "offlineWeb" || projectType == 1

    fun getDebugInfo(): DebugInfo = debug ?: DebugInfo().also { debug = it }

    fun toFinApplet(): FinApplet = FinApplet().also {
        it.id = appId ?: ""
        it.codeId = codeId
        it.name = appTitle
        it.icon = appAvatar
        it.description = appDescription
        it.version = appVersion
        it.sequence = sequence
        it.groupId = groupId
        it.groupName = groupName
        it.frameworkVersion = frameworkVersion
        it.packages = packages
        it.path = appPath
        it.appType = appType
        it.fileMd5 = md5
        it.ftpkgUrl = ftpkgUrl
        it.ftpkgSha256 = ftpkgSha256
    }

    class StartParams(
        var pageURL: String? = null,
        var launchParams: String? = null,
        var scene: String? = null
    ) {
        var shareDepth: Int = 0
    }

    class DebugInfo {
        var channelId: String = ""
        var url: String = ""
    }

    class WechatLoginInfo {
        var wechatOriginId: String? = null
        var profileUrl: String? = null
        var phoneUrl: String? = null
    }
}
