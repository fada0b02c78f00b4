/*
 * Turns URLs that a WebView is about to load into in-app actions: playing video, sharing, opening
 * articles or columns, previewing an image, login, uploading, posters and comment replies.
 * shouldOverrideUrlLoading passes each URL to checkUrl, which tests substrings in a fixed order so
 * the first match wins. Most branches route to a screen through ActivityUtils, and any URL that
 * matches nothing opens in a link WebView screen. Article links go through getArticleDetails,
 * which fetches the details asynchronously before routing. Share links set the Umeng platform and
 * then ask the hosting activity to show its share UI.
 */
package com.android.grrb.web.helper

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import cc.shinichi.library.view.listener.OnBigImageLongClickListener

import com.android.grrb.ActivityUtils
import com.android.grrb.base.BaseActivity
import com.android.grrb.home.bean.Article
import com.android.grrb.home.bean.ArticleDetail
import com.android.grrb.home.listener.ArticleRouteListener
import com.android.grrb.home.present.ArticleDetailPresent
import com.android.grrb.home.view.LinkWebViewActivity
import com.android.grrb.home.view.NewsDetailsActivity
import com.android.grrb.home.view.NewsLinkDetailsActivity
import com.android.grrb.utils.Loger
import com.android.grrb.viewutils.ToastUtils
import com.android.grrb.welcome.callback.RequestCallback
import com.android.grrb.task.ZxingThread
import com.umeng.socialize.bean.SHARE_MEDIA

import vellavio.android.com.depends.share.UmengShareUtils

/**
 * The hosting activity is the routing context for every branch; some branches check its concrete
 * type to read or write that screen's article and comment state.
 */
class WebInterceptHelper(val context: BaseActivity) {

