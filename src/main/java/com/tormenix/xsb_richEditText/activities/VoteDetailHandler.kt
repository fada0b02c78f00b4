/*
 * Copies a vote detail response into the activity for a re-edited post. It stamps the vote with
 * the post's activity id, items and request component, then shows and titles the vote panel.
 */
package com.tormenix.xsb_richEditText.activities

import android.view.View
import com.tormenix.forum_activity_component.data.ForumVoteDetailResponse
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishNewImageTextBinding
import com.tormenix.xsb_richEditText.models.ForumDetailData

class VoteDetailHandler(
    private val activity: PublishForumNewImageTextActivity,
    private val data: ForumDetailData,
    private val mViewBinding: ActivityPublishNewImageTextBinding?
) :
    (ForumVoteDetailResponse, String?) -> Unit {
    override fun invoke(
        response: ForumVoteDetailResponse,
        errorMessage: String?,
    ) {
        // An error message is kept only when it is non-empty, yet the response is still applied
        // below.
        if (!errorMessage.isNullOrEmpty())
            activity.reEditActivityDetailError = errorMessage
        activity.forumActivityComponentDetailData = response.vote
        activity.forumActivityComponentDetailData!!.apply {
            id = data.componentDataBO!!.activityId
            items = response.items
            requestActivityComponent = data.componentDataBO
        }
        // A null binding leaves the panel untouched; the activity fields are already set.
        mViewBinding?.publishMiddle?.mBinding?.clShowVote?.visibility = View.VISIBLE
        mViewBinding?.publishMiddle?.setActivityComponentTitle(activity.forumActivityComponentDetailData)
    }
}
