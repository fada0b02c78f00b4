package com.pribevan.xsb_main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.MainTabTitleBean;
import com.pribevan.mvp.news_title.NewsTitleViewCreateView;
import com.pribevan.xsb_core_net.NetGoCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.HomeConfigResponse;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.bean.NewsConfigBean;
import com.pribevan.xsb_main.maintab.MainTabView;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_news.NewsTabFragmentFactory;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsTitleTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;

import java.util.List;

/**
 * The application's home config: loading it, applying its switches (as application tags the
 * screens read), building the bottom tabs from it and keeping their state fresh.
 */
public final class XSBApplicationUtils {
    /** The key under which a tab's fragment gets its MainTabBean. */
    public static final String TAB_BEAN_KEY = "ON_GET_NEWS_TITLE_DATA_KEY";

    private XSBApplicationUtils() {
    }

    /** Asks for the home config; on failure the default tabs are used. */
    static void loadHomeConfig(XSBApplication app) {
        CreateTaskFactory.createTask(new NetGoCallBack() {
            @MvpNetResult
            public void onConfig(HomeConfigResponse response) {
                if (response == null) app.getHomeConfigFail(null, 0);
                else app.onHomeConfig(response);
            }

            @MvpNetResult(isSuccess = false)
            public void onConfigFail(String msg, int code) {
                app.getHomeConfigFail(msg, code);
            }
        }, CreateTaskFactory.createService(Api.class).getHomeConfig(), 0);
        // The news list's under-floor, read by NewsFragment and its header view as an application tag
        CreateTaskFactory.createTask(new NetGoCallBack() {
            @MvpNetResult
            public void onUnderFloor(NewsUnderFloorResponse response) {
                app.setTag(R.id.news_main_NewsUnderFloorResponse, response);
            }
        }, NewsApplication.getApiService().getUnderFloorConfig(), 0);
    }

    /**
     * Keeps the switches the screens read as application tags; with reset, a fresh (empty)
     * response clears them.
     */
    public static void applyFunctionSwitchers(XSBApplication app, MainFunctionSwitcherResponse response, boolean reset) {
        if (response == null) return;
        app.setTag(R.id.display_article_list_full_title, response.display_article_list_full_title);
        app.setTag(R.id.xsb_is_forum_open, response.xsb_is_forum_open);
        app.setTag(R.id.news_share_to_star_forum_switch, response.news_share_to_star_forum_switch);
        app.setTag(R.id.news_share_to_star_forum_name, response.news_share_to_star_forum_name);
        app.setTag(R.id.news_share_to_star_forum_icon, response.news_share_to_star_forum_icon);
        // the article screen's reading countdown (NewsCommonUtils reads these two)
        app.setTag(R.id.news_enable_read_countdown_id, response.need_display_read_countdown);
        app.setTag(R.id.news_default_read_countdown_id, response.default_read_countdown_time);
        // the settings screen's 首页设置 row
        app.setTag(R.id.customize_client_homepage_switch, response.customize_client_homepage_switch);
        app.setDynamicNewMessageFlag(response.dynamic_new_message_flag, false);
        NewsConfigBean config = response instanceof HomeConfigResponse ? ((HomeConfigResponse) response).news_config : null;
        if (config != null) {
            app.setTag(R.id.zbtxz_client_id, config.zbtxz_client_id);
            app.setTag(R.id.news_allow_copy, config.allow_copy);
            app.setTag(R.id.app_appLogo, config.app_logo);
            app.setTag(R.id.xsb_applet_config, config.android_cloud_tencent_mini_program_auth_info_list);
        } else if (reset) {
            app.setTag(R.id.zbtxz_client_id, null);
        }
    }

