/*
 * Adjusts an activity's status bar and navigation bar across Android versions. It hides or shows
 * the system bars, picks dark or light status icons, colours or hides a placeholder status-bar
 * view and sizes views to the status bar height. It also switches window translucency through
 * hidden Activity methods reached by reflection. Most methods branch on Build.VERSION.SDK_INT at
 * KITKAT, LOLLIPOP, M or R. View.setSystemUiVisibility replaces the whole flag set, so among the
 * methods here that call it, the last one called on a window decides which flags hold.
 */
package com.pribevan.mvp.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.lang.reflect.Method;

import static android.os.Build.VERSION_CODES.M;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

/**
 * Description : 状态栏设置
 */

public class StatusBarUtils {

    /**
     * 底部虚拟按键是否隐藏
     */
    public static void bottomUIMenuVisibility(Activity activity, boolean isA) {

        // With isA true the bars are hidden. Below KITKAT only the hide flags are set. Newer
        // versions also set the window FLAG_FULLSCREEN and IMMERSIVE_STICKY, so a swipe shows the
        // bars only briefly.
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(isA
                    ? (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)
                    : View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (isA) {
            //为了导航栏显示出来
            // 导航栏显示出来之后，顶部顶部状态栏会挤下来
            //所以还需要隐藏状态栏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hide the nav bar and status bar
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // hide status bar
        } else {
            // Showing the bars clears the window fullscreen flag, then reuses
            // setStatusBarTextColor with no placeholder view. That call overwrites the hide flags
            // with its own layout flags, unless the API is M or above and statusBar_isAlways_light
            // is set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setStatusBarTextColor(activity,(View)null);
        }
    }

    /**
     * Return the status bar's height.
     *
     * @return the status bar's height
     */
    public static int getStatusBarHeight(Context context) {
        // A null context, or a system dimen that getIdentifier cannot find (result 0), falls
        // through to the app's own xsb_view_status_bar_height from the application instance.
        Resources resources = context == null ? null : context.getResources();
        int resourceId = resources == null ? -1
                : resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) (XSBCoreApplication.getInstance().getResources()
                .getDimension(R.dimen.xsb_view_status_bar_height));
    }

