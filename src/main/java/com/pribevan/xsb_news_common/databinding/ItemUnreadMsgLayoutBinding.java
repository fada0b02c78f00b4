/*
 * Binds the unread-message item layout. Its ShadowLayout root holds an arrow image, an icon image,
 * an inner ConstraintLayout and a round text view. inflate builds the layout and hands it to bind,
 * which looks up every child by id. bind either returns the filled binding or throws, naming the
 * first id it could not find.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.shadow.ShadowLayout;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class ItemUnreadMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The inner layout whose id is root, a different view from the ShadowLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundTextView rtvUnread;

  private ItemUnreadMsgLayoutBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout root,
      @NonNull RoundTextView rtvUnread) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.root = root;
    this.rtvUnread = rtvUnread;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnreadMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnreadMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_unread_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnreadMsgLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run iv_arrow, iv_icon, root, rtv_unread. If iv_icon is absent, the search stops
    // there and the message names iv_icon, even when later views are missing too.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rtv_unread;
      RoundTextView rtvUnread = rootView.findViewById(id);
      if (rtvUnread == null) {
        break missingId;
      }

      // rootView must be a ShadowLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new ItemUnreadMsgLayoutBinding((ShadowLayout) rootView, ivArrow, ivIcon, root,
          rtvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
