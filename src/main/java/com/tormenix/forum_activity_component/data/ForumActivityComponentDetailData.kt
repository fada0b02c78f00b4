package com.tormenix.forum_activity_component.data

import java.io.Serializable

/** A vote (activity component) as the editors fill it and the tool host stores it; activity_type 2 is a PK vote. Times in ms. */
class ForumActivityComponentDetailData : Serializable {
    var id: String? = null
    var title: String? = null
    var activity_type: Int? = null
    var default_template: Int? = null
    var start_time: Long? = null
    var end_time: Long? = null
    var only_client: Int? = null
    var vote_type: Int? = null
    var allow_guest: Int? = null
    var show_result_num: Int? = null
    var limit_type: Int? = null
    var limit_type_value: Int? = null
    var min_votes: Int? = null
    var max_votes: Int? = null
    var order_rule: Int? = null
    var status: Int? = null
    var items: MutableList<ForumVoteQuestionData>? = null
    /** The component reference the post carries (componentData). */
    var requestActivityComponent: UploadActivityComponentData? = null
}

/** One question of a vote with its options. */
class ForumVoteQuestionData(var title: String? = null, var options: MutableList<ForumVoteQuestionSelectorData>? = null) : Serializable

/** One option of a vote question. */
class ForumVoteQuestionSelectorData(var name: String? = null) : Serializable

/** A stored vote with its questions. */
class ForumVoteDetailResponse(var vote: ForumActivityComponentDetailData? = null, var items: MutableList<ForumVoteQuestionData>? = null) : Serializable
