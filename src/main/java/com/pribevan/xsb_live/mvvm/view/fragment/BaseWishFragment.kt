/*
 * Base dialog fragment for the wish sheets, showing a bottom-aligned dialog whose content comes
 * from a view binding supplied by the subclass. onCreateDialog builds a titleless dialog in the
 * BottomDialog style. onCreateView inflates the binding through getViewBinding, starts tracking
 * the activity's canComment flag, then calls createView. onViewCreated paints the gradient on
 * provideContentView and calls loadData, and onStart sizes and places the window. wishViewModel
 * and likeSubscribeViewModel are scoped to this fragment, while parentModel and
 * liveDetailViewModel belong to the host activity, which must be an AppCompatActivity or the cast
 * throws.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.setGradientRoundBackground
import com.pribevan.xsb_live.mvvm.vm.LikeSubscribeViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import com.pribevan.xsb_live.mvvm.vm.WishViewModel
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

abstract class BaseWishFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Holds a value only from onCreateView until onDestroyView.
     */
    private var _binding: VB? = null

    protected val wishViewModel by lazy { ViewModelProvider(this).get(WishViewModel::class.java) }
    /**
     * Same WishViewModel class as wishViewModel but stored in the activity, so every fragment in
     * that activity shares one instance.
     */
    protected val parentModel by lazy { ViewModelProvider(activity as AppCompatActivity).get(WishViewModel::class.java) }

    protected val likeSubscribeViewModel by lazy {
        // liveId is set once, on first access, so provideLiveId must already return the right id
        // by then.
        ViewModelProvider(this).get(LikeSubscribeViewModel::class.java).apply {
            liveId = provideLiveId()
        }
    }
    protected val liveDetailViewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(PortViewModel::class.java)
    }
    /**
     * Snapshot taken on first access; later changes to the live data are not reflected, and it is
     * an empty string if no value was set yet.
     */
    protected val wishName by lazy { liveDetailViewModel.liveData.value?.customCommentName ?: "" }

    /**
     * 其它可回复心愿的View，进行边框渐变设置
     */
    open fun provideContentView(): View? {
        return null
    }

    /**
     * 是否可评论
     */
    protected var canComment = true

    /**
     * 是否限制高度为70%，子类自定义。
     */
    open fun limitHeight(): Boolean {
        return true
    }

    abstract fun provideLiveId(): Long

    fun closeBottomSheet() {
        dismiss()
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding(inflater, container)
        // The fragment itself is the lifecycle owner, so this observation lasts until the fragment
        // is destroyed, not just its view.
        parentModel.canCommentLiveData.observe(this) { canComment = it }
        // Called after _binding is assigned, so subclasses can use binding here. The view is not
        // yet attached to the dialog at this point.
        createView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart, when the dialog window exists.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            if (limitHeight()) {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (resources.displayMetrics.heightPixels * .7).toInt()
                )
            } else {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.BottomDialog_Animation)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    open fun createView() {

    }

    open fun loadData() {
        // 视图创建后调用，加载数据。
    }

    @SuppressLint("InflateParams")
    fun showToast(content: String?) {
        // A null message shows nothing.
        if (content == null) return
        // Inflated with no parent because the view only becomes the toast's content, which the
        // @SuppressLint annotation covers.
        val view = layoutInflater.inflate(R.layout.item_wish_toast, null, false)

        view.findViewById<RoundTextView>(R.id.rtv_toast).also {
            it.text = content
        }

        Toast(context).also {
            it.setGravity(Gravity.CENTER, 0, 0)
            it.duration = Toast.LENGTH_SHORT
            it.view = view
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rounds the top corners by 15 dp and keeps the bottom corners square, with a vertical
        // gradient between the two colours, when a subclass returns a view.
        provideContentView()?.apply {
            setGradientRoundBackground(
                topLeft = NewsCommonUtils.dp2px(15f).toFloat(),
                topRight = NewsCommonUtils.dp2px(15f).toFloat(),
                bottomLeft = 0f,
                bottomRight = 0f,
                startColor = Color.parseColor("#F8D18D"),
                endColor = Color.parseColor("#FDFBF9")
            )
        }
        // Runs once per view creation, after the gradient is set.
        loadData()
    }
}
