/*
 * Base activity for the live module. Right after super.onCreate it runs five overridable setup
 * hooks in a fixed order. It also offers a helper that makes the status bar transparent and lets
 * content draw beneath it.
 */
package com.pribevan.xsb_live.mvvm.view.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * 直播模块的页面基类：依次调用 initStateBar、initView、initData、initObserve、initOnClick
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses can rely on this order: initView runs before initData, and initObserve and
        // initOnClick come after both.
        initStateBar()
        initView()
        initData()
        initObserve()
        initOnClick()
    }

    open fun initStateBar() {}

    open fun initView() {}

    open fun initData() {}

    open fun initObserve() {}

    open fun initOnClick() {}

    /**
     * 沉浸式状态栏：内容画到状态栏下，topView 上边距加上状态栏高度
     */
    fun setStateBar(topView: View? = null) {
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        topView?.let {
            // Each call adds the height again to the current padding.
            it.setPadding(it.paddingLeft, it.paddingTop + statusBarHeight(), it.paddingRight, it.paddingBottom)
        }
    }

    private fun statusBarHeight(): Int {
        // Looks up the platform status_bar_height dimen. If it is not found, the height is 0 and
        // the padding stays unchanged.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
