/*
 * Creates one ActivityResultViewModel when this object is first used, through the application-wide
 * factory, so every caller shares that instance and its LiveData.
 */
package com.pribevan.xsb_news_common.pip

import androidx.lifecycle.ViewModelProvider

import com.pribevan.xsb_core_net.application.XSBCoreApplication

object ViewModelUtil {
    val activityResultViewModel: ActivityResultViewModel =
        ViewModelProvider.AndroidViewModelFactory(XSBCoreApplication.getInstance())
            .create(ActivityResultViewModel::class.java)

}
