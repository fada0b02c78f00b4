/*
 * Looks up the icon and text views of one user-center row once, so UserCenterAdapterK can keep the
 * holder in the row's tag and skip these lookups on reuse.
 */
package com.calnovex.cms.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.grrb.news.R

class UserCenterButHterolder(view: View){

    var userCenterLeftIv: ImageView?
    var userCenterMiddleTv: TextView?
    var userCenterRightIv: ImageView?

    init {
        userCenterLeftIv = ButterKnife.findById(view, R.id.user_center_item_left_iv)
        userCenterMiddleTv = ButterKnife.findById(view, R.id.user_center_item_middle_tv)
        userCenterRightIv = ButterKnife.findById(view, R.id.user_center_item_right_iv)
        ButterKnife.bind(this,view)

    }
}
