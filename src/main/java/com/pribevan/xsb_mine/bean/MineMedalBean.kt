package com.pribevan.xsb_mine.bean

/**
 * A medal of the user: icon, name and description.
 */
data class MineMedalBean(var icon: String? = null, var name: String? = null, var profile: String? = null)
