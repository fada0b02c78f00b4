/*
 * Binds the three views of one user center row into UserCenterAdapter.ViewHolder and clears them
 * on unbind. It is reached through ButterKnife.bind in that holder's constructor. Each id is
 * required and cast to the holder's field type, so the row layout must declare an ImageView, a
 * TextView and an ImageView at these ids.
 */
package com.calnovex.cms.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class UserCenterAdapter$ViewHolder$$ViewBinder<T extends UserCenterAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
    target.userCenterLeftIv = (ImageView) finder.castView(view, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
    view = finder.findRequiredView(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
    target.userCenterMiddleTv = (TextView) finder.castView(view, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
    view = finder.findRequiredView(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
    target.userCenterRightIv = (ImageView) finder.castView(view, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
  }

  /**
   * Nulls the same three fields so the holder no longer refers to the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.userCenterLeftIv = null;
    target.userCenterMiddleTv = null;
    target.userCenterRightIv = null;
  }
}
