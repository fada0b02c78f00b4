/*
 * Binds the head_special layout: a LinearLayout root with a SelfadaptionImageView, a RecyclerView
 * and a description TextView. The inflate overloads create the tree and delegate to bind, which
 * looks up the three children in order. bind throws a NullPointerException that names the first
 * missing ID, so the fields never hold null.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.SelfadaptionImageView;

public final class HeadSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the custom SelfadaptionImageView type; a view of another type under image_head
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final SelfadaptionImageView imageHead;

  @NonNull
  public final RecyclerView recyclerHead;

  @NonNull
  public final TextView textDescribe;

  private HeadSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull SelfadaptionImageView imageHead, @NonNull RecyclerView recyclerHead,
      @NonNull TextView textDescribe) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.recyclerHead = recyclerHead;
    this.textDescribe = textDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below, so the layout is
    // never added twice.
    View root = inflater.inflate(R.layout.head_special, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSpecialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // image_head is checked first, then recycler_head, then text_describe; the error names the
    // earliest of these that is absent.
    missingId: {
      SelfadaptionImageView imageHead = rootView.findViewById(R.id.image_head);
      if (imageHead == null) {
        id = R.id.image_head;
        break missingId;
      }

      RecyclerView recyclerHead = rootView.findViewById(R.id.recycler_head);
      if (recyclerHead == null) {
        id = R.id.recycler_head;
        break missingId;
      }

      TextView textDescribe = rootView.findViewById(R.id.text_describe);
      if (textDescribe == null) {
        id = R.id.text_describe;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children are found.
      return new HeadSpecialBinding((LinearLayout) rootView, imageHead, recyclerHead,
          textDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
