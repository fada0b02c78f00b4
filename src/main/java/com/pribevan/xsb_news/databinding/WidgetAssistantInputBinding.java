/*
 * Binds a ConstraintLayout-rooted input layout and exposes seven descendants as typed final
 * fields, including an AssistantVoiceInputView and a RoundEditTextView. The inflate overloads
 * inflate the layout detached, attach it only on request, then call bind. bind can also be used on
 * a view inflated elsewhere. Every field is checked for null before the private constructor runs,
 * so code holding a binding can use any field without further null checks.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.ai.AssistantVoiceInputView;

public final class WidgetAssistantInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssistantVoiceInputView clMic;

  @NonNull
  public final RoundEditTextView etContent;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RoundTextView rtvInputLimit;

  private WidgetAssistantInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssistantVoiceInputView clMic, @NonNull RoundEditTextView etContent,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull ImageView ivMic,
      @NonNull ImageView ivSend, @NonNull RoundTextView rtvInputLimit) {
    this.rootView = rootView;
    this.clMic = clMic;
    this.etContent = etContent;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivMic = ivMic;
    this.ivSend = ivSend;
    this.rtvInputLimit = rtvInputLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAssistantInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAssistantInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; with a non-null parent it still
    // derives layout params. The following addView attaches the root only when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.widget_assistant_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAssistantInputBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the whole subtree under rootView, including rootView itself. Each
    // result is null-checked right after its id is recorded, so id names the view whose lookup
    // failed when control breaks out.
    missingId: {
      id = R.id.cl_mic;
      AssistantVoiceInputView clMic = rootView.findViewById(id);
      if (clMic == null) {
        break missingId;
      }

      id = R.id.et_content;
      RoundEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rtv_input_limit;
      RoundTextView rtvInputLimit = rootView.findViewById(id);
      if (rtvInputLimit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new WidgetAssistantInputBinding((ConstraintLayout) rootView, clMic, etContent,
          guideLeft, guideRight, ivMic, ivSend, rtvInputLimit);
    }
    // The message carries the full resource name of the failed id. For example, if et_content were
    // missing, the lookups for guide_left onward would be skipped and the exception would name
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
