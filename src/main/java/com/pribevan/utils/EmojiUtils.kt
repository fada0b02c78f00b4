package com.pribevan.utils

/**
 * HTML numeric entity of the same character as ZERO_WIDTH_SPACE_STR (0x200B is 8203).
 */
const val ZERO_WIDTH_SPACE_STR_ESCAPE = "&#8203;"

const val ZERO_WIDTH_SPACE_STR = "\u200B"

const val EMOJI_JSON_KEY = "news_comment_emoji_test.json"

const val EMOJI_URL_PATH = "EMOJI_URL_PATH"

const val EMOJI_WIDTH_KEY = "width"

const val EMOJI_HEIGHT_KEY = "height"

/**
 * Evaluates to 2.0f.
 */
const val EMOJI_SCALE_C = .5f * 4

const val TO_HTML_PARAGRAPH_LINES_INDIVIDUAL = 0x00000001

/**
 * The comment emoji: the tenant's list (fetched once from `<EMOJI_URL_PATH>/<tenant>/emoji.json`
 * and kept in the app's preferences under EMOJI_JSON_KEY), the emoji panel, emoji as pictures in an
 * edit box (sent as `<img src>` HTML), and HTML text with pictures, plus the soft keyboard.
 */
class EmojiUtils {
    companion object {
        private const val PREFS = "xsb_emoji"

        private fun prefs(context: android.content.Context) =
            context.applicationContext.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)

        /** The stored emoji json, or null before it was fetched. */
        fun hasEmoji(context: android.content.Context?): String? {
            val ctx = context ?: com.pribevan.xsb_core_net.application.XSBCoreApplication.getInstance()
            return prefs(ctx).getString(EMOJI_JSON_KEY, null)
        }

        /** Fetches the tenant's emoji json, stores it and hands it to callback (null on failure). */
        fun getNetJson(activity: android.app.Activity?, callback: ((String?) -> Unit)?) {
            val app = com.pribevan.xsb_core_net.application.XSBCoreApplication.getInstance()
            com.pribevan.xsb_core_net.NetGo.go(
                com.pribevan.xsb_core_net.factory.CreateTaskFactory.createService(com.pribevan.xsb_news_common.NewsCommonApi::class.java)
                    .getEmojiJson(app.getTENANT_ID()),
                onSuccess = { list ->
                    val json = if (list.isNullOrEmpty()) null else com.google.gson.Gson().toJson(list)
                    if (json != null) prefs(app).edit().putString(EMOJI_JSON_KEY, json).apply()
                    if (activity == null || !activity.isFinishing) callback?.invoke(json)
                },
                onFail = { _, _ -> if (activity == null || !activity.isFinishing) callback?.invoke(null) })
        }

        private fun groups(json: String?): List<EmojiJsonGroup> {
            if (json.isNullOrEmpty()) return emptyList()
            return try {
                com.google.gson.Gson().fromJson(json, Array<EmojiJsonGroup>::class.java)?.toList() ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        /** Emoji name to picture url, from the stored json (null before it was fetched). */
        fun getAllEmojiMaps(): Map<String, String>? {
            val json = hasEmoji(null) ?: return null
            val map = LinkedHashMap<String, String>()
            groups(json).forEach { g -> g.list?.forEach { e -> if (e.name != null && e.url != null) map[e.name!!] = e.url!! } }
            return map
        }

        /**
         * A panel of the emoji in json (null when it holds none): a tap calls onEmoji(name, url,
         * view, group name, position), the delete key onDelete(view).
         */
        fun initEmojiPanel(
            context: android.content.Context?,
            json: String?,
            onEmoji: (String?, String?, android.view.View?, String?, Int) -> Unit,
            onDelete: (android.view.View) -> Unit
        ): android.view.View? {
            context ?: return null
            val emoji = groups(json).flatMap { g -> (g.list ?: emptyList()).map { g.name to it } }
            if (emoji.isEmpty()) return null
            val size = dp(36f)
            val grid = android.widget.GridLayout(context).apply { columnCount = 7 }
            emoji.forEachIndexed { i, (group, e) ->
                grid.addView(android.widget.ImageView(context).apply {
                    contentDescription = e.name
                    setPadding(dp(4f), dp(4f), dp(4f), dp(4f))
                    com.bumptech.glide.Glide.with(context).load(e.url).into(this)
                    setOnClickListener { onEmoji(e.name, e.url, it, group, i) }
                }, android.view.ViewGroup.LayoutParams(size, size))
            }
            val delete = android.widget.TextView(context).apply {
                text = "删除"
                gravity = android.view.Gravity.CENTER
                setPadding(dp(12f), dp(6f), dp(12f), dp(6f))
                setOnClickListener { onDelete(it) }
            }
            return android.widget.LinearLayout(context).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                addView(android.widget.ScrollView(context).apply { addView(grid) },
                    android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(delete, android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = android.view.Gravity.END })
            }
        }

        /** Puts the emoji picture at the cursor; it is sent as `<img src=url>`. */
        fun insertEmojiIntoEdittext(editText: android.widget.EditText, name: String, url: String, position: Int) {
            val picture = android.text.Html.fromHtml("<img src='$url'/>", android.text.Html.FROM_HTML_MODE_LEGACY,
                com.pribevan.xsb_news_common.utils.htmlText.MyImageGetter(editText), null)
            val start = maxOf(editText.selectionStart, 0)
            editText.editableText.replace(start, maxOf(editText.selectionEnd, start), picture)
        }

        /** Deletes the character or emoji before the cursor. */
        fun delEmoji(editText: android.widget.EditText) {
            editText.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
            editText.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL))
        }

        /**
         * The emoji button toggles the panel in container (keyboard hidden while it shows);
         * onOpen(button) runs when the panel opens.
         */
        fun onOpenEmojiImageView(
            button: android.widget.ImageView,
            editText: android.widget.EditText,
            panel: android.view.View,
            container: android.view.ViewGroup,
            onOpen: (android.view.View) -> Unit
        ) {
            button.setOnClickListener {
                if (panel.parent == null) {
                    hideKeyboard(editText, editText.context)
                    container.removeAllViews()
                    container.addView(panel)
                    button.isSelected = true
                    onOpen(button)
                } else {
                    container.removeView(panel)
                    button.isSelected = false
                    showKeyboard(editText)
                }
            }
        }

        /** The edit box's text as HTML, each emoji as `<img src>`. */
        fun getHtml(editable: android.text.Editable?): String {
            editable ?: return ""
            val html = android.text.Html.toHtml(editable, android.text.Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim()
            // Html.toHtml writes every non-ASCII character as a numeric entity; the text is sent as written.
            return Regex("&#(\\d+);").replace(html.removePrefix("<p dir=\"ltr\">").removePrefix("<p>").removeSuffix("</p>").trim()) {
                String(Character.toChars(it.groupValues[1].toInt()))
            }
        }

        /** Shows HTML text with its pictures (emoji, avatars) in textView. */
        @JvmOverloads
        fun setText(
            textView: android.widget.TextView,
            content: String,
            tagHandler: android.text.Html.TagHandler?,
            imageGetter: android.text.Html.ImageGetter? = null
        ) {
            textView.text = android.text.Html.fromHtml(content, android.text.Html.FROM_HTML_MODE_LEGACY,
                imageGetter ?: com.pribevan.xsb_news_common.utils.htmlText.MyImageGetter(textView), tagHandler)
        }

        fun showKeyboard(view: android.view.View) {
            view.requestFocus()
            val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
            imm?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }

        fun hideKeyboard(view: android.view.View?, context: android.content.Context?) {
            view ?: return
            val imm = (context ?: view.context).getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
