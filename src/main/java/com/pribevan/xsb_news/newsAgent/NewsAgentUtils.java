package com.pribevan.xsb_news.newsAgent;

import android.app.Activity;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;

/**
 * The news assistant channel (the tab named R.string.newsTab_use_newsAgentName): the main
 * screen initialises it once it is up. It keeps whether the channel is enabled (the bool
 * resource news_agent_enabled) and whether it runs in debug.
 */
public final class NewsAgentUtils {
    private static boolean initialized;
    private static boolean debug;

    private NewsAgentUtils() {
    }

    public static void init(Activity activity, boolean isDebug) {
        if (activity == null) return;
        debug = isDebug;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** The assistant channel's name, the one a tab must carry to open as the agent tab. */
    public static String agentTabName() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        return app == null ? null : app.getString(R.string.newsTab_use_newsAgentName);
    }
}
