/*
 * Binds layout_top_greenhouse, a LinearLayout root with a selection container and six text views.
 * Both inflate overloads end in bind, which finds the seven children by id in the order the fields
 * are declared. It returns a holder only once every one of them is present. The holder keeps the
 * views it was given and does no work of its own, so callers act on the views through the public
 * fields.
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

/**
 * Each public field is final and assigned once in the private constructor, so a holder always
 * refers to the views of a single bound tree.
 */
public final class LayoutTopGreenhouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textLife;

  @NonNull
  public final TextView textNew;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textWorker;

  private LayoutTopGreenhouseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelect, @NonNull TextView textHot, @NonNull TextView textLife,
      @NonNull TextView textNew, @NonNull TextView textSelect, @NonNull TextView textTotal,
      @NonNull TextView textWorker) {
    this.rootView = rootView;
    this.layoutSelect = layoutSelect;
    this.textHot = textHot;
    this.textLife = textLife;
    this.textNew = textNew;
    this.textSelect = textSelect;
    this.textTotal = textTotal;
    this.textWorker = textWorker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopGreenhouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopGreenhouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_greenhouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopGreenhouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are seven lookups and seven exit points. id is reassigned before each lookup, so after
    // a break it names exactly the view that failed. For example, if text_new is absent, id equals
    // R.id.text_new and text_select and the lookups after it never run.
    missingId: {
      id = R.id.layout_select;
      LinearLayout layoutSelect = rootView.findViewById(id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.text_hot;
      TextView textHot = rootView.findViewById(id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.text_life;
      TextView textLife = rootView.findViewById(id);
      if (textLife == null) {
        break missingId;
      }

      id = R.id.text_new;
      TextView textNew = rootView.findViewById(id);
      if (textNew == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = rootView.findViewById(id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_worker;
      TextView textWorker = rootView.findViewById(id);
      if (textWorker == null) {
        break missingId;
      }

      return new LayoutTopGreenhouseBinding((LinearLayout) rootView, layoutSelect, textHot,
          textLife, textNew, textSelect, textTotal, textWorker);
    }
    // getResourceName yields the package-qualified name of the id, so the message points at the
    // layout entry that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
