package com.pribevan.utils

/** One group of the tenant's emoji list (`<EMOJI_URL_PATH>/<tenant>/emoji.json`). */
data class EmojiJsonGroup(var name: String? = null, var icon: String? = null, var list: List<Emoji>? = null) {
    data class Emoji(var name: String? = null, var url: String? = null)
}
