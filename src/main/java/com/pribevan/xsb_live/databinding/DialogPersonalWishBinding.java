/*
 * Wraps the dialog_personal_wish layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves each required child by id, stops at the first one that is absent, and only then runs
 * the private constructor. Every field is final and set once, so a binding always describes the
 * one tree it was built from; re-inflating means taking the new binding.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_live.R;

public final class DialogPersonalWishBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding over the included author block rather than a plain View, so that
   * block's children are reached through this object.
   */
  @NonNull
  public final ItemWishAuthorBinding authorRoot;

  @NonNull
  public final ImageView ivCloseWish;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RoundTextView rtvPersonalTitle;

  @NonNull
  public final XRecyclerView xrvWish;

  private DialogPersonalWishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWishAuthorBinding authorRoot, @NonNull ImageView ivCloseWish,
      @NonNull LinearLayout llContent, @NonNull LoadingView loadingView,
      @NonNull RoundTextView rtvPersonalTitle, @NonNull XRecyclerView xrvWish) {
    this.rootView = rootView;
    this.authorRoot = authorRoot;
    this.ivCloseWish = ivCloseWish;
    this.llContent = llContent;
    this.loadingView = loadingView;
    this.rtvPersonalTitle = rtvPersonalTitle;
    this.xrvWish = xrvWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static DialogPersonalWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards. Passing
   * parent still lets the inflater build layout params that fit that container. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogPersonalWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_personal_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalWishBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so the code after the labelled block can
    // name whichever view was absent.
    int id;
    missingId: {
      id = R.id.author_root;
      View authorRoot = rootView.findViewById(id);
      if (authorRoot == null) {
        break missingId;
      }
      // The nested bind call receives the found subtree and wraps it. It is reached only after the
      // null check above.
      ItemWishAuthorBinding binding_authorRoot = ItemWishAuthorBinding.bind(authorRoot);

      id = R.id.iv_close_wish;
      ImageView ivCloseWish = (ImageView) rootView.findViewById(id);
      if (ivCloseWish == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rtv_personal_title;
      RoundTextView rtvPersonalTitle = (RoundTextView) rootView.findViewById(id);
      if (rtvPersonalTitle == null) {
        break missingId;
      }

      id = R.id.xrv_wish;
      XRecyclerView xrvWish = (XRecyclerView) rootView.findViewById(id);
      if (xrvWish == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogPersonalWishBinding((ConstraintLayout) rootView, binding_authorRoot,
          ivCloseWish, llContent, loadingView, rtvPersonalTitle, xrvWish);
    }
    // Every break lands here. For example, if iv_close_wish is absent, id still equals
    // R.id.iv_close_wish, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
