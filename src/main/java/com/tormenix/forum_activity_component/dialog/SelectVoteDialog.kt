package com.tormenix.forum_activity_component.dialog

import android.app.Activity
import android.app.AlertDialog
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData

/**
 * The editors' vote chooser: the kinds of vote component (a two-sided PK); a pick opens its editor, whose result
 * (request 10400) the editor screen takes. A vote already on the post opens its editor directly; the callback
 * is told the vote when it is kept unchanged.
 */
object SelectVoteDialog {
    @JvmStatic
    fun showSelectVoteDialog(
        activity: Activity,
        token: String,
        detail: ForumActivityComponentDetailData?,
        callback: (ForumActivityComponentDetailData) -> Unit
    ) {
        val component = detail?.requestActivityComponent ?: UploadActivityComponentData(token, null, null, 2, null)
        if (detail != null) {
            AlertDialog.Builder(activity).setTitle(detail.title)
                .setPositiveButton("编辑") { _, _ -> ForumVotePkActivity.start(activity, component, detail) }
                .setNegativeButton("保留") { _, _ -> callback(detail) }
                .show()
            return
        }
        AlertDialog.Builder(activity).setTitle("添加投票")
            .setItems(arrayOf("PK投票")) { _, _ -> ForumVotePkActivity.start(activity, component, null) }
            .show()
    }
}