    /**
     * Returns true in every case, because each path in checkUrl returns true, so the WebView never
     * loads an intercepted URL itself.
     */
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        Loger.e("123", "-----------------------拦截到url-------" + url)
        return checkUrl(url)
    }

    private fun checkUrl(url: String): Boolean {
        if (url.contains("videoplay://")) {
            val vurl = url.substring(12)
            val decodeUrl = Uri.decode(vurl)
            ActivityUtils.routePlayerActivity(context, decodeUrl)
        } else if (url.contains("share://wechatmoments")) {
            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            share(SHARE_MEDIA.WEIXIN_CIRCLE)
        } else if (url.contains("share://wechat")) {
            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.WEIXIN)
            share(SHARE_MEDIA.WEIXIN)
        } else if (url.contains("share://sinaweibo")) {
            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.SINA)
            share(SHARE_MEDIA.SINA)
        } else if (url.contains("share://more")) {
            // "more" passes a null platform, both to the share utility and to the activity's share
            // UI.
            UmengShareUtils.getInstance().setPlatform(null)
            share(null)
        } else if (url.contains("startvoice://")) {

        } else if (url.contains("openarticle://")) {
            val aid = url.substring(14).toIntOrNull()
            if (aid != null) {
                getArticleDetails(aid, "")
            }
        } else if (url.contains("viewcolumn://")) {
            val columnId = url.substring(13).toIntOrNull()
            if (columnId != null) {
                ActivityUtils.routeColumnsActivity(context, false, columnId)
            }
        } else if (url.contains("imageview://")) {
            val ivurl = url.substring(12)
            val decodeImageUrl = Uri.decode(ivurl)
            browseImage(decodeImageUrl)
        } else if (url.contains("userlogin://")) {
            ActivityUtils.routeLoginActivity(context)
        } else if (url.contains("uploadphoto://")) {
            val type = url.substring(14).toIntOrNull()
            if (type != null) {
                ActivityUtils.routePublishActivity(context, type)
            }
        } else if (url.contains("share://poster")) {
            val cover: String
            // The article ID is known only inside NewsDetailsActivity; every other host sends 0.
            val newsID: Int = if (context is NewsDetailsActivity) {
                context.articleID
            } else {
                0
            }
            // A URL shorter than 19 characters is consumed without routing, which also keeps
            // substring(19) from throwing.
            if (url.length < 19) {
                return true
            }
            cover = url.substring(19)
            ActivityUtils.routePosterActivity(context, newsID, cover)
        } else if (url.contains("content=")) {
            // strings[1] is the text between the first and second "content="; if nothing follows
            // it, that text is empty.
            val strings = url.split("content=").toTypedArray()
            val key = strings[1]
            if (key.contains("&")) {
                try {
                    val split = key.split("&").toTypedArray()
                    // The text before the first "&" must be an integer: "content=7&x" gives
                    // position 7. Anything else shows the parse-error toast.
                    val postionID = split[0].toInt()
                    ActivityUtils.routeLinkWebviewActivity(
                        context, ActivityUtils.getUrlAndCurrentTime(url), postionID
                    )
                } catch (e: Exception) {
                    ToastUtils.showShort(context, "链接解析错误！")
                }
            } else {
                // Without "&" there is no position, so the screen opens with the URL alone.
                ActivityUtils.routeLinkWebviewActivity(context, ActivityUtils.getUrlAndCurrentTime(url))
            }
            return true
        } else if (url.contains("replycomment://")) {
            var commentStr = url.substring(15, url.length)
            var strings = commentStr.split("&").toTypedArray()
            if (strings.size < 4) {
                return true
            }
            val commentID = strings[0].drop(7)
            val replyID = strings[1].drop(10)
            // Only NewsDetailsActivity reacts. The parent ID and reply user are stored on it
            // before the login check, so they are already set when it is reached.
            if (context is NewsDetailsActivity) {
                context.mParentID = strings[2].drop(9)
                context.mReplyUser = strings[3].drop(10)
                if (context.accountInfo == null) {
                    ActivityUtils.routeLoginActivity(context)
                } else {
                    // A non-numeric parent ID opens no dialog.
                    val parentID = context.mParentID.toIntOrNull()
                    if (parentID != null) {
                        context.showCommentDialog(
                            true, parentID, context.mReplyUser
                        )
                    }
                }
            }
        } else if (url.contains("https://res.paper.example/h5/tools/photonews.html?aid=")) {
            // The matched prefix is exactly 54 characters long, so the text after "aid=", up to
            // the first "&", is the article ID. The full URL is passed on so that
            // getArticleDetails opens the news detail screen.
            val aid = url.substring(54)
            if (aid.contains("&")) {
                val split = aid.split("&").toTypedArray()
                val articleID = split[0].toIntOrNull()
                if (articleID != null) {
                    getArticleDetails(articleID, url)
                }
            } else {
                val articleID = aid.toIntOrNull()
                if (articleID != null) {
                    getArticleDetails(articleID, url)
                }
            }
        } else {
            // Any other URL, including plain http links, opens in the link WebView screen with a
            // time value added by getUrlAndCurrentTime.
            ActivityUtils.routeLinkWebviewActivity(context, ActivityUtils.getUrlAndCurrentTime(url))
        }
        return true
    }

    /**
     * 获取文章详情实体类
     */
    private fun getArticleDetails(articleID: Int, url: String) {
        // The dialog is shown before the request and dismissed in both callbacks, so it cannot
        // stay open after a reply.
        context.showProgressDialog("正在获取文章信息...")
        ArticleDetailPresent().getArticleDetail(articleID,
                object : RequestCallback<ArticleDetail> {
                    override fun onSuccess(bean: ArticleDetail?) {
                        context.cancelProgressDialog()
                        try {
                            val article = Article();
                            // A null bean throws here. The catch prints it and shows a toast, so nothing opens.
                            article.fileID = bean!!.fileID
                            article.columnID = bean.columnID
                            article.abstractX = bean.abstractX
                            article.articleType = bean.articleType
                            article.countDiscuss = bean.countDiscuss
                            article.pic1 = bean.pic1
                            article.pic2 = bean.pic2
                            article.pic3 = bean.pic3
                            article.title = bean.title
                            if (TextUtils.isEmpty(url)) {
                                ArticleRouteListener(article).onClick(context)
                            } else {
                                ActivityUtils.routeNewsDetailsActivity(context, article, 2, url)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showShort(context, "文章信息获取失败！")
                        }
                    }

                    // A failed request only closes the dialog and shows no message.
                    override fun onFail(message: String) {
                        context.cancelProgressDialog()
                    }
                }
        )
    }

    /**
     * 图片预览框
     */
    private fun browseImage(previewImg: String) {
        // A single image serves as both original and thumbnail, so the preview starts at index 0.
        val imgList = ArrayList<ImageInfo>()
        val info = ImageInfo()
        info.originUrl = previewImg
        info.thumbnailUrl = previewImg
        imgList.add(info)

        val imagePreview = ImagePreview.getInstance()
        imagePreview.setContext(context).setImageInfoList(imgList).setBigImageLongClickListener(object : OnBigImageLongClickListener {
            override fun onLongClick(activity: Activity?, view: View?, position: Int): Boolean {
                // A long press hands the pressed image's original URL to ZxingThread, calling
                // run() directly.
                ZxingThread(view?.context, imgList[position].originUrl).run()
                return true
            }

        }).setIndex(0).setShowDownButton(false)
                .start()
    }

    /**
     * 分享
     */
    private fun share(platform: SHARE_MEDIA?) {
        // Any other host type shows nothing, even though the share branch has already set the
        // platform on UmengShareUtils.
        if (context is NewsDetailsActivity) {
            context.shareShow(platform)
        } else if (context is NewsLinkDetailsActivity) {
            context.shareShow(platform)
        } else if (context is LinkWebViewActivity) {
            context.shareShow(platform)
        }
    }

}
