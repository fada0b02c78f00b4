package com.pribevan.xsb_live.mvvm.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import cn.torvavel.news.listen.ClickTracker

/** The live dialogs' base: inflates layoutId(), hands the root to initView and sits the window at dialogGravity(), full width. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun layoutId(): Int

    abstract fun dialogGravity(): Int

    abstract fun initView(root: View)

    /** True for a second tap in quick succession. */
    val isFastClick: Boolean
        get() = ClickTracker.isDoubleClick()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId(), container, false)
        initView(root)
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(dialogGravity())
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
