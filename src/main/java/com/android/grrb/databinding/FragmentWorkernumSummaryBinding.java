/*
 * Wraps the fragment_workernum_summary layout: a LinearLayout root holding a description TextView
 * and a name TextView. inflate builds the tree and bind looks up both text views by ID. bind
 * throws with the resource name of the first one that is missing.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class FragmentWorkernumSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  private FragmentWorkernumSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkernumSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkernumSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching, if requested, happens
    // below.
    View root = inflater.inflate(R.layout.fragment_workernum_summary, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkernumSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The text_description lookup runs first, so if both views are absent the error names
    // text_description.
    missingId: {
      TextView textDescription = rootView.findViewById(R.id.text_description);
      if (textDescription == null) {
        id = R.id.text_description;
        break missingId;
      }

      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        id = R.id.text_name;
        break missingId;
      }

      // The LinearLayout cast throws a ClassCastException if the bound root is some other view
      // type.
      return new FragmentWorkernumSummaryBinding((LinearLayout) rootView, textDescription, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
