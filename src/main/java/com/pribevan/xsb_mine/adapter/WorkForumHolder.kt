/*
 * Binds a forum-style work notification: the base holder binds the shared fields, bindText fills
 * the content view, and the first link fills a single preview picture. The preview block is hidden
 * when there are no links, and a play icon is shown over it when that link has url_type 4.
 */
package com.pribevan.xsb_mine.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_mine.R
import com.pribevan.xsb_mine.response.WorkNotifyBean
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.selrovel.core.common.glide.GlideApp

class WorkForumHolder(itemView: View, viewType: Int) : BaseWorkNotifyHolder(itemView, viewType) {
    private val mPicHolder: View = itemView.findViewById(R.id.pic_forum)
    private val mPicImage:ImageView = itemView.findViewById(R.id.iv_comment)
    private val mPicPlay:ImageView = itemView.findViewById(R.id.ivPlayer)
    private val mForumContentTv:RoundTextView = itemView.findViewById(R.id.rtv_forum_content)

    override fun bindData(workNotifyBean: WorkNotifyBean, position: Int) {
        //数据的公共部分绑定
        super.bindData(workNotifyBean, position)
        bindText(workNotifyBean,mForumContentTv)
        val links = workNotifyBean.links
        // Hiding the block when there are no links stops a recycled holder from keeping a picture
        // from an earlier item.
        if (links.isNullOrEmpty()){
            mPicHolder.visibility = View.GONE
        }else{
            //图片数据绑定
            mPicHolder.visibility = View.VISIBLE
            // Only the first link is shown, whatever its url_type; any later links are ignored.
            val imageBean = links[0]
            val options = RequestOptions()
                    .transform(
                            CenterCrop(),
                            RoundedCorners(NewsCommonUtils.dp2px(4f))
                    )
            val glide = GlideApp.with(mContext)
            glide.load(imageBean.url)
                    .apply(options)
                    .into(mPicImage)
            // 视频类型显示
            mPicPlay.visibility =  if(imageBean.url_type == 4) View.VISIBLE else View.GONE
        }
    }
}
