/*
 * Binds the item_user_message layout: a LinearLayout root that must contain a RoundTextView with
 * id message_content. inflate creates the layout and passes it to bind. bind throws a
 * NullPointerException naming that id when the view is missing.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class ItemUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView messageContent;

  private ItemUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView messageContent) {
    this.rootView = rootView;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root as the item layout
    // itself, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMessageBinding bind(@NonNull View rootView) {
    // Only one id is tried, so any failure message names message_content.
    int id;
    missingId: {
      id = R.id.message_content;
      RoundTextView messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after the child
      // lookup has succeeded.
      return new ItemUserMessageBinding((LinearLayout) rootView, messageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
