/*
 * Bottom sheet with a close button that shows one web page. The page comes from right.url when
 * right is given and has a url, otherwise from url. With neither, nothing loads.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.Right

/**
 * 底部弹出的网页：版位、商品列表或富文本里的链接
 */
class LiveBottomWebDialogFragment(
    private val right: Right? = null,
    private val url: String? = null
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_live_bottom_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        val link = right?.url ?: url
        view.findViewById<WebView>(R.id.web_view).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            link?.let { loadUrl(it) }
        }
    }
}
