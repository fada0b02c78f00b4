package com.pribevan.widget

/** The order comments show in: the hottest first, or the latest first. */
enum class CommentType {
    HOT, LATEST
}
