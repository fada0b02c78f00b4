/*
 * Holds one post for the detail screen. Only the primary-constructor fields take part in the
 * generated equals, hashCode, copy and toString; the body fields do not. Two posts that differ
 * only in, say, content or isCollect still compare equal. The nested RelatedTopic and
 * ChallengeDetail types carry the linked topics and the challenge block.
 */
package com.tormenix.xsb_richEditText.models

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/** A forum post as `bbs/api/post/detail` returns it. */
data class ForumDetailData(
    var apiSimpleUserVO: SimpleUserData? = null,
    var id: String? = null,
    var title: String? = null,
    var temporarilyTitle: String? = null,
    var shareLinkUrl: String? = null,
    var linkPic: String? = null,
    var postType: Int? = null,
    var url: String? = null,
    var linkUrl: String? = null,
    var isReporter: Int? = null,
) : Serializable {
    var subType: Int? = null
    var content: String? = null
    var contentCssUrl: String? = null
    var contentJsUrl: String? = null
    var pic: String? = null
    var coverUrl: String? = null
    var linkImg: String? = null
    var linkTitle: String? = null
    var auditStatus: Int? = null
    var allowReplyImg: Int? = null
    var commentNum: String? = null
    var zanNum: String? = null
    /**
     * Unlike zanNum, which is a string, this count is a non-null Long that stays 0 when the answer
     * leaves it out.
     */
    var zanNumCount: Long = 0
    var isZan: Int? = null
    /** Named for the answer's key: fastjson would read the setter setCollect as "collect". */
    @set:JSONField(name = "isCollect")
    var isCollect: Int? = null
    var subjectId: String? = null
    var subjectName: String? = null
    var categoryId: String? = null
    var location: String? = null
    var videoUrl: String? = null
    var videoTime: Long? = null
    var createdAt: String? = null
    var channelArticleUrl: String? = null
    var recommendHotTag: Int? = null
    var attachments: List<com.tormenix.xsb_richEditText.request.PublishForumRequest.NewTextPostAttachments>? = null
    var relatedTopicList: List<RelatedTopic>? = null
    var componentDataBO: com.tormenix.forum_activity_component.data.UploadActivityComponentData? = null
    var challengeDetailVO: ChallengeDetail? = null
    var subjectDetailVO: ForumSubjectData? = null
    var labelListVOS: List<ForumTagData>? = null

    /**
     * This is a primitive-Int overload beside the property's own setter, which Kotlin also names
     * setZan but gives a nullable Integer parameter, so the two JVM signatures differ.
     */
    fun setZan(zan: Int) { isZan = zan }

    data class RelatedTopic(var id: String? = null, var topicName: String? = null) : Serializable
    data class ChallengeDetail(var id: String? = null, var name: String? = null, var activityType: Int? = null, var day: Int? = null,
                               var challengeActivityName: String? = null, var joinUserNum: Long? = null, var activityLinkUrl: String? = null,
                               var challengeActivityId: String? = null) : Serializable
}
