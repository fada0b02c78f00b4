/*
 * Base fragment that builds its view binding from the subclass's type argument and returns the
 * binding's root as the view. Once the view exists, it runs initView on the binding and then
 * initRequestData, in that order.
 */
package com.tormenix.forum_activity_component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditText.ext.BindingReflex

/** A vote-component page: its binding (the type argument) is inflated, then initView and initRequestData run. */
abstract class BaseUIFragment<VB : ViewBinding> : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws because it is uninitialised.
     */
    lateinit var mBinding: VB

    abstract fun VB.initView()

    abstract fun initRequestData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
        initRequestData()
    }
}
