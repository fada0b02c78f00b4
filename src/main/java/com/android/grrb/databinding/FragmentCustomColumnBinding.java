/*
 * Holds typed references to the views of the fragment_custom_column layout, which has a
 * LinearLayout as its top view. inflate builds the tree and passes its top view to bind. bind
 * resolves each child by id in declaration order and stops at the first absent one with a
 * NullPointerException carrying that id's resource name. A successful bind returns a binding whose
 * fields are final, and getRoot hands back the top view for the host to display.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class FragmentCustomColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout llColumnCustmer;

  @NonNull
  public final TextView myCategoryTipText;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final TextView textOver;

  @NonNull
  public final View view2;

  private FragmentCustomColumnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageClose, @NonNull LinearLayout linear2,
      @NonNull LinearLayout llColumnCustmer, @NonNull TextView myCategoryTipText,
      @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2,
      @NonNull TextView textOver, @NonNull View view2) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.linear2 = linear2;
    this.llColumnCustmer = llColumnCustmer;
    this.myCategoryTipText = myCategoryTipText;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.textOver = textOver;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's top view itself, which bind needs;
    // when attachToParent is true the view is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_custom_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view just searched for;
      // for example, with image_close and linear_2 present but ll_column_custmer absent, the
      // message names ll_column_custmer and the later ids are never checked.
      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.linear_2;
      LinearLayout linear2 = rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.ll_column_custmer;
      LinearLayout llColumnCustmer = rootView.findViewById(id);
      if (llColumnCustmer == null) {
        break missingId;
      }

      id = R.id.my_category_tip_text;
      TextView myCategoryTipText = rootView.findViewById(id);
      if (myCategoryTipText == null) {
        break missingId;
      }

      id = R.id.recycler_1;
      RecyclerView recycler1 = rootView.findViewById(id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler_2;
      RecyclerView recycler2 = rootView.findViewById(id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.text_over;
      TextView textOver = rootView.findViewById(id);
      if (textOver == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast to LinearLayout then requires the
      // top view to be one, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentCustomColumnBinding((LinearLayout) rootView, imageClose, linear2,
          llColumnCustmer, myCategoryTipText, recycler1, recycler2, textOver, view2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is not defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
