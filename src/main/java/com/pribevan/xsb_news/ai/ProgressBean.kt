/*
 * Carries a progress message and whether it should be shown.
 */
package com.pribevan.xsb_news.ai

data class ProgressBean(
    val info: String,
    val show: Boolean,
)
