/*
 * Defers view and network setup until the fragment first resumes, skips it on later resumes, and
 * repeats it once the view is destroyed and recreated.
 */
package com.android.vellavio.base

open class BaseChildLazyFragment : BaseParentFragment() {
    var isFirstLoad = true

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            lazyInit()
            isFirstLoad = !isFirstLoad
        }

    }
    fun lazyInit() {
        initView()
        initNet()
    }

    open fun enableLazy(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad = true
    }


}
