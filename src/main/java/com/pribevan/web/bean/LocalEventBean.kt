/*
 * Pairs an event name with a callback string, with immediate defaulting to false.
 */
package com.pribevan.web.bean

data class LocalEventBean(val event: String, val callback: String, val immediate: Boolean = false)
