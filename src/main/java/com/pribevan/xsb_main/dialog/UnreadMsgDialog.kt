/*
 * Shows an alert with the unread count formatted into a string resource and one button that only
 * closes it. show() puts the count into the arguments bundle, which the fragment keeps when it is
 * recreated, and onCreateDialog reads it back.
 */
package com.pribevan.xsb_main.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pribevan.xsb_main.R

/**
 * Tells the user at start how many chat messages are unread.
 */
class UnreadMsgDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments the count falls back to 0.
        val count = arguments?.getLong(COUNT_KEY) ?: 0L
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.main_unread_message_format, count))
            .setPositiveButton(R.string.main_unread_message_ok, null)
            .create()
    }

    companion object {
        private const val COUNT_KEY = "unreadMsgCount"

        @JvmStatic
        fun show(manager: FragmentManager, unreadMsgCount: Long) {
            UnreadMsgDialog().apply { arguments = Bundle().apply { putLong(COUNT_KEY, unreadMsgCount) } }
                .show(manager, "UnreadMsgDialog")
        }
    }
}
