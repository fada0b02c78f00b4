/*
 * Static helpers for the family-education module. They close picture-in-picture activities, derive
 * the API base URL, test collection and map sizes with null treated as too small, and check an
 * activity's type. They also switch a LoadingView into a grey-text error state with a reload label
 * and a default message.
 */
package com.torsadex.familyeducation;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.torsadex.familyeducation.activity.FamilyEducationClassActivity;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.Collection;
import java.util.Map;
import java.util.Stack;

/**
 * 家庭教育app工具类
 */
public class FamilyEductionUtils {
    /**
     * 关闭画中画界面
     */
    public static void finishPipActivities() {
        // isInPictureInPictureMode needs API 24, so on older devices this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Stack<Activity> activityStack = AppManager.getActivityStack();
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                // Activities that are already finishing are skipped, so finish is not called
                // twice.
                if (activity != null && !activity.isFinishing() && activity.isInPictureInPictureMode()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 获取请求apiBaseUrl
     *
     * @return url
     */
    public static String getApiBaseUrl() {
        String baseUrl = XSBCoreApplication.getInstance().getBaseUrl();
        String url_path = XSBCoreApplication.getInstance().getResources().getString(R.string.net_url_path);
        // contains checks the bare path, but replace removes it only with a leading slash, and
        // removes every occurrence. For example, with path v, h/v/ becomes h/, while a base of v/x
        // passes the check yet stays unchanged.
        if (baseUrl.contains(url_path))
            baseUrl = baseUrl.replace("/" + url_path, "");
        return baseUrl;
    }

    public static boolean isMapSizeAtLeastTen(Map map) {
        // A null map counts as smaller than ten.
        return map != null && map.size() >= 10;
    }

    public static boolean isCollectionSizeAtLeast(Collection collection, int number) {
        return collection != null && collection.size() >= number;
    }

    public static boolean isNotFamilyEducationClass(Activity activity) {
        // A null activity is not an instance, so this returns true.
        return !(activity instanceof FamilyEducationClassActivity);
    }

    /**
     * 默认有加载错误图标
     * @param loadingView 全局加载loadingview
     * @param msg 错误消息
     * @param code 错误图标资源
     */
    public static void showLoadingError(LoadingView loadingView, String msg, int code) {
        // With no view there is nothing to show, so the call is ignored.
        if(loadingView == null) return;
        Utils.setVisibility(loadingView, View.VISIBLE);
        if (msg == null) msg = "加载错误，请重新尝试";
        // Here code is passed as the error image resource, and the third argument is always false.
        loadingView.setReloadText("重新加载").stopLoadingError(code, msg, false);
        //设置为灰色
        loadingView.getTv_emptyText().setTextColor(XSBCoreApplication.getInstance().getResources().getColor(R.color._9CA1A7));
    }

    public static void showLoadingErrorWithOptionalImage(LoadingView loadingView, String msg, int code, boolean haveImg) {
        if(loadingView == null) return;
        // Unlike showLoadingError, code does not pick the image here; whether it is zero only sets
        // the third argument of stopLoadingError.
        boolean nonZeroCode=code!=0;
        int imgResourceId=R.mipmap.defaultpage_404;
        Utils.setVisibility(loadingView, View.VISIBLE);
        if (msg == null) msg = "加载错误，请重新尝试";
        // The image is the fixed 404 resource when haveImg is true, and 0 otherwise.
        loadingView.setReloadText("重新加载").stopLoadingError(haveImg ? imgResourceId : 0, msg, nonZeroCode);
        //设置为灰色
        loadingView.getTv_emptyText().setTextColor(XSBCoreApplication.getInstance().getResources().getColor(R.color._9CA1A7));
    }
}
