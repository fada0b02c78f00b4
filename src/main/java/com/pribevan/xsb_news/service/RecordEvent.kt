/*
 * Tells callback receivers which recorder action a result belongs to.
 */
package com.pribevan.xsb_news.service

enum class RecordEvent {
    START,
    STOP,
    CANCEL
}
