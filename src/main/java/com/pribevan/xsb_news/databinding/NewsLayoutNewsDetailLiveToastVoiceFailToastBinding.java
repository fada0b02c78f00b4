/*
 * Holds the views of the voice-failure toast layout: a LinearLayout root and the tvFail text view.
 * inflate builds the layout unattached and hands it to bind. bind looks up tvFail beneath the root
 * and either builds the binding or throws naming the absent id.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_news.R;

/**
 * Binding of layout news_layout_news_detail_live_toast_voice_fail_toast (what the build generates from it).
 */
public final class NewsLayoutNewsDetailLiveToastVoiceFailToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.tvFail; never null once bind has returned.
   */
  @NonNull
  public final TextView tvFail;

  private NewsLayoutNewsDetailLiveToastVoiceFailToastBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFail) {
    this.rootView = rootView;
    this.tvFail = tvFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceFailToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceFailToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens through
    // addView when asked.
    View root = inflater.inflate(R.layout.news_layout_news_detail_live_toast_voice_fail_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceFailToastBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the single error path below, with id still
    // holding the id that was being sought.
    missingId: {
      id = R.id.tvFail;
      TextView tvFail = rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      return new NewsLayoutNewsDetailLiveToastVoiceFailToastBinding((LinearLayout) rootView, tvFail);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException whose message names that view's
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
