/*
 * Gives typed access to the forum_item_dialog_template_select_icon layout, whose root is a
 * CardView holding one ImageView. The root also serves as the icon card, so rootView and cardIcon
 * refer to the same object. inflate builds the root and passes it to bind, which needs to find
 * only ivIcon.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class ForumItemDialogTemplateSelectIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ImageView ivIcon;

  private ForumItemDialogTemplateSelectIconBinding(@NonNull CardView rootView,
      @NonNull CardView cardIcon, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemDialogTemplateSelectIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemDialogTemplateSelectIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself rather than a parent, because attachment happens separately below.
    View root = inflater.inflate(R.layout.forum_item_dialog_template_select_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemDialogTemplateSelectIconBinding bind(@NonNull View rootView) {
    // No lookup is done here: the layout root is the icon card, so this cast throws
    // ClassCastException before any ID check if the root is not a CardView.
    CardView cardIcon = (CardView) rootView;

    int id = R.id.ivIcon;
    ImageView ivIcon = rootView.findViewById(id);
    // A missing icon view is reported by resource name, not by a bare integer, so the error points
    // at the layout entry to check.
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ForumItemDialogTemplateSelectIconBinding((CardView) rootView, cardIcon, ivIcon);
  }
}
