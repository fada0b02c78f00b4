/*
 * Renders the picture and video attachments of a forum post inside the shared rich-text detail
 * layout. initForumDetailType shows that section, shapes the list by attachment count, and binds
 * an adapter that loads each thumbnail with Glide. A tap opens an image preview over all
 * attachment URLs or a video preview. onCreateView inflates the base fragment's binding by
 * reflection and keeps the root as parentViewGroup.
 */
package com.tormenix.xsb_richEditText.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.ext.BindingReflex
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.PublishForumRequest
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.getImgZipUrl
import com.pribevan.mvp.utils.getScreenWidth
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.Utils
import com.pribevan.xsb_news.ItemDecoration.GridDividerItemDecoration
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.selrovel.core.common.glide.GlideApp

class ForumNewImageTextDetailFragment : BaseNewsRichTextDetailFragment() {
    override fun initForumDetailType(forumDetailData: ForumDetailData) {
        contentLayoutBinding?.run {
            clNewImageText.isVisible = true
            recyclerImage.isVisible = !forumDetailData.attachments.isNullOrEmpty()
            // Four attachments become a two-column grid whose width is two thirds of the screen
            // less the side margins; for example, a 1080px screen with 15px margins gives (1080 -
            // 30) * 2 / 3 = 700px. The span change applies only if the layout manager is already a
            // GridLayoutManager.
            if (forumDetailData.attachments?.size == 4) {
                (recyclerImage.layoutManager as? GridLayoutManager)?.spanCount = 2
                (recyclerImage.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    width = (getScreenWidth() - leftMargin - rightMargin) * 2 / 3
                }
            } else if (forumDetailData.attachments?.size == 1) {
                // A single attachment replaces the grid with a linear layout manager; other counts
                // keep the layout manager the layout defines.
                recyclerImage.layoutManager = LinearLayoutManager(requireContext())
            }
            recyclerImage.adapter = object :
                BaseRecyclerAdapter<PublishForumRequest.NewTextPostAttachments, BaseRecycleViewHolder>(
                    forumDetailData.attachments,
                    com.tormenix.xsb_richEditTex.R.layout.xsb_richtext_item_forum_new_text_img_pic
                ) {
                override fun setViewData(
                    holder: BaseRecycleViewHolder,
                    data: PublishForumRequest.NewTextPostAttachments?,
                    position: Int
                ) {
                    val ivVideo = holder.getView<ImageView>(R.id.ivVideo)
                    val ivPic = holder.getView<ImageView>(R.id.ivPic)
                    // The video badge shows only for VIDEO items; null data hides it.
                    ivVideo.isVisible =
                        data != null && data.attachmentType == PublishForumRequest.AttachmentType.VIDEO
                    val screenWidth = getScreenWidth()
                    // Pictures load their own URL, while every other item, including null data,
                    // loads its cover URL; a missing URL becomes an empty string.
                    val imgUrl = if (data != null && data.attachmentType == PublishForumRequest.AttachmentType.PIC) {
                        data.attachmentUrl ?: ""
                    } else {
                        data?.coverUrl ?: ""
                    }
                    // For a single attachment, the image is requested at full screen width, and
                    // the view's aspect ratio is set from the loaded drawable. For example, a
                    // 1200x800 image gives a dimensionRatio of "1.5". The view must sit in a
                    // ConstraintLayout, or the cast below throws.
                    if (forumDetailData.attachments?.size == 1) {
                        val imgZipUrl = getImgZipUrl(imgUrl, screenWidth)
                        //单张图片适配高度
                        GlideApp.with(ivPic).load(imgZipUrl).into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                val layoutParams = ivPic.layoutParams
                                val layoutParams1 = layoutParams as ConstraintLayout.LayoutParams
                                layoutParams1.dimensionRatio =
                                    (resource.intrinsicWidth.toFloat() / resource.intrinsicHeight).toString()
                                ivPic.layoutParams = layoutParams1
                                ivPic.setImageDrawable(resource)
                            }

                            // On failure, the default picture is loaded as a center-cropped square
                            // the width of the screen.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                GlideApp.with(ivPic)
                                    .load(R.mipmap.news_item_news_localnumber_img_default)
                                    .override(getScreenWidth(), getScreenWidth())
                                    .centerCrop()
                                    .into(ivPic)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                        })
                    } else {
                        // With several attachments, each thumbnail is requested at a third of the
                        // screen width, for example 360px on a 1080px screen.
                        val screenWidth = getScreenWidth() / 3
                        val imgZipUrl = getImgZipUrl(imgUrl, screenWidth)
                        GlideApp.with(ivPic).load(imgZipUrl)
                            .placeholder(R.drawable.news_bg_pic_default)
                            .error(R.drawable.news_bg_pic_default)
                            .into(ivPic)
                    }

                }
            }.apply {
                setOnItemClickListener { view, item, position ->
                    val attachments = item as PublishForumRequest.NewTextPostAttachments
                    // For a picture, the attachmentUrl of every item in the adapter's data is
                    // collected, videos included, so the clicked position points at the same item
                    // in the preview list. Any other type opens the video preview with the clicked
                    // attachment's URL.
                    if (attachments.attachmentType == PublishForumRequest.AttachmentType.PIC) {
                        val imgUrls = ArrayList<String>()
                        data.forEach { subjectPicInfos ->
                            imgUrls.add(subjectPicInfos.attachmentUrl)
                        }
                        // The preview opens without a delete option and is hosted by this
                        // fragment's child fragment manager.
                        val fragment = ImagePreViewFragment()
                        fragment.currentIndex = position
                        fragment.isFromForumNewImageTextDetailFragment = true
                        fragment.hasDel = false
                        fragment.data = imgUrls
                        fragment.show(childFragmentManager, "ImagePreViewFragment")
                    } else {
                        //跳转视频
                        NewsCommonUtils.toPreviewVideoActivity(
                            this@ForumNewImageTextDetailFragment,
                            getString(com.tormenix.xsb_richEditTex.R.string.SubmitCommunityVideoPreviewActivity), view,
                            null, Utils.toUri(attachments.attachmentUrl).toString(), 0, 2001
                        )
                    }
                }
            }
            // Spacing of 6dp in the translucent colour is added only when there is more than one
            // attachment.
            if ((forumDetailData.attachments?.size ?: 0) > 1) {
                recyclerImage.addItemDecoration(
                    GridDividerItemDecoration(
                        DensityUtil.dip2px(context, 6f),
                        ResourcesCompat.getColor(resources, R.color.translucent, null),
                    )
                )
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created from the base fragment's class, so this screen reuses the base
        // layout. parentViewGroup is set only when the root is a ViewGroup.
        mBinding = BindingReflex.reflexViewBinding(BaseNewsRichTextDetailFragment::class.java, layoutInflater)
        if (mBinding.root is ViewGroup) {
            parentViewGroup = (mBinding.root as ViewGroup)
        }
        return mBinding.root
    }
}
