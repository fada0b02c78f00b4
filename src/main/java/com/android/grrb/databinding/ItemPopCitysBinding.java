/*
 * Binds the item_pop_citys layout, a RelativeLayout root with one TextView, text_columnname, and
 * exposes the root under a second name, relative, alongside getRoot. inflate passes the inflated
 * root to bind, which needs only one id lookup.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemPopCitysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textColumnname;

  private ItemPopCitysBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relative,
      @NonNull TextView textColumnname) {
    this.rootView = rootView;
    this.relative = relative;
    this.textColumnname = textColumnname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopCitysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopCitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_citys, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopCitysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before id is first assigned; this compiles because the only break
      // follows that assignment. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout relative = (RelativeLayout) rootView;

      id = R.id.text_columnname;
      TextView textColumnname = rootView.findViewById(id);
      if (textColumnname == null) {
        break missingId;
      }

      return new ItemPopCitysBinding((RelativeLayout) rootView, relative, textColumnname);
    }
    // Only a missing text_columnname can reach this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
