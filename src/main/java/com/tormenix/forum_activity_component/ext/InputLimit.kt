package com.tormenix.forum_activity_component.ext

import android.widget.EditText

/** limitInputMaxLength in its two-argument form. */
fun limitInputMaxLength(editText: EditText, max: Int) = editText.limitInputMaxLength(max)
