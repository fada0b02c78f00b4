// Stand-in for the mini-program SDK's stored applet record (what the store said about one applet version).
package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.rest.model.Package

class FinApplet {
    var id: String = ""
    var codeId: String? = null
    var developer: String? = null
    var developerStatus: Int = 0
    var icon: String? = null
    var description: String? = null
    var coreDescription: String? = null
    var name: String? = null
    var thumbnail: String? = null
    var version: String? = null
    var versionDescription: String? = null
    var sequence: Int = 0
    var inGrayRelease: Boolean = false
    var groupId: String? = null
    var groupName: String? = null
    var info: Map<String, Any?>? = null
    var frameworkVersion: String? = null
    var createdBy: String? = null
    var createdTime: Long = 0
    var fileMd5: String? = null
    var packages: List<Package>? = null
    var wechatLoginInfo: FinAppInfo.WechatLoginInfo? = null
    var appTag: String? = null
    var privacySettingType: Int = 0
    var projectType: Int = 0
    var packageConfig: String? = null
    var ftpkgUrl: String? = null
    var ftpkgSha256: String? = null
    var preFetchUrl: String? = null
    var backgroundFetchUrl: String? = null
    var isNeedCrt: Boolean? = null
    var path: String? = null
    var appType: String? = null
    var timeLastUsed: Long = 0

    fun getAppletType(): String? = appType
}
