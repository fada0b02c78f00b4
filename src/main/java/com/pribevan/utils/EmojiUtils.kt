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
