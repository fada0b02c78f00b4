/*
 * Lists the kinds of event a PipEvent carries: initial, start, stop, reset.
 */
package com.pribevan.xsb_news_common.pip

enum class ActivityEvent {
    INITIAL,
    START,
    STOP,
    RESET
}
