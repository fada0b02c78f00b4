/*
 * BaseBindingActivity.onCreate inflates the subclass's view binding by reflection, optionally
 * wraps it under a TitleView, then calls bindView, initObserve and initRequestData in that order.
 * BaseUIActivity plugs its extension-style VB.initView() into bindView. Subclasses tune the screen
 * through open hooks: skipping creation, full screen, hiding the more icon, the title, and
 * location fixes. The progress dialog is shared across calls and closed in onDestroy.
 */
package com.tormenix.xsb_richEditText.base

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.widget.CustomProgressDialog
import com.pribevan.mvp.widget.TitleView
import java.lang.reflect.ParameterizedType

/** Base of the forum screens: inflates the screen's binding, adds the title bar unless full screen, then runs initView, initObserve and initRequestData. */
abstract class BaseUIActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Runs with the binding as receiver, after setContentView and before initObserve.
     */
    abstract fun VB.initView()

    override fun bindView(binding: VB) = binding.initView()
}

/** The screen set-up shared by BaseUIActivity and the publish editors (BasePublishForumActivity), which differ only in how initView takes the binding. */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate; if onInterceptCreate returns true it is never set and must not be
     * read.
     */
    lateinit var mBinding: VB
    /**
     * Renaming the property's setter on the JVM keeps it from clashing with the explicit
     * setNeedToolBar(Boolean) function below.
     */
    @set:JvmName("setNeedToolBarValue")
    protected var needToolBar = true
    protected var titleView: TitleView? = null
    private var progressDialog: CustomProgressDialog? = null

    fun setNeedToolBar(need: Boolean) {
        needToolBar = need
    }

    /**
     * Returning true finishes the screen before any binding is inflated; none of the init hooks
     * run.
     */
    open fun onInterceptCreate(): Boolean = false

    /** Whether this screen takes location fixes (onLocationCallBack) from startLocation. */
    open fun isOnCallBackLocation(): Boolean = false

    /** A location fix: errorType 0 with the location, otherwise no fix (location may be null). */
    open fun onLocationCallBack(location: com.amap.api.location.AMapLocation?, errorType: Int) {
    }

    /** Asks for one location fix; it comes back through onLocationCallBack when the screen takes fixes. */
    fun startLocation() {
        // The error type is 0 when a location arrived and 1 when it is null. A fix that arrives
        // after the screen starts finishing is dropped.
        com.pribevan.mvp.location.LocationUtils.start(com.pribevan.mvp.location.LocationUtils.getLocationClient()) { location ->
            if (isOnCallBackLocation() && !isFinishing) onLocationCallBack(location, if (location != null) 0 else 1)
        }
    }

    /** The title bar's right icon. */
    val rightIcon: android.view.View?
        get() = titleView?.imb_right_one
    open fun isFullScreen(): Boolean = false
    open fun showRightMoreIcon(): Boolean = true
    open fun getTitleViewTitle(): CharSequence? = null
    protected abstract fun bindView(binding: VB)
    abstract fun initRequestData()
    abstract fun initObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onInterceptCreate()) {
            finish()
            return
        }
        @Suppress("UNCHECKED_CAST")
        mBinding = bindingClass(javaClass).getMethod("inflate", android.view.LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, null, false) as VB
        if (needToolBar && !isFullScreen()) {
            val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            titleView = TitleView(this).also { t ->
                getTitleViewTitle()?.let { t.setTitle(it.toString()); this@BaseBindingActivity.setTitle(it) }
                t.imb_left_one.setOnClickListener { finish() }
                t.tv_right_one.id = com.tormenix.xsb_richEditTex.R.id.tvRight
                t.imb_right_one.id = com.tormenix.xsb_richEditTex.R.id.iv_more
                if (!showRightMoreIcon()) t.imb_right_one.visibility = android.view.View.GONE
                root.addView(t)
            }
            // A height of 0 with weight 1 lets the content fill all the space below the title bar.
            root.addView(mBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            setContentView(root)
        } else setContentView(mBinding.root)
        bindView(mBinding)
        initObserve()
        // The order matters: views are bound before observers are attached, and observers exist
        // before the first request can deliver data.
        initRequestData()
    }

    val toolBarView: android.view.View?
        @JvmName("toolBarView") get() = titleView

    fun getToolBarView(): android.view.View? = titleView

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        title?.let { titleView?.setTitle(it.toString()) }
    }

    fun showProgressDialog(tips: String?) {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, progressDialog, tips, true)
    }

    fun disMissProgress() = ProgressDialogUtils.disProgressDialog(progressDialog)

    override fun onDestroy() {
        disMissProgress()
        super.onDestroy()
    }

    /**
     * Walks up from the runtime class to the first superclass declared with a ViewBinding type
     * argument. For example, for class A : BaseUIActivity<ABinding>() it finds ABinding. A
     * subclass B : A() has no type argument of its own, so the walk climbs one level to A and
     * still finds ABinding.
     */
    private fun bindingClass(cls: Class<*>): Class<*> {
        var c: Class<*>? = cls
        while (c != null) {
            (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
            c = c.superclass
        }
        // Reached when no class in the chain passes a concrete ViewBinding class, for instance
        // when the type argument is itself a type variable.
        throw IllegalStateException("$cls names no view binding")
    }
}
