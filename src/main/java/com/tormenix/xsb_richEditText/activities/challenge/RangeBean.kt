/*
 * Range choice that can travel through an Intent extra, carrying its type, title and detail.
 */
package com.tormenix.xsb_richEditText.activities.challenge

import java.io.Serializable

data class RangeBean(val type: Int, val title: String, val detail: String) : Serializable
