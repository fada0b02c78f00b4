/*
 * Base fragment that passes its arguments to getBundle during creation and builds its view from a
 * layout resource or a subclass-supplied view. It also keeps one reusable progress dialog.
 * Subclasses annotated with BindEventBus are registered with the default EventBus in onCreate and
 * unregistered in onDestroy.
 */
package com.android.vellavio.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.grrb.utils.BindEventBus
import org.greenrobot.eventbus.EventBus

open class BaseParentFragment : Fragment() {
    lateinit var mActivity: Activity
    private var progressDialog: ProgressDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting fails if the host is not an AppCompatActivity, and mActivity is lateinit, so it
        // cannot be read before onAttach.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBundle(arguments)
        // 如果需要监听EventBus，就注册
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A zero layout ID means no resource, so getFragmentView supplies the view, which may be
        // null.
        return if (getLayoutID() == 0) {
            getFragmentView(container)
        } else inflater.inflate(getLayoutID(), container, false)
    }

    /**
     * 请在此方法中注册 监听器 如（setOnClickListener, setAdapter等）
     */
    open fun initView() {

    }

    /**
     * 请在此方法中发起网络请求
     */
    open fun initNet() {

    }


    /**
     * 请在此方法中获取传递过来的数据
     */
    open fun getBundle(bundle: Bundle?) {

    }


    protected fun showProgressDialog(title: String?) {
        // Nothing is shown while the host activity is finishing.
        if (mActivity.isFinishing) {
            return
        }
        // One dialog is created lazily and reused, so later calls only reset its message and show
        // it again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context, 0)
        }
        if (progressDialog != null) {
            progressDialog!!.setCancelable(false)
            // A null or empty title falls back to the default loading text.
            progressDialog!!.setMessage(if (TextUtils.isEmpty(title)) "正在加载..." else title)
            progressDialog!!.show()
        }
    }

    protected fun cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps an open dialog from outliving the fragment.
        cancelProgressDialog()
        super.onDestroy()
        // 如果需要监听EventBus，就销毁
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }


    open fun getLayoutID(): Int {
        return 0
    }

    open fun getFragmentView(container: ViewGroup?): View? {
        return null
    }
}
