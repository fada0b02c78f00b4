package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.toast
import com.pribevan.view.RoundTextView
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.IncludeForumAuthorBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeLayoutForumTitleBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.RewardAuthorRequestJava
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil

/** A like of the post from its detail's like row. */
interface ForumDetailCallback {
    fun onClickLike(isLikeStatus: Boolean)
}

/** The header of a post detail: author, audit state, circle, likes and the reporter's reward. */
object ForumDetailContentView {
    /** Points given by one reward. */
    private const val REWARD_POINTS = 10

    /** A parameter (jsjs: script url, csscss: style url of the post body) of the url that opened the screen. */
    @JvmStatic
    fun getUrlParamsString(key: String, context: Context?): String? =
        JumpUtils.getString(key, (context as? Activity)?.intent)

    /** The audit state of one's own post (or of any post in audit mode): 0 under review, 2 refused. */
    @JvmStatic
    fun setTitleStatus(title: TextView?, tvAuthorFail: RoundTextView?, detail: ForumDetailData?, isVerify: Boolean) {
        val status = detail?.auditStatus
        val show = (isVerify || ForumDetailActivity.isSelfForum(detail)) && (status == 0 || status == 2)
        tvAuthorFail?.isVisible = show
        if (show) tvAuthorFail?.text = if (status == 0) "审核中" else "审核未通过"
        title?.text = detail?.title
    }

    @JvmStatic
    fun setUserNameWithMedalBean(binding: IncludeLayoutForumTitleBinding, user: SimpleUserData?, isVerify: Boolean, fragment: Fragment) {
        binding.root.findViewById<TextView>(R.id.tvUserName)?.text = user?.nickname
        binding.root.findViewById<ImageView>(R.id.ivUserHeader)?.let {
            Glide.with(it).load(user?.headimgurl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
        }
        binding.flHeader.setOnClickListener { JumpUtils.activityJump(fragment, user?.link) }
        binding.tvUserIntro.isVisible = !user?.intro.isNullOrEmpty()
        binding.tvUserIntro.text = user?.intro
        binding.tvAddNotice.isVisible = !isVerify && user?.link != null
    }

    /** The time and place of the post under the author. */
    @JvmStatic
    fun tvStateText(detail: ForumDetailData, binding: IncludeLayoutForumTitleBinding) {
        binding.tvState.text = detail.createdAt ?: ""
    }

    @JvmStatic
    fun setSubjectName(layout: LinearLayout, icon: ImageView, name: RoundTextView, detail: ForumDetailData) {
        layout.isVisible = !detail.subjectName.isNullOrEmpty()
        name.text = detail.subjectName
        Glide.with(icon).load(detail.subjectDetailVO?.subjectIco).into(icon)
    }

    /** The like row: this reader's like (login request code) and how many liked. */
    @JvmStatic
    fun setForumLikes(fragment: Fragment, detail: ForumDetailData?, likes: ForumLikeListData, binding: IncludeForumLikesBinding?,
                      callback: ForumDetailCallback, requestCode: Int) {
        binding ?: return
        binding.ivLike.isSelected = detail?.isZan == 1
        binding.root.findViewById<TextView>(R.id.tvLikeNum)?.text =
            if ((likes.total ?: 0) > 0) "${ForumUtils.formatCount((likes.total ?: 0).toLong())}人喜欢" else fragment.getString(R.string.forum_detail_like)
        binding.ivLike.setOnClickListener {
            detail ?: return@setOnClickListener
            if (RequestUtil.checkLoginAndToLogin(fragment, requestCode)) return@setOnClickListener
            val like = detail.isZan != 1
            NetGo.go(NetApiInstance.netApi.likeForum(ForumIdRequest(detail.id, if (like) 1 else 0)), {
                callback.onClickLike(like)
            }) { msg, _ -> msg?.toast() }
        }
    }

    /** The author's name in a comment row. */
    @JvmStatic
    fun setUserMedalBean(user: SimpleUserData?, binding: IncludeForumAuthorBinding, context: Context) {
        binding.tvAuthor.isVisible = true
        binding.textWithImageAuthor.isVisible = false
        binding.tvAuthor.text = user?.nickname
    }

    /** The reward button of a reporter's post, for other readers. */
    @JvmStatic
    fun rewardAuthor(fragment: Fragment, button: ImageView, detail: ForumDetailData?, header: View) {
        val show = detail?.isReporter == 1 && !ForumDetailActivity.isSelfForum(detail)
        button.isVisible = show
        button.setOnClickListener {
            if (!RequestUtil.checkLoginAndToLogin(fragment, 134)) rewardAuthorNet(detail?.apiSimpleUserVO, button)
        }
    }

    /** Gives the user points after a confirmation (`bbs/api/send/points/...`). */
    @JvmStatic
    fun rewardAuthorNet(user: SimpleUserData?, view: ImageView?) {
        val userId = user?.userId ?: return
        val context = view?.context ?: return
        XSBDialog.showDialog(context, "打赏${user.nickname ?: ""} $REWARD_POINTS 积分？", null, "取消", "打赏")
            .setOnDialogClickListener { dialog: XSBDialog, ok: Boolean ->
                dialog.dismiss()
                if (ok) {
                    val request = RewardAuthorRequestJava()
                    request.targetAccountId = userId
                    request.points = REWARD_POINTS
                    NetGo.go(NetApiInstance.netApi.rewardAuthor(request), { "打赏成功".toast() }) { msg, _ -> msg?.toast() }
                }
            }
    }
}

/** The space the circle label takes at the start of the topic line (it lies over the line's first characters). */
fun getPlaceText(width: Int, textView: TextView): String {
    val space = textView.paint.measureText(" ")
    if (width <= 0 || space <= 0f) return ""
    return " ".repeat(Math.ceil((width / space).toDouble()).toInt() + 1)
}

/** The post's topics as "#name#" after placeText; hidden when there are none. */
fun addTopicText(textView: TextView, topics: List<ForumDetailData.RelatedTopic>?, placeText: String = "") {
    textView.isVisible = !topics.isNullOrEmpty()
    textView.text = placeText + (topics ?: emptyList()).joinToString(" ") { "#${it.topicName}#" }
}
