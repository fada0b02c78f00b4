// Stand-in for the mini-program SDK's host configuration (user, UI options, store servers, handler class names).
package com.syvonix.lib.applet.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FinAppConfig {
    private String userId;
    private boolean debugMode;
    private String appletText;
    private Locale locale;
    private UIConfig uiConfig = new UIConfig();
    private String getUserProfileHandlerClass;
    private String authRequestHandlerClass;
    private String authResultHandlerClass;
    private boolean useX5Core;
    private boolean enableHoleRender;
    private List<FinStoreConfig> finStoreConfigs = new ArrayList<>();

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public boolean isDebugMode() { return debugMode; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
    public String getAppletText() { return appletText; }
    public void setAppletText(String appletText) { this.appletText = appletText; }
    public Locale getLocale() { return locale; }
    public void setLocale(Locale locale) { this.locale = locale; }
    public UIConfig getUiConfig() { return uiConfig; }
    public void setUiConfig(UIConfig uiConfig) { this.uiConfig = uiConfig; }
    /** Name of the host class (FinAppAidlServerService.UserProfileHandler) that answers getUserProfile. */
    public String getGetUserProfileHandlerClass() { return getUserProfileHandlerClass; }
    public void setGetUserProfileHandlerClass(String name) { this.getUserProfileHandlerClass = name; }
    public String getAuthRequestHandlerClass() { return authRequestHandlerClass; }
    public void setAuthRequestHandlerClass(String name) { this.authRequestHandlerClass = name; }
    public String getAuthResultHandlerClass() { return authResultHandlerClass; }
    public void setAuthResultHandlerClass(String name) { this.authResultHandlerClass = name; }
    public boolean isUseX5Core() { return useX5Core; }
    public void setUseX5Core(boolean useX5Core) { this.useX5Core = useX5Core; }
    /** Native views (video, live, map) drawn under the page instead of over it. */
    public boolean isEnableHoleRender() { return enableHoleRender; }
    public void setEnableHoleRender(boolean enable) { this.enableHoleRender = enable; }
    public List<FinStoreConfig> getFinStoreConfigs() { return finStoreConfigs; }
    public void setFinStoreConfigs(List<FinStoreConfig> configs) { this.finStoreConfigs = configs; }

    public static class UIConfig {
        private boolean hideFavoriteMenu;
        private FloatWindowConfig floatWindowConfig;

        public boolean isHideFavoriteMenu() { return hideFavoriteMenu; }
        public void setHideFavoriteMenu(boolean hide) { this.hideFavoriteMenu = hide; }
        public FloatWindowConfig getFloatWindowConfig() { return floatWindowConfig; }
        public void setFloatWindowConfig(FloatWindowConfig config) { this.floatWindowConfig = config; }
    }

    public static class FloatWindowConfig {
        public boolean floatMode;
        public Integer width;
        public Integer height;
    }
}
