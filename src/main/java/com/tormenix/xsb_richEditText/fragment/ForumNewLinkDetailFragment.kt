/*
 * Shows a forum post that shares a link: a cover image and a link title on a clickable card, with
 * the post title as plain text and the web view hidden. Tapping the card passes the post's content
 * field to JumpUtils.activityJump. onCreateView builds the base fragment's binding by reflection,
 * in the same way as the image-text detail fragment.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.tormenix.xsb_richEditText.ext.BindingReflex
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.dp
import com.selrovel.core.common.glide.GlideApp

class ForumNewLinkDetailFragment : BaseNewsRichTextDetailFragment() {
    override fun initForumDetailType(forumDetailData: ForumDetailData) {
        contentLayoutBinding?.run {
            clNewLink.isVisible = true
            GlideApp.with(ivUrlOriginCover)
                .load(forumDetailData.linkImg)
                .placeholder(com.tormenix.xsb_richEditTex.R.mipmap.forum_ic_ph_default)
                .error(com.tormenix.xsb_richEditTex.R.mipmap.forum_ic_ph_default)
                .centerCrop()
                .into(ivUrlOriginCover)
            // A null or empty link title falls back to a default string resource.
            tvUrlOriginTitle.text =
                if (forumDetailData.linkTitle.isNullOrEmpty()) resources.getString(com.tormenix.xsb_richEditTex.R.string.forum_link_default_title) else forumDetailData.linkTitle
            clNewLink.setOnClickListener {
                // The jump target is the post's content field, not a link field.
                JumpUtils.activityJump(requireContext(), forumDetailData.content)
            }
            (webView.layoutParams as LinearLayout.LayoutParams).apply {
                // Both side margins are set to 15dp. The params are then reassigned to the web
                // view so the change is applied, which requires the web view's parent to be a
                // LinearLayout.
                marginEnd = dp(15F)
                marginStart = dp(15F)
                webView.layoutParams = this
            }

            // The web view is hidden and the post title shown in its place.
            webView.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = forumDetailData.title
        }
    }

    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        // No link-specific handling is added; the base class processes the loaded detail.
        super.onGetForumDetail(forumDetailData)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = BindingReflex.reflexViewBinding(BaseNewsRichTextDetailFragment::class.java, layoutInflater)
        if (mBinding.root is ViewGroup) {
            parentViewGroup = (mBinding.root as ViewGroup)
        }
        return mBinding.root
    }
}
