package com.tormenix.xsb_richEditText.activities.base

import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditText.base.BaseBindingActivity

/** Base of the publish editors: the screen's binding is handed to initView(binding). */
abstract class BasePublishForumActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    abstract fun initView(binding: VB)

    override fun bindView(binding: VB) = initView(binding)
}
