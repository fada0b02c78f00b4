/*
 * Reads an Activity's usable content size, letting a configured float-window size take priority,
 * and edits window and system UI flags for full screen, transparency and display cutouts. It also
 * requests storage and media permissions through checkPermissions, choosing them by API level.
 * Size getters read measured view sizes, so before layout they fall back to the screen's pixel
 * size.
 */
package com.syvonix.lib.applet.modules.ext

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.permission.checkPermissions

object WindowUtils {

    /**
     * For FinAppHomeActivity, the R.id.root view is read first and the content view is used only
     * if root is absent. A view that is found but measures 0, as happens before layout, leads to
     * displayMetrics.heightPixels.
     */
    @JvmStatic
    fun getContentHeight(activity: Activity) =
        when (activity) {
            is FinAppHomeActivity -> (activity.findViewById<View?>(R.id.root)?.measuredHeight ?: activity.findViewById<View>(Window.ID_ANDROID_CONTENT)?.measuredHeight) ?: 0
            else -> activity.findViewById<View?>(Window.ID_ANDROID_CONTENT)?.measuredHeight ?: 0
        }.let {
            it.takeIf { height -> height != 0 } ?: activity.resources.displayMetrics.heightPixels
        }

    /**
     * This uses the same lookup as getContentHeight, but with widths, and falls back to
     * displayMetrics.widthPixels.
     */
    @JvmStatic
    fun getContentWidth(activity: Activity) =
        when (activity) {
            is FinAppHomeActivity -> (activity.findViewById<View?>(R.id.root)?.measuredWidth ?: activity.findViewById<View>(Window.ID_ANDROID_CONTENT)?.measuredWidth) ?: 0
            else -> activity.findViewById<View?>(Window.ID_ANDROID_CONTENT)?.measuredWidth ?: 0
        }.let {
            it.takeIf { width -> width != 0 } ?: activity.resources.displayMetrics.widthPixels
        }

    /**
     * The configured size is used only in float mode, and a null height still falls back to the
     * content height.
     */
    @JvmStatic
    fun getFloatWindowHeight(activity: Activity) =
        if (FinAppEnv.finAppConfig.uiConfig?.floatWindowConfig?.floatMode == true) {
            FinAppEnv.finAppConfig.uiConfig?.floatWindowConfig?.height ?: getContentHeight(activity)
        } else getContentHeight(activity)

    @JvmStatic
    fun getFloatWindowWidth(activity: Activity) =
        if (FinAppEnv.finAppConfig.uiConfig?.floatWindowConfig?.floatMode == true) {
            FinAppEnv.finAppConfig.uiConfig?.floatWindowConfig?.width ?: getContentWidth(activity)
        } else getContentWidth(activity)

    @JvmStatic
    fun isFullScreen(activity: Activity): Boolean {
        fun Int.hasFlag(flag: Int) = (this and flag) == flag
        var fullscreen = false
        activity.window?.let {
            val attr = it.attributes.flags
            val vis = it.decorView.systemUiVisibility
            // Either the window's FLAG_FULLSCREEN or the decor's SYSTEM_UI_FLAG_FULLSCREEN counts
            // as full screen, and a null window yields false.
            if (attr.hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN).or(
                    vis.hasFlag(View.SYSTEM_UI_FLAG_FULLSCREEN))) {
                fullscreen = true
            }
        }
        return fullscreen
    }

    @JvmStatic
    fun enableLowProfile(activity: Activity) {
        // Replaces all system UI flags with FULLSCREEN alone, dropping any others set earlier.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    @JvmStatic
    fun disableLowProfile(activity: Activity) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @JvmStatic
    fun setSystemUiFlags(activity: Activity, vis: Int) {
        // Passing vis as both value and mask turns those bits on, while clearSystemUiFlags passes
        // 0 to turn them off.
        updateSystemUiFlags(activity, vis, vis)
    }

    @JvmStatic
    fun clearSystemUiFlags(activity: Activity, vis: Int) {
        updateSystemUiFlags(activity, 0, vis)
    }

    @JvmOverloads
    @JvmStatic
    fun setFullScreen(activity: Activity, @ColorInt bgColor: Int? = null, @ColorInt fgColor: Int? = null, isSplash: Boolean = false) {
        // A null window makes this do nothing; the actual work happens in the Window extension
        // fullScreenOnBySystemUiFlags.
        activity.window?.let { window ->
            window.fullScreenOnBySystemUiFlags(bgColor, fgColor, isSplash)
        }
    }

    @JvmStatic
    fun updateSystemUiFlags(activity: Activity, vis: Int, mask: Int) {
        // Bits inside mask take their value from vis, and the rest are kept. For example, current
        // 0110 with vis 0001 and mask 0011 gives 0100 or 0001, which is 0101.
        activity.window?.decorView?.let { decorView ->
            decorView.systemUiVisibility = (decorView.systemUiVisibility.and(mask.inv())) or (vis.and(mask))
        }
    }

    /**
     * 设置当前 Activity 的背景为透明色
     */
    @JvmStatic
    fun setTransparentBackground(activity: Activity) {
        activity.window.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.background = null
        }
    }

    /**
     * 设置状态栏透明
     */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity, @ColorInt bgColor: Int?, @ColorInt fgColor: Int?) {
        activity.window?.let {
            it.setStatusBarTransparent(bgColor, fgColor)
        }
    }

    @JvmStatic
    fun requestStoragePermission(
        activity: Activity,
        onGranted: () -> Unit,
        onDenied: (Array<String>) -> Unit,
        onRefused: () -> Unit
    ) {
        val sdkInt = Build.VERSION.SDK_INT
        // WRITE_EXTERNAL_STORAGE is requested only on API 23 to 29. Below 23 it is granted at
        // install, and from 30 on it is not requested, so onGranted runs at once.
        if (sdkInt >= Build.VERSION_CODES.M && sdkInt < Build.VERSION_CODES.R) {
            activity.checkPermissions(
                *arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                onGranted = onGranted,
                onDenied = onDenied,
                onRefused = onRefused
            )
        } else {
            onGranted.invoke()
        }
    }

    @JvmStatic
    fun requestMediaPermissions(
        activity: Activity,
        accessMode: Int,
        onGranted: () -> Unit,
        onDenied: (Array<String>) -> Unit,
        onRefused: () -> Unit
    ) {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // accessMode is a bit set where 1 is audio, 2 is images and 4 is video, so 6 requests
            // images and video. Permissions are added in audio, images, video order.
            val readImages = (accessMode and 2) == 2
            val readVideo = (accessMode and 4) == 4
            val readAudio = (accessMode and 1) == 1

            mutableListOf<String>().apply {
                if (readAudio) {
                    add(Manifest.permission.READ_MEDIA_AUDIO)
                }
                if (readImages) {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (readVideo) {
                    add(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }.toTypedArray()
        } else {
            // Before API 33, accessMode is ignored and only READ_EXTERNAL_STORAGE is requested.
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        activity.checkPermissions(*permissions, onGranted = onGranted, onDenied = onDenied, onRefused = onRefused)
    }

    @JvmStatic
    fun enableCutoutMode(activity: Activity) {
        // layoutInDisplayCutoutMode exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        activity.window?.apply {
            val windowLayoutParams = attributes
            windowLayoutParams?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The edited params are assigned back because changes to attributes take effect only
            // through setAttributes.
            attributes = windowLayoutParams
        }
    }

}
