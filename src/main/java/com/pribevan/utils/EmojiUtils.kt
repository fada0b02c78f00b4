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
 * The tenant's emoji list: fetched once (`<EMOJI_URL_PATH>/<tenant>/emoji.json`) and kept as JSON
 * under EMOJI_JSON_KEY; and the keyboard of an emoji input.
 */
class EmojiUtils {
    companion object {
        /** The kept emoji JSON, or "" before it was fetched. */
        @JvmStatic
        fun hasEmoji(context: android.content.Context?): String =
            com.pribevan.mvp.utils.SPUtil_MMKV.get().getString(EMOJI_JSON_KEY, "")

        /** Fetches the emoji list, keeps it and hands its JSON to callback (null when it fails). */
        @JvmStatic
        fun getNetJson(activity: android.app.Activity?, callback: ((String?) -> Unit)?) {
            val tenant = com.pribevan.xsb_core_net.application.XSBCoreApplication.getInstance().tenanT_ID
            com.pribevan.xsb_core_net.NetGo.go(
                com.pribevan.xsb_core_net.factory.CreateTaskFactory.createService(com.pribevan.xsb_news_common.NewsCommonApi::class.java).getEmojiJson(tenant),
                onSuccess = { list ->
                    val json = com.alibaba.fastjson.JSON.toJSONString(list ?: emptyList<EmojiJsonGroup>())
                    com.pribevan.mvp.utils.SPUtil_MMKV.get().put(EMOJI_JSON_KEY, json)
                    if (activity == null || !activity.isFinishing) callback?.invoke(json)
                },
                onFail = { _, _ -> callback?.invoke(null) })
        }

        @JvmStatic
        fun showKeyboard(view: android.view.View) {
            view.requestFocus()
            (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                .showSoftInput(view, 0)
        }

        @JvmStatic
        fun hideKeyboard(view: android.view.View, context: android.content.Context) {
            (context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
