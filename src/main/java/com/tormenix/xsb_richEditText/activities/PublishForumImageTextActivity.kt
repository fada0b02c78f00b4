package com.tormenix.xsb_richEditText.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The type of the ARE rich-text image-text editor (route post_ImageText_forum). The editor itself
 * (AREditText and its tool items) is not in the tree; RequestUtil's draft dialog checks for this type
 * to clear the editor's focus.
 */
open class PublishForumImageTextActivity : AppCompatActivity() {
    fun clearFocus() {
        currentFocus?.clearFocus()
    }
}
