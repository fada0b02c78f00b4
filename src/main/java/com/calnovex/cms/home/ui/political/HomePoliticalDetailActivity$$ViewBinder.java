/*
 * Binds the detail activity's views by resource id to the activity's fields, one lookup and cast
 * per field, and routes clicks on three of them to the activity's single onClick handler. unbind
 * clears every field that bind assigned, so the activity holds no view references after it.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.calnovex.cms.widget.JustifyTextView;
import com.calnovex.cms.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomePoliticalDetailActivity$$ViewBinder<T extends HomePoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView plus castView pair looks the id up under source and casts it to the
     * field's declared type. A missing view or a wrong type fails with the quoted description,
     * which names the field, so a layout change that drops or retypes one of these ids fails here
     * at bind time.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.ll_political_view, "field 'llPoliticalView'");
      target.llPoliticalView = (LinearLayout) finder.castView(view, R.id.ll_political_view, "field 'llPoliticalView'");
      view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
      target.imgHomePoliticalItemHead = (ImageView) finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
      view = finder.findRequiredView(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'");
      target.tvPoliticalDetailName = (TextView) finder.castView(view, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'");
      view = finder.findRequiredView(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'");
      // The layout must declare this view as a JustifyTextView for the cast to pass; a plain
      // TextView is not enough.
      target.tvPoliticalDetailDesTop = (JustifyTextView) finder.castView(view, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'");
      view = finder.findRequiredView(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'");
      target.tvPoliticalDetailJop = (TextView) finder.castView(view, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'");
      view = finder.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
      target.tvShowPoliticalAboutNewslit = (TextView) finder.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'");
      // The Butterknife debouncing listener drops a click that arrives while an earlier click is
      // still being dispatched. Every listener in bind forwards to the same target.onClick, which
      // tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This is the second of the two tab headers; its onClick branch hides the list and shows the
      // intro WebView.
      view = finder.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
      target.tvShowPoliticalDetailDes = (TextView) finder.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'");
      target.lvHomePoliticalDetailNewlist = (ListViewOfNews) finder.castView(view, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'");
      view = finder.findRequiredView(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'");
      // The field type is the Tencent SDK WebView, not android.webkit.WebView, so the layout
      // element must use that class.
      target.webviewPoliticalDetailDesBottom = (WebView) finder.castView(view, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'");
      // The onClick branch for this id finishes the activity.
      view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
      target.imgSpecialBack = (ImageView) finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Only the field is bound here; no click listener is attached to this view.
      view = finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare'");
      target.imgSpecialShare = (ImageView) finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
      view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
      target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    /**
     * unbind nulls exactly the twelve fields that bind set. It leaves the click listeners on the
     * views themselves.
     */
    @Override public void unbind(T target) {
      target.llPoliticalView = null;
      target.imgHomePoliticalItemHead = null;
      target.tvPoliticalDetailName = null;
      target.tvPoliticalDetailDesTop = null;
      target.tvPoliticalDetailJop = null;
      target.tvShowPoliticalAboutNewslit = null;
      target.tvShowPoliticalDetailDes = null;
      target.lvHomePoliticalDetailNewlist = null;
      target.webviewPoliticalDetailDesBottom = null;
      target.imgSpecialBack = null;
      target.imgSpecialShare = null;
      target.contentInitProgressbar = null;
    }
  }
