package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.xsb_richEditTex.R
import org.json.JSONObject

/** Editor helpers: soft keyboard, screen size, links, bitmap scaling, the confirm dialog and bundle-to-JSON. */
object Util {

    /** The file path behind a picked uri: file uris as they are, content uris through their _data column. */
    object GetPathFromUri4kitkat {
        @JvmStatic
        fun getPath(context: Context, uri: android.net.Uri): String? {
            if ("file".equals(uri.scheme, true)) return uri.path
            return try {
                context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { c ->
                    if (c.moveToFirst()) c.getString(0) else null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val dm = context.resources.displayMetrics
        return intArrayOf(dm.widthPixels, dm.heightPixels)
    }

    @JvmStatic
    fun showSoftInput(view: View?) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(view: View?) = showSoftInput(view)

    @JvmStatic
    fun hideSoftInput(view: View?, activity: Activity) {
        val token = view?.windowToken ?: activity.window?.decorView?.windowToken ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) = hideSoftInput(activity.currentFocus, activity)

    @JvmStatic
    fun hideKeyboard(view: View?, activity: Activity) = hideSoftInput(view, activity)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = hideSoftInput(activity)

    @JvmStatic
    fun closeKeyBord(activity: Activity) = hideSoftInput(activity)

    /** Lets the field take focus on touch and keeps the caret at its end. */
    @JvmStatic
    fun initEditText(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.setSelection(editText.text?.length ?: 0)
    }

    @JvmStatic
    fun isUrl(url: String?): Boolean = !url.isNullOrEmpty() && Patterns.WEB_URL.matcher(url).matches()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The bitmap scaled to the given width, keeping its aspect ratio. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int): Bitmap {
        if (width <= 0 || bitmap.width == 0 || bitmap.width == width) return bitmap
        val height = (bitmap.height.toLong() * width / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** The bundle's entries as a JSON object string. */
    @Throws(org.json.JSONException::class)
    @JvmStatic
    fun bundleToJson(bundle: Bundle): String {
        val json = JSONObject()
        for (key in bundle.keySet()) json.put(key, JSONObject.wrap(bundle.get(key)))
        return json.toString()
    }

    /** A message with cancel (R.id.rt_cancel) and confirm (R.id.rt_ok); a click closes it and hands the clicked view to the listener. */
    @JvmStatic
    fun showConfirmDialog(activity: Activity?, listener: (View?) -> Unit, message: String, cancel: String, ok: String) {
        activity ?: return
        val dp = activity.resources.displayMetrics.density
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(activity).apply {
            text = message; textSize = 16f; gravity = Gravity.CENTER
            setPadding((20 * dp).toInt(), (24 * dp).toInt(), (20 * dp).toInt(), (24 * dp).toInt())
        })
        val buttons = LinearLayout(activity)
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * dp).toInt()))
        val dialog = AlertDialog.Builder(activity).setView(root).create()
        for ((id, label, color) in listOf(Triple(R.id.rt_cancel, cancel, 0xFF666666.toInt()), Triple(R.id.rt_ok, ok, 0xFFD7000F.toInt()))) {
            buttons.addView(TextView(activity).apply {
                this.id = id; text = label; textSize = 16f; gravity = Gravity.CENTER; setTextColor(color)
                setOnClickListener { v -> dialog.dismiss(); listener(v) }
            }, LinearLayout.LayoutParams(0, -1, 1f))
        }
        dialog.show()
    }
}
