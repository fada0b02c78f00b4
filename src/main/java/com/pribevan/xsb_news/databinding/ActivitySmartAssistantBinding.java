/*
 * Gives typed access to the ten required views of the activity_smart_assistant layout, under a
 * LinearLayout root. The views are an input view, a pinned recommend view, four image views, two
 * recycler views and two round text views. inflate creates the layout and passes it to bind, which
 * resolves every child with findViewById before building the binding. If any child is absent, bind
 * throws a NullPointerException that names the id of the first missing view. All fields are final,
 * so a binding always reflects the view tree it was bound to.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.ai.AssistantInputView;
import com.pribevan.xsb_news.ai.PinnedRecommendView;

public final class ActivitySmartAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssistantInputView aivInput;

  @NonNull
  public final PinnedRecommendView cvRecommend;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rcvChat;

  @NonNull
  public final RecyclerView rcvKeyWords;

  @NonNull
  public final RoundTextView rtvDescribe;

  @NonNull
  public final RoundTextView rtvWelcome;

  private ActivitySmartAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull AssistantInputView aivInput, @NonNull PinnedRecommendView cvRecommend,
      @NonNull ImageView ivBrandLogo, @NonNull ImageView ivClearHistory,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull RecyclerView rcvChat,
      @NonNull RecyclerView rcvKeyWords, @NonNull RoundTextView rtvDescribe,
      @NonNull RoundTextView rtvWelcome) {
    this.rootView = rootView;
    this.aivInput = aivInput;
    this.cvRecommend = cvRecommend;
    this.ivBrandLogo = ivBrandLogo;
    this.ivClearHistory = ivClearHistory;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rcvChat = rcvChat;
    this.rcvKeyWords = rcvKeyWords;
    this.rtvDescribe = rtvDescribe;
    this.rtvWelcome = rtvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so the binding's root stays the inflated
    // layout. Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_smart_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartAssistantBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the block it still holds the id
    // that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order from aiv_input to rtv_welcome, and only the first missing id
      // is reported. A layout that lacks several of these views therefore shows them one failure
      // at a time.
      id = R.id.aiv_input;
      AssistantInputView aivInput = rootView.findViewById(id);
      if (aivInput == null) {
        break missingId;
      }

      id = R.id.cv_recommend;
      PinnedRecommendView cvRecommend = rootView.findViewById(id);
      if (cvRecommend == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = rootView.findViewById(id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = rootView.findViewById(id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rcv_chat;
      RecyclerView rcvChat = rootView.findViewById(id);
      if (rcvChat == null) {
        break missingId;
      }

      id = R.id.rcv_key_words;
      RecyclerView rcvKeyWords = rootView.findViewById(id);
      if (rcvKeyWords == null) {
        break missingId;
      }

      id = R.id.rtv_describe;
      RoundTextView rtvDescribe = rootView.findViewById(id);
      if (rtvDescribe == null) {
        break missingId;
      }

      id = R.id.rtv_welcome;
      RoundTextView rtvWelcome = rootView.findViewById(id);
      if (rtvWelcome == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivitySmartAssistantBinding((LinearLayout) rootView, aivInput, cvRecommend,
          ivBrandLogo, ivClearHistory, ivClose, ivLogo, rcvChat, rcvKeyWords, rtvDescribe,
          rtvWelcome);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing rcv_chat
    // produces a message ending in id/rcv_chat after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
