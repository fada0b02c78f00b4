/*
 * Shows one tab's rich-text content in a web view inside the live room. initData reads the Tab
 * from the arguments and asks the activity-scoped PortViewModel to load its content. initObserve
 * then renders only the result whose id matches this fragment's tab. initView configures the web
 * view so that any link tap opens a LiveBottomWebDialogFragment instead of navigating inside the
 * page. The binding is inflated lazily and reused for every onCreateView of the same instance.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.webview.OnWebOperationListener
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.FragmentRichTextBinding
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

class RichTextFragment : BaseFragment() {
    companion object {
        private const val ARG_TAB = "tab"
        fun newInstance(tab: Tab?) =
            RichTextFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TAB, tab)
                }
            }
    }

    var tab: Tab? = null
    /**
     * Inflated once per fragment instance, so its web view survives repeated onCreateView calls.
     */
    private val binding by lazy { FragmentRichTextBinding.inflate(layoutInflater) }
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }
    override fun initData() {
        arguments?.let {
            tab = it.getParcelable(
                ARG_TAB
            )
            // No query is made when the arguments or the tab are missing.
            tab?.let { portVM.queryTabInfo(it) }
        }
    }

    override fun initObserve() {
        portVM.richTextLD.observe(this) {
            // richTextLD is shared by every RichTextFragment in the activity, so results for other
            // tabs are skipped here.
            if (it.id != tab?.id) return@observe

            // 根据环境选择富文本样式表
            binding.webView.setUrlJsAndCss(
                null,
                (if (XSBCoreApplication.getInstance()
                            .getCurrentEnvironment() != 10
                    )XSBCoreApplication.getInstance()
                        .getString(R.string.xsb_Static_resource_library_scheme_host_preimg) + "/oss-static/app/zmc_naturelive2_index.css"
                else XSBCoreApplication.getInstance()
                        .getString(R.string.xsb_Static_resource_library_scheme_host_dapp) + "/oss-static/app/zmc_naturelive2_index.css")
            )


            // 根据当前主题设置文字颜色
            val color = if (requireActivity() is LiveRoomActivity && (requireActivity() as LiveRoomActivity).getCurrentTheme() != 0) "#FFFFFF" else "#222222"
            // The text colour is white when the host is a LiveRoomActivity whose getCurrentTheme
            // is not 0, and #222222 otherwise. The stylesheet set above uses the preimg host when
            // the environment is not 10 and the dapp host when it is, with the same css path in
            // both cases.
            binding.webView.loadDataWithBaseURL(
                "<div style='color:$color'>" + it.tabInfo + "</div>", null, null
            )


        }
    }

    override fun initView() {
        binding.webView.also {
            // Scroll bars are hidden and the background made transparent so the text sits directly
            // on the fragment's own background.
            it.isHorizontalScrollBarEnabled = false
            it.isVerticalScrollBarEnabled = false
            it.setBackgroundColor(Color.TRANSPARENT)

            it.setOnWebOperationListener(object : OnWebOperationListener() {
                override fun shouldOverrideUrlLoading(
                    view: IBaseWebView,
                    resourceRequest: WebResourceRequest,
                    url: String
                ): Boolean {
                    // A non-empty url opens in a bottom web dialog, and returning true stops the
                    // page itself from navigating. An empty url falls back to the default
                    // handling.
                    if (!TextUtils.isEmpty(url)) {            //实现网页中内容的跳转
                        LiveBottomWebDialogFragment(
                            url = url
                        ).show(childFragmentManager, "")
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, resourceRequest, url)
                }
            })

        }
    }

    /**
     * Returns the same lazily inflated root every time.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

}
