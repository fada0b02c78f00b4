/*
 * Wraps the activity_workernum_details layout so a screen can reach its child views through final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind, which looks up eight children by resource ID in a fixed order. bind builds the
 * object only when every lookup succeeds; otherwise it throws, naming the first ID it could not
 * find. After construction the object only holds these fixed references and never changes them.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

import vellavio.android.com.depends.widget.CircleImageView;

/**
 * Entry point into the Views for a layout.
 */
public final class ActivityWorkernumDetailsBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; bind casts the root it is given to
   * LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final View toolbarTop;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ViewPager viewpager;

  private ActivityWorkernumDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView follow,
      @NonNull CircleImageView image, @NonNull SlidingTabLayout tablayout,
      @NonNull TextView textDescription, @NonNull TextView textName, @NonNull View toolbarTop,
      @NonNull RelativeLayout top, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.follow = follow;
    this.image = image;
    this.tablayout = tablayout;
    this.textDescription = textDescription;
    this.textName = textName;
    this.toolbarTop = toolbarTop;
    this.top = top;
    this.viewpager = viewpager;
  }

  /**
   * Narrows the View return type of the interface to LinearLayout, so callers can use layout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout params from a parent
   * and its layout attributes have nothing to apply to.
   */
  @NonNull
  public static ActivityWorkernumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkernumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the call returns the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params for the root. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_workernum_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search the resource ID goes into id, so a failed check breaks out of the labeled
   * block with id still naming the absent view. Only the first missing view is reported, and the
   * order of the checks decides which one that is.
   */
  @NonNull
  public static ActivityWorkernumDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      View toolbarTop = rootView.findViewById(id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views.
      return new ActivityWorkernumDetailsBinding((LinearLayout) rootView, follow, image, tablayout,
          textDescription, textName, toolbarTop, top, viewpager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