    @SuppressLint("PrivateApi")
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            // convertFromTranslucent is a hidden Activity method, so it is looked up by name and
            // made accessible. If that fails on API 30 (R) or later, the public
            // setTranslucent(false) is used instead; on older versions the failure is ignored.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(false);
            }
        }
    }

    @SuppressLint("PrivateApi")
    public static void convertActivityToTranslucent(Activity activity) {
        // From LOLLIPOP on, the hidden convertToTranslucent takes an extra ActivityOptions
        // argument, so each API range uses its own reflective call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            // Reads the activity's current ActivityOptions through a hidden getter so they can be
            // passed on to convertToTranslucent.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Finds the nested listener type by simple name to use as the parameter type of the
            // lookup. If several match, the last one wins; if none does, the method lookup throws
            // and the catch block runs.
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            method.setAccessible(true);
            // The listener argument is null, so no conversion-complete callback is received.
            method.invoke(activity, null, options);
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 or later a failed reflective path falls back to the public
                // setTranslucent(true); below that the activity is left unchanged.
                activity.setTranslucent(true);
            }
        }
    }

    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null listener is wrapped in an Object array so the varargs invoke passes one
            // null argument rather than no arguments. Every failure is swallowed silently.
            method.invoke(activity, new Object[]{
                null
            });
        } catch (Throwable t) {
        }
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean blackFont) {
        if (activity == null) {
            return;
        }
        setAndroidNativeLightStatusBar(activity.getWindow(),blackFont);
    }

    public static void setAndroidNativeLightStatusBar(Window window, boolean blackFont) {
        if (window == null) {
            return;
        }
        // Below M nothing changes, since light status-bar icons need that level. Each branch
        // replaces all system UI flags. blackFont sets dark icons and lays content under the
        // status bar; otherwise the dark-icon flag is dropped while fullscreen and stable layout
        // stay.
        if (android.os.Build.VERSION.SDK_INT >= M) {
            View decorView = window.getDecorView();
            if (blackFont) {
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                //清除 黑色字体
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public static void setAndroidNativeLightStatusBarWidthNo_FLAG_LAYOUT_FULLSCREEN(Window window, boolean blackFont) {
        if (window == null) {
            return;
        }
        // Same as setAndroidNativeLightStatusBar but without SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so
        // content is laid out below the status bar instead of behind it.
        if (android.os.Build.VERSION.SDK_INT >= M) {
            View decorView = window.getDecorView();
            if (blackFont) {
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //清除 黑色字体
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 设置全屏显示或退出全屏显示
     *
     * @param activity
     * @param IsFullScreen 是否全屏
     */
    public static void setScreenFull(Activity activity, boolean IsFullScreen) {
        //如果当前是全屏显示隐藏title and status
        if (IsFullScreen) {
            // The window FLAG_FULLSCREEN hides the status bar without touching the decor view's
            // system UI flags.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //退出全屏
        else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setStatusBar(Activity activity, View view_statusBar) {
        if (activity == null) {
            return;
        }
        // Below KITKAT the placeholder view is hidden. From KITKAT to below M it is tinted with
        // statusBarColor and content is laid out under the status bar. From M on it becomes
        // transparent. Unlike setStatusBarTextColor, this method never sets dark icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (view_statusBar != null) {
                view_statusBar.setVisibility(View.GONE);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (view_statusBar != null) {
                //顶部隐藏状态栏显示
                view_statusBar.setBackgroundColor(activity.getResources().getColor(R.color.statusBarColor));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (view_statusBar != null) {
                view_statusBar.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public static void setStatusBarTextColor(Activity activity, TitleView view_statusBar) {
        // Unwraps the status-bar view held by the TitleView. A null TitleView becomes a null view,
        // which the overload handles.
        setStatusBarTextColor(activity, view_statusBar == null ? null : view_statusBar.getView_statusBar());
    }

    public static void setStatusBarHeight(View view_statusBar) {
        if (view_statusBar == null) {
            return;
        }
        // The view must already have layout params: they are changed in place, then reassigned so
        // the new height is applied.
        ViewGroup.LayoutParams layoutParams = view_statusBar.getLayoutParams();
        //获取系统状态栏高度
        int statusBarHeight = getStatusBarHeight(view_statusBar.getContext());
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
        } else {
            layoutParams.height = (int) view_statusBar.getContext()
                    .getResources()
                    .getDimension(R.dimen.xsb_view_status_bar_height);
        }

        view_statusBar.setLayoutParams(layoutParams);
    }

    public static void setStatusBarTextColor(Activity activity, View view_statusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (view_statusBar != null) {
                view_statusBar.setVisibility(View.GONE);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (view_statusBar != null) {
                //顶部隐藏状态栏显示
                view_statusBar.setBackgroundColor(activity.getResources().getColor(R.color.statusBarColor));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (view_statusBar != null) {
                view_statusBar.setBackgroundColor(Color.TRANSPARENT);
            }
            // On M and above, dark icons are set unless the resource statusBar_isAlways_light is
            // true; in that case the system UI flags are left as they were.
            if (!activity.getResources().getBoolean(R.bool.statusBar_isAlways_light)) {
                View decorView = activity.getWindow().getDecorView();
                // 黑色字体
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    /**
     * 设置 标题背景的宽高    并返回 标题的背景
     *
     * @param view
     */
    public static ImageView setTitleViewBg(View view) {
        ImageView view_titleBg = null;
        if (view == null) {
            return null;
        }
        view_titleBg = view.findViewById(R.id.view_titleBg);
        if (view_titleBg != null) {
            ViewGroup.LayoutParams layoutParams = view_titleBg.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //状态栏高度 + 标题栏高度
            layoutParams.height = (int) (getStatusBarHeight(view.getContext()) +
                    view.getContext().getResources().getDimension(R.dimen.xsb_view_title_view_height)) + 3;
            view_titleBg.setLayoutParams(layoutParams);
        }
        return view_titleBg;
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId){
        try {
            // Only API 21 and 22 are handled. setStatusBarColor needs LOLLIPOP, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to be drawn. On other
            // versions nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
