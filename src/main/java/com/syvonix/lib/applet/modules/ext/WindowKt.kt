/*
 * Window extensions that set status and navigation bar appearance through system UI visibility
 * flags. Both functions first clear the translucent status and navigation window flags. They then
 * assign decorView.systemUiVisibility outright, replacing any bits set earlier. The light status
 * bar flag is chosen from frontColor first, then backgroundColor, using ColorUtil.isLightColor.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt

import com.syvonix.lib.applet.utils.ColorUtil

@JvmOverloads
public fun Window.fullScreenOnBySystemUiFlags(
    @ColorInt frontColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    hideNavigation: Boolean = false
) {
    val decorView = decorView
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    // With hideNavigation the navigation bar is hidden and laid out under as well; otherwise only
    // the status bar is hidden.
    var systemUiFlag = if (hideNavigation) {
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }
    val isLightMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A given frontColor wins: a foreground that is not light requests the light status bar
        // flag. Otherwise a light backgroundColor requests it, and with neither color the flag
        // already on decorView is kept. Below API 23 the flag is never set.
        val lightStatusBar = frontColor?.let { !ColorUtil.isLightColor(it) }
            ?: backgroundColor?.let { ColorUtil.isLightColor(it) }
            ?: (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        lightStatusBar
    } else false
    if (isLightMode) {
        systemUiFlag = systemUiFlag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    decorView.systemUiVisibility = systemUiFlag
}

@JvmOverloads
public fun Window.setStatusBarTransparent(
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?,
    drawSystemBarBackgrounds: Boolean = true
) {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

    val decorView = decorView

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (drawSystemBarBackgrounds) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // Same order as in fullScreenOnBySystemUiFlags, but with neither color given the result is
        // false rather than the current flag.
        val isLightMode = frontColor?.let { !ColorUtil.isLightColor(it) }
            ?: backgroundColor?.let { ColorUtil.isLightColor(it) }
            ?: false
        if (isLightMode) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                statusBarColor = Color.TRANSPARENT
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // Below API 23 the light status bar flag does not exist, so a fixed status bar
                // color is used instead of transparent.
                statusBarColor = 0x4d000000
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else {
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    } else {
        // Before Lollipop no status bar color is set here, and all visibility flags are cleared.
        decorView.systemUiVisibility = 0
    }
}
