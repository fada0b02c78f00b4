package com.tormenix.xsb_richEditText.response

/** Tenant flags of the forum (`bbs/api/index/index`). */
data class GetTenantInfoResponse(
    var videoLength: Int? = null,
    var frontName: String? = null,
    var postProcess: Int? = null,
    var requiredSubject: Int? = null,
    var postingSubjectStyle: Int? = null,
    var subjectLevel: Int? = null,
    var imageCompression: Int? = null,
    var showTopic: Int? = null,
    var showReporter: Int? = null,
    var originalSubjectName: String? = null,
    var originalSubjectIcon: String? = null,
    var defaultSubjectIsAllowAudio: Int? = null,
    var viewNumTypes: String? = null,
)
