/*
 * Receives the picked theme icon together with a bitmap snapshot of its tile.
 */
package com.tormenix.xsb_richEditText.widget

import android.graphics.Bitmap

import com.tormenix.xsb_richEditText.response.ChallengeThemeIcon

interface ForumSelectchallengeThemeIconDialogCallback {

    fun onSelectIcon(data: ChallengeThemeIcon, bitmap: Bitmap)
}
