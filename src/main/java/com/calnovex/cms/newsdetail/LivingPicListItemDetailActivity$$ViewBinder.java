/*
 * Connects the live-detail activity's seven view fields to the views of its inflated layout and
 * sends clicks on five of them to the activity's single onClick. Each lookup goes through
 * ButterKnife's finder using the layout id, so the activity's layout must contain every id used
 * here. unbind clears the same seven fields that bind assigns, so the two methods have to change
 * together whenever a binding is added or removed.
 */
package com.calnovex.cms.newsdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class LivingPicListItemDetailActivity$$ViewBinder<T extends LivingPicListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure, so a layout missing this view stops binding here.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    // castView performs the cast to the field's declared type, TextView for the two tab buttons,
    // and reports this description if the cast fails.
    target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has been released, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five clickable views share one target method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame and the pager are bound as fields only and get no click listener, matching the
    // five ids listed in the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
    target.seeListItemDetailFragmentContent = finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
    view = finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
    target.viewpagerDetailFragmentContent = finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, releasing the activity's references to views; the
   * click listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
  }
}
