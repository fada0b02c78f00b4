/*
 * Binds a comment-style work notification: the base holder binds the shared fields, bindText fills
 * the rounded text view, and image links fill a horizontal strip of thumbnails. Links are filtered
 * to url_type 1 before the strip is filled, and the strip is hidden when nothing is left.
 */
package com.pribevan.xsb_mine.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_mine.R
import com.pribevan.xsb_mine.response.WorkNotifyBean
import com.pribevan.xsb_news_common.itemDecoration.ItemSpacingDecoration
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

class WorkCommentHolder(itemView: View, viewType: Int) : BaseWorkNotifyHolder(itemView, viewType) {
    private val mCommentTv:RoundTextView = itemView.findViewById(R.id.rtv_comment)
    private val mCommentRcv: RecyclerView =itemView.findViewById(R.id.rcv_image_comment)

    init {
        // Set up once per holder, so a rebind only swaps the adapter; the decoration gets a Rect
        // whose only nonzero side is the right one, 8dp.
        mCommentRcv.layoutManager = LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false)
        mCommentRcv.addItemDecoration(ItemSpacingDecoration(Rect(0,0,NewsCommonUtils.dp2px(8f),0)))
    }

    private fun setupImages(links: List<WorkNotifyBean.LinksBean>) {
        // Only url_type 1 links become thumbnails, so links of other types alone, such as the type
        // 4 the forum holder shows as video, hide the strip.
        val imageUrls = links.filter { linksBean: WorkNotifyBean.LinksBean -> linksBean.url_type == 1 }
        if (imageUrls.isEmpty()){
            mCommentRcv.visibility = View.GONE
            return
        }
        val mList = ArrayList<String>(imageUrls.map { bean -> bean.url })
        // Each bind builds a new adapter because NotifyImageAdapter keeps the list it was given at
        // construction.
        val adapter = NotifyImageAdapter(mList)
        mCommentRcv.adapter = adapter
    }

    override fun bindData(workNotifyBean: WorkNotifyBean, position: Int) {
        //数据的公共部分绑定
        super.bindData(workNotifyBean, position)
        bindText(workNotifyBean,mCommentTv)
        val links = workNotifyBean.links
        // Visibility is set on every path because holders are recycled; setupImages can still
        // switch the strip back to GONE after it is made VISIBLE here.
        if (links.isNullOrEmpty()){
            mCommentRcv.visibility = View.GONE
        }else{
            //图片数据绑定
            mCommentRcv.visibility = View.VISIBLE
            setupImages(links)
        }
    }
}
