/*
 * Shows a news album as a vertical photo list in place of the web article body, reusing
 * NewsDetailActivity's flow through its hooks. The detail response is stripped of body documents
 * and illustrations before the base builds its list. Recommendations, the up-image list and the
 * web view are hidden. initWebViewAndTitle inflates a stub in the header into a NestedRecyclerView
 * and binds album_image_list to it. Tapping a photo opens the picture browser with every album
 * URL. The network callbacks only re-declare the base handlers under @MvpNetResult request codes.
 */
package com.pribevan.xsb_news.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.utils.DensityUtil
import com.pribevan.view.webview.BaseNativeWebView
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_news.ItemDecoration.HorizontalDivider
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.bean.NewsDetailBean
import com.pribevan.xsb_news.bean.NewsPhoto
import com.pribevan.xsb_news.presenter.NewsDetailPresenter
import com.pribevan.xsb_news.response.NewsCommentResponse
import com.pribevan.xsb_news.response.NewsDetailResponse
import com.pribevan.xsb_news_common.bean.NewsCommentBean
import com.pribevan.xsb_news_common.widget.NestedRecyclerView
import com.selrovel.core.common.glide.GlideApp

/**
 *  图集页面，样式2 ，列表样式
 */
class NewsDetailPhotoListStyleActivity<P> : NewsDetailActivity<NewsDetailPresenter>() {
    /**
     * Reports that this album layout carries no ads.
     */
    override fun hasAds(): Boolean {
        return false
    }

    /**
     * The response is changed in place, so anything reading it later also sees these three fields
     * as null.
     */
    override fun initRecyclerViewData(response: NewsDetailResponse?) {
        response?.article?.documents = null
        response?.article?.head_illustration = null
        response?.article?.down_illustration = null
        super.initRecyclerViewData(response)
    }

