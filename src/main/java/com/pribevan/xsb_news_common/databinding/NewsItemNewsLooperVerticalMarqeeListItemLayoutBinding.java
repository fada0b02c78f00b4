/*
 * Gives typed access to the views of one vertical marquee list item: a LinearLayout root holding a
 * MyTextSwitcher and two RoundTextViews. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * one it cannot find. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.marqueeTextView.MyTextSwitcher;

public final class NewsItemNewsLooperVerticalMarqeeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextSwitcher myTextSwitcher;

  @NonNull
  public final RoundTextView rtvMarqueePointOne;

  @NonNull
  public final RoundTextView rtvPlace;

  private NewsItemNewsLooperVerticalMarqeeListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextSwitcher myTextSwitcher, @NonNull RoundTextView rtvMarqueePointOne,
      @NonNull RoundTextView rtvPlace) {
    this.rootView = rootView;
    this.myTextSwitcher = myTextSwitcher;
    this.rtvMarqueePointOne = rtvMarqueePointOne;
    this.rtvPlace = rtvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsLooperVerticalMarqeeListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalMarqeeListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it only derives layout params from parent. The view
    // is added below only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_item_news_looper_vertical_marqee_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalMarqeeListItemLayoutBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.myTextSwitcher;
      MyTextSwitcher myTextSwitcher = rootView.findViewById(id);
      if (myTextSwitcher == null) {
        break missingId;
      }

      id = R.id.rtv_marqueePointOne;
      RoundTextView rtvMarqueePointOne = rootView.findViewById(id);
      if (rtvMarqueePointOne == null) {
        break missingId;
      }

      id = R.id.rtvPlace;
      RoundTextView rtvPlace = rootView.findViewById(id);
      if (rtvPlace == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all three children were found.
      return new NewsItemNewsLooperVerticalMarqeeListItemLayoutBinding((LinearLayout) rootView,
          myTextSwitcher, rtvMarqueePointOne, rtvPlace);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, if the
    // text switcher and rtv_marqueePointOne exist but rtvPlace does not, id is R.id.rtvPlace and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