    /** Refreshes the tabs: type 0 their icons and colours, type 1 the unread points. */
    public static void refreshMainTabs(XSBApplication app, int type) {
        MainTabViewGroup group = app.tab_container;
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            MainTabView tab = group.getChildView(i);
            if (type == 0) tab.setCheck(tab.isCheck());
            else if (tab.getId() == R.id.main_tab_mine) tab.showPoint();
        }
    }

    /** Starts the statistics (once). */
    public static void initAnalytics(XSBApplication app) {
        Utils.initStatistics(app, app.getChannel());
    }

    /**
     * The bottom tab bar for the configured tabs: each tab's route is its url, and its page the
     * fragment for that route (news, mine, service, a web page, or a news channel page); a tab
     * with no page opens its route.
     */
    static MainTabViewGroup buildMainTabs(XSBApplication app, List<MainTabBean> tabs) {
        MainTabViewGroup group = new MainTabViewGroup(app);
        int defaultIndex = 0, accountDefault = -1;
        for (int i = 0; i < tabs.size(); i++) {
            MainTabBean bean = tabs.get(i);
            String path = bean.url == null ? "" : bean.url.trim();
            MainTabView tab = new MainTabView(app);
            tab.setTab(bean.name, bean.default_img, bean.selected_img, R.drawable.main_tab_icon_normal, R.drawable.main_tab_icon_selected);
            tab.setTag(R.id.mainTabTag_path, path);
            tab.setTag(R.id.tag_item_position, bean);
            tab.setTag(R.id.mainTabTag_path_isShopping, bean.url_type == 3 ? 1 : 0);
            if (path.equalsIgnoreCase(app.getString(R.string.xsb_mine_Fragment))) tab.setId(R.id.main_tab_mine);
            Fragment fragment = createTabFragment(app, bean, path);
            if (fragment != null) {
                Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
                args.putParcelable(TAB_BEAN_KEY, bean);
                fragment.setArguments(args);
                if (fragment instanceof BaseFragment) ((BaseFragment<?>) fragment).setMainTabBean(bean);
                if (fragment instanceof NewsFragment) group.setTag(R.id.id_newsFragmentPosition, i);
            }
            tab.setTag(fragment);
            if (bean.system_default) defaultIndex = i;
            if (bean.account_default && accountDefault < 0) accountDefault = i;
            group.addTab(tab);
        }
        group.setTag(R.id.xsb_main_tab_default_module_index, accountDefault >= 0 ? accountDefault : defaultIndex);
        return group;
    }

    private static Fragment createTabFragment(XSBApplication app, MainTabBean bean, String path) {
        if (TextUtils.isEmpty(path)) return null;
        // a news page whose title bar holds the channel tabs (a TAB_TYPE item) pages them itself
        if (path.equalsIgnoreCase(app.getString(R.string.news_fragment_route))) return hasTitleTabs(bean) ? new NewsTitleTabFragment() : new NewsFragment();
        if (path.equalsIgnoreCase(app.getString(R.string.xsb_mine_Fragment))) return fragmentByName("com.pribevan.xsb_mine.fragment.MineFragment");
        if (path.equalsIgnoreCase(app.getString(R.string.service_activity_path))) return fragmentByName("com.pribevan.xsb_service.fragment.ServiceFragment");
        NewsTab newsTab = new NewsTab();
        newsTab.name = bean.name;
        newsTab.enabled = true;
        if (path.startsWith("http")) {
            newsTab.nav_type = "link";
            newsTab.nav_parameter = path;
            HomeNewsWebTabFragment fragment = new HomeNewsWebTabFragment();
            Bundle args = new Bundle();
            args.putParcelable("NewsTab", newsTab);
            fragment.setArguments(args);
            return fragment;
        }
        if (path.startsWith("/")) {
            newsTab.nav_type = "channel";
            newsTab.nav_parameter = app.getString(R.string.default_scheme) + "://" + app.getString(R.string.default_host) + path;
            return NewsTabFragmentFactory.createTabFragment(newsTab);
        }
        return null;
    }

    private static boolean hasTitleTabs(MainTabBean bean) {
        if (bean.header_nav_config != null) for (List<MainTabTitleBean> row : bean.header_nav_config)
            if (row != null) for (MainTabTitleBean item : row) if (item.id == NewsTitleViewCreateView.TAB_TYPE) return true;
        return false;
    }

    /**
     * The page of the mine and service tabs, made by class name: their parts may still be out of
     * the build, and then the tab has no page and opens its route.
     */
    private static Fragment fragmentByName(String className) {
        try {
            return (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
