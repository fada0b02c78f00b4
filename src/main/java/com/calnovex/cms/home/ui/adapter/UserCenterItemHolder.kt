/*
 * Finds a user-center row's middle text and its left and right images by id once, when built from
 * viewItem.
 */
package com.calnovex.cms.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.grrb.news.R

class UserCenterItemHolder(var viewItem: View) {

    val middletv: TextView = viewItem.findViewById<TextView>(R.id.user_center_item_middle_tv)
    var leftimg: ImageView = viewItem.findViewById<ImageView>(R.id.user_center_item_left_iv)
    var rightimg: ImageView = viewItem.findViewById<ImageView>(R.id.user_center_item_right_iv)


}
