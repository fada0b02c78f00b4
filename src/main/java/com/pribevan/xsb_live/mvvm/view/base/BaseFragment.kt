/*
 * Fragment base that runs initView, initData and initObserve, in that order, once the view exists.
 * Subclasses may therefore call requireView() inside them.
 */
package com.pribevan.xsb_live.mvvm.view.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 直播模块的 Fragment 基类：视图创建后依次调用 initView、initData、initObserve
 */
open class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initObserve()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initObserve() {}
}
