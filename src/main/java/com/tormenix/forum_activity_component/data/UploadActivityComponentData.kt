/*
 * Serializable record of an activity component to upload. Only the activity id, start and end
 * times and title can change after construction, and cssRoot and showCount fall back to defaults
 * when omitted.
 */
package com.tormenix.forum_activity_component.data

import java.io.Serializable

data class UploadActivityComponentData(
        val id : String?,
        val appName : String?,
        val appId:String?,
        val type : Int?,
        val appCode : String?,
        var activityId : String?=null,
        var startTime : Long?=null,
        var endTime : Long?=null,
        val cssRoot : String = "template-default",
        val showCount : Int = 0,
        var title: String? = null
) : Serializable
