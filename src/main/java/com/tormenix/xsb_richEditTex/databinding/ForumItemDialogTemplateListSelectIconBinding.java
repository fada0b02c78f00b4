/*
 * Gives typed access to the RecyclerView and category label of the
 * forum_item_dialog_template_list_select_icon layout, whose root is a LinearLayout. Inflation
 * creates the detached root, attaches it only on request, then calls bind. bind looks up rvIcons,
 * then tvCategory. The first one missing stops the bind and is reported by resource name in a
 * NullPointerException, so a partly filled holder never exists.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumItemDialogTemplateListSelectIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final RoundTextView tvCategory;

  private ForumItemDialogTemplateListSelectIconBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIcons, @NonNull RoundTextView tvCategory) {
    this.rootView = rootView;
    this.rvIcons = rvIcons;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemDialogTemplateListSelectIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemDialogTemplateListSelectIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. The
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.forum_item_dialog_template_list_select_icon, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemDialogTemplateListSelectIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block keeps the ID of the first missing view for the error
    // message below.
    missingId: {
      id = R.id.rvIcons;
      RecyclerView rvIcons = rootView.findViewById(id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      RoundTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      // Runs only when both views are found. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ForumItemDialogTemplateListSelectIconBinding((LinearLayout) rootView, rvIcons,
          tvCategory);
    }
    // Example: if rvIcons is found but tvCategory is absent, id is R.id.tvCategory here, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