    @MvpNetResult(netRequestCode = 1)
    override fun getNewsDetailSuccess(response: NewsDetailResponse?) {
        super.getNewsDetailSuccess(response)
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    override fun getNewsDetailFail(msg: String?, code: Int) {
        super.getNewsDetailFail(msg, code)
    }

    @MvpNetResult(netRequestCode = COMMENT_LIST_REQUEST_CODE)
    override fun getCommentListSuccess(response: NewsCommentResponse?) {
        super.getCommentListSuccess(response)
    }

    @MvpNetResult(isSuccess = false, netRequestCode = COMMENT_LIST_REQUEST_CODE)
    override fun getCommentListFail(msg: String?, code: Int) {
        super.getCommentListFail(msg, code)
    }


    @MvpNetResult(netRequestCode = 2)
    override fun newsCollectionSuccess(response: BaseResponse?) {
        super.newsCollectionSuccess(response)
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    override fun newsCollectionFail(msg: String?, code: Int) {
        super.newsCollectionFail(msg, code)
    }

    /**
     * This overload is annotated isSuccess = false, so it is the failure handler for request 6,
     * and the BaseResponse overload below takes the success result.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    override fun commentDelSuccess(msg: String?, code: Int, commentBean: NewsCommentBean?) {
        super.commentDelSuccess(msg, code, commentBean)
    }
    @MvpNetResult(netRequestCode = 6)
    override fun commentDelSuccess(baseResponse: BaseResponse?, commentBean: NewsCommentBean?) {
        super.commentDelSuccess(baseResponse, commentBean)
    }

    /**
     * Recommendations and the up-image list are hidden rather than filled.
     */
    override fun setRecommend(recyclerView: RecyclerView?, response: NewsDetailResponse?) {
        recyclerView?.visibility = View.GONE
    }

    override fun setUpImg(recyclerView: RecyclerView?, divider: View?, response: NewsDetailResponse?, up: Boolean) {
        recyclerView?.visibility = View.GONE
    }

    /**
     * Shows the article's list_title; a null article or title leaves the text null.
     */
    override fun setTitleText(tv_title: TextView?, article: NewsDetailBean?) {
        tv_title?.text = article?.list_title
    }

    override fun initWebViewAndTitle(webHeader: View?, response: NewsDetailResponse?) {
        super.initWebViewAndTitle(webHeader, response)
        // The base header setup has already run, and with no header view there is nothing to
        // inflate the list into.
        if (webHeader == null) return
        val viewStub = webHeader.findViewById<ViewStub>(R.id.vsPhotoRecyclerView)
        val view = viewStub.inflate()
        // The safe cast yields null if the stub does not inflate to a NestedRecyclerView, and the
        // null-safe calls below then do nothing.
        val nestedRecyclerView: NestedRecyclerView? = view as? NestedRecyclerView
        // isNullOrEmpty is true for a null chain, so a missing response, article or list takes the
        // else branch and hides the list.
        if (!response?.article?.album_image_list.isNullOrEmpty()) {
            nestedRecyclerView?.visibility = View.VISIBLE
            // Adds 25dp, converted to pixels, below each photo. The colour has zero alpha, so this
            // divider only adds space and draws no visible line.
            nestedRecyclerView?.addItemDecoration(HorizontalDivider(DensityUtil.dip2px(this,25f).toFloat(), dividerColor = Color.parseColor("#00000000")))
            nestedRecyclerView?.adapter = object : BaseRecyclerAdapter<NewsPhoto, BaseRecycleViewHolder>(response?.article?.album_image_list, R.layout.item_news_photo_detail_list_style_img_layout) {

                override fun setViewData(holder: BaseRecycleViewHolder?, data: NewsPhoto?, position: Int) {
                    val tvDescription = holder?.getView<TextView>(R.id.tvDescription)
                    if (TextUtils.isEmpty(data?.description)) {
                        tvDescription?.visibility = View.GONE
                    } else {
                        tvDescription?.visibility = View.VISIBLE
                        // Two ideographic spaces (U+3000) indent the caption like a paragraph. The
                        // elvis fallback only guards the call, since empty text was handled above.
                        tvDescription?.text = String.format("\u3000\u3000%s", data?.description ?: "")
                    }
                    val imgPhoto = holder?.getView<ImageView>(R.id.imgPhoto)
                    if (imgPhoto != null) {
                        // Each photo is requested at screen width with its original height. The
                        // album placeholder is shown while loading and also on error.
                        GlideApp.with(this@NewsDetailPhotoListStyleActivity).load(data?.image_url)
                                .override(DensityUtil.getScreenWidth(this@NewsDetailPhotoListStyleActivity), Target.SIZE_ORIGINAL)
                                .placeholder(R.mipmap.news_voice_album_illustration_default)
                                .error(R.mipmap.news_voice_album_illustration_default)
                                .into(imgPhoto)
                    }
                }
            }.apply {
                // A tap passes the tapped URL under STRING_KEY and all album URLs, in list order,
                // under STRING_ARRAY_LIST_KEY.
                setOnItemClickListener(OnItemClickListener<NewsPhoto> { v, newsPhoto, position ->
                    val urlImgList = response?.article?.album_image_list?.map {
                        it.image_url
                    }
                    val bundle = Bundle()
                    bundle.putString("STRING_KEY", newsPhoto.image_url)
                    // A null album list gives an empty ArrayList rather than a missing entry.
                    bundle.putStringArrayList("STRING_ARRAY_LIST_KEY", ArrayList(urlImgList ?: emptyList()))
                    NewsJavaScriptObjectInterface.jumpToNewsPicBrowseActivity(this@NewsDetailPhotoListStyleActivity, bundle)
                })
            }
        } else {
            nestedRecyclerView?.visibility = View.GONE
        }
    }

    /**
     * The web body is hidden for this style whatever the article holds.
     */
    override fun initWebView(baseNativeWebView: BaseNativeWebView?, article: NewsDetailBean?) {
        baseNativeWebView?.visibility = View.GONE
    }
}
