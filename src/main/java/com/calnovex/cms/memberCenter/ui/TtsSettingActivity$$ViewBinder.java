/*
 * Generated ButterKnife binder that wires TtsSettingActivity's layout views into its fields and
 * sends taps on the voice-name row to onClick. bind looks up each id in source and casts the view
 * to the field's type. unbind clears the same five fields.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class TtsSettingActivity$$ViewBinder<T extends TtsSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
    target.rlTtsSettingVoiceName = finder.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'");
    // The debouncing listener drops taps that come in quick succession, so a fast double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'");
    target.tvSettingVoiceName = finder.castView(view, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'");
    target.seekBarTtsSpeed = finder.castView(view, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'");
    target.seekBarTtsPitch = finder.castView(view, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'");
    target.seekBarTtsVolume = finder.castView(view, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references after unbinding.
    target.rlTtsSettingVoiceName = null;
    target.tvSettingVoiceName = null;
    target.seekBarTtsSpeed = null;
    target.seekBarTtsPitch = null;
    target.seekBarTtsVolume = null;
  }
}
