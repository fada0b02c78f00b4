// Stand-in for the mini-program SDK's description of one applet to run: where it comes from and what the store said about it.
package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.db.entity.FinApplet;
import com.syvonix.lib.applet.rest.model.Package;

public class FinAppInfo {
    private String appId;
    private String codeId;
    private String userId;
    private String appType;
    private String cryptInfo;
    private int sequence;
    private String appTitle;
    private String appAvatar;
    private String appDescription;
    private String coreDescription;
    private String appThumbnail;
    private String appVersion;
    private String appVersionDescription;
    private int developerStatus;
    private boolean grayVersion;
    private String groupId;
    private String groupName;
    private java.util.Map<String, Object> info;
    private String frameworkVersion;
    private String createdBy;
    private long createdTime;
    private String md5;
    private java.util.List<Package> packages;
    private WechatLoginInfo wechatLoginInfo;
    private String appTag;
    private int privacySettingType;
    private int projectType;
    private String packageConfig;
    private String ftpkgUrl;
    private String ftpkgSha256;
    private String preFetchUrl;
    private String backgroundFetchUrl;
    private String appPath;
    private boolean lazyLoading;
    private FinStoreConfig finStoreConfig = new FinStoreConfig();
    private StartParams startParams;
    private int from;
    private DebugInfo debugInfo;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getCodeId() { return codeId; }
    public void setCodeId(String codeId) { this.codeId = codeId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAppType() { return appType; }
    public void setAppType(String appType) { this.appType = appType; }
    public String getCryptInfo() { return cryptInfo; }
    public void setCryptInfo(String cryptInfo) { this.cryptInfo = cryptInfo; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public String getAppTitle() { return appTitle; }
    public void setAppTitle(String appTitle) { this.appTitle = appTitle; }
    public String getAppAvatar() { return appAvatar; }
    public void setAppAvatar(String appAvatar) { this.appAvatar = appAvatar; }
    public String getAppDescription() { return appDescription; }
    public void setAppDescription(String appDescription) { this.appDescription = appDescription; }
    public String getCoreDescription() { return coreDescription; }
    public void setCoreDescription(String coreDescription) { this.coreDescription = coreDescription; }
    public String getAppThumbnail() { return appThumbnail; }
    public void setAppThumbnail(String appThumbnail) { this.appThumbnail = appThumbnail; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getAppVersionDescription() { return appVersionDescription; }
    public void setAppVersionDescription(String appVersionDescription) { this.appVersionDescription = appVersionDescription; }
    public int getDeveloperStatus() { return developerStatus; }
    public void setDeveloperStatus(int developerStatus) { this.developerStatus = developerStatus; }
    public boolean getGrayVersion() { return grayVersion; }
    public void setGrayVersion(boolean grayVersion) { this.grayVersion = grayVersion; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public java.util.Map<String, Object> getInfo() { return info; }
    public void setInfo(java.util.Map<String, Object> info) { this.info = info; }
    public String getFrameworkVersion() { return frameworkVersion; }
    public void setFrameworkVersion(String frameworkVersion) { this.frameworkVersion = frameworkVersion; }
    public String getCreatedBy() { return createdBy; }
    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
    public long getCreatedTime() { return createdTime; }
    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public java.util.List<Package> getPackages() { return packages; }
    public void setPackages(java.util.List<Package> packages) { this.packages = packages; }
    public WechatLoginInfo getWechatLoginInfo() { return wechatLoginInfo; }
    public void setWechatLoginInfo(WechatLoginInfo wechatLoginInfo) { this.wechatLoginInfo = wechatLoginInfo; }
    public String getAppTag() { return appTag; }
    public void setAppTag(String appTag) { this.appTag = appTag; }
    public int getPrivacySettingType() { return privacySettingType; }
    public void setPrivacySettingType(int privacySettingType) { this.privacySettingType = privacySettingType; }
    public int getProjectType() { return projectType; }
    public void setProjectType(int projectType) { this.projectType = projectType; }
    public String getPackageConfig() { return packageConfig; }
    public void setPackageConfig(String packageConfig) { this.packageConfig = packageConfig; }
    public String getFtpkgUrl() { return ftpkgUrl; }
    public void setFtpkgUrl(String ftpkgUrl) { this.ftpkgUrl = ftpkgUrl; }
    public String getFtpkgSha256() { return ftpkgSha256; }
    public void setFtpkgSha256(String ftpkgSha256) { this.ftpkgSha256 = ftpkgSha256; }
    public String getPreFetchUrl() { return preFetchUrl; }
    public void setPreFetchUrl(String preFetchUrl) { this.preFetchUrl = preFetchUrl; }
    public String getBackgroundFetchUrl() { return backgroundFetchUrl; }
    public void setBackgroundFetchUrl(String backgroundFetchUrl) { this.backgroundFetchUrl = backgroundFetchUrl; }
    public String getAppPath() { return appPath; }
    public void setAppPath(String appPath) { this.appPath = appPath; }
    public boolean getLazyLoading() { return lazyLoading; }
    public void setLazyLoading(boolean lazyLoading) { this.lazyLoading = lazyLoading; }
    public FinStoreConfig getFinStoreConfig() { return finStoreConfig; }
    public void setFinStoreConfig(FinStoreConfig finStoreConfig) { this.finStoreConfig = finStoreConfig; }
    public StartParams getStartParams() { return startParams; }
    public void setStartParams(StartParams startParams) { this.startParams = startParams; }
    public int getFrom() { return from; }
    public void setFrom(int from) { this.from = from; }
    public boolean isGrayVersion() { return grayVersion; }
    public boolean isLazyLoading() { return lazyLoading; }

    /** Offline web applets are plain web pages with no framework. */
    public boolean isOfflineWeb() { return "offlineWeb".equals(appType) || projectType == 1; }

    public DebugInfo getDebugInfo() {
        if (debugInfo == null) debugInfo = new DebugInfo();
        return debugInfo;
    }

    public FinApplet toFinApplet() {
        FinApplet a = new FinApplet();
        a.setId(appId == null ? "" : appId);
        a.setCodeId(codeId);
        a.setName(appTitle);
        a.setIcon(appAvatar);
        a.setDescription(appDescription);
        a.setVersion(appVersion);
        a.setSequence(sequence);
        a.setGroupId(groupId);
        a.setGroupName(groupName);
        a.setFrameworkVersion(frameworkVersion);
        a.setPackages(packages);
        a.setPath(appPath);
        a.setAppType(appType);
        a.setFileMd5(md5);
        a.setFtpkgUrl(ftpkgUrl);
        a.setFtpkgSha256(ftpkgSha256);
        return a;
    }

    public static class StartParams {
        public String pageURL;
        public String launchParams;
        public String scene;
        public int shareDepth;

        public StartParams(String pageURL, String launchParams, String scene) {
            this.pageURL = pageURL;
            this.launchParams = launchParams;
            this.scene = scene;
        }
    }

    public static class DebugInfo {
        public String channelId = "";
        public String url = "";
    }

    public static class WechatLoginInfo {
        public String wechatOriginId;
        public String profileUrl;
        public String phoneUrl;
    }
}
