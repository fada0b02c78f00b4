package com.pribevan.xsb_news

import androidx.fragment.app.Fragment

/**
 * Host contract: bottom tab theme is set per calling fragment, and isOnPause reports whether the
 * activity has gone to the background after onResume.
 */
interface IMainActivity {
    /**
     * 设置底部tabBottomBar 是否是黑色主题
     */
    fun isBottomTabBlack(isAllScreen: Boolean, fragment: Fragment)

    /**
     * 改acitivity 是否在前台-也就是 onResume 之后最小化了应用
     */
    fun isOnPause(): Boolean
}
