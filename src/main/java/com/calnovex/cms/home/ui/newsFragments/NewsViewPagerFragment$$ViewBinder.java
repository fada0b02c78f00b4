/*
 * Binds the fragment's views and handlers to its layout. bind looks up each required view by id in
 * the source, casts it into the matching field on the target, and attaches click and touch
 * listeners that forward to the target's onClick and onTouchEvent. unbind only nulls the seven
 * view fields.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.common.ViewPagerSlide;
import com.calnovex.cms.widget.TypefaceTextView;

/**
 * The type parameter lets one binder serve NewsViewPagerFragment and any subclass, since every
 * field and handler is reached through target.
 */
public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports when the id is missing from the
    // inflated layout, so a missing view fails at bind time rather than later.
    view = (View) finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = (LinearLayout) finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = (View) finder.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = (ImageView) finder.castView(view, R.id.icon_iv_voice, "field 'voiceImage'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so quick
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    target.voiceBtnPlayPause = (ImageView) finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    view = (View) finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = (TypefaceTextView) finder.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
    target.audioProgressBar = (ProgressBar) finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = (View) finder.findRequiredView(source, R.id.viewpager_news, "field 'viewpager_news'");
    target.viewpager_news = (ViewPagerSlide) finder.castView(view, R.id.viewpager_news, "field 'viewpager_news'");
    // These two controller views get no field, only a click route; onClick tells all four
    // clickable views apart by view id.
    view = (View) finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The touch result comes straight from the target, and because onTouchEvent returns true,
    // touches on this item are consumed there.
    view = (View) finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind stay attached to their views.
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.layout_error = null;
    target.viewpager_news = null;
  }
}
