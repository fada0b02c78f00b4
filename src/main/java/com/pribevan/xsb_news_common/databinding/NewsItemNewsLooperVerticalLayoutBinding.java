/*
 * Exposes five children of a layout with a LinearLayout root as typed fields, among them a
 * LooperVerticalView and two views kept as plain View. inflate builds the tree from
 * news_item_news_looper_vertical_layout and passes it to bind. bind checks all five ids and either
 * returns a fully filled holder or throws naming the first id it could not find.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LooperVerticalView.LooperVerticalView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsLooperVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civIcon;

  @NonNull
  public final LooperVerticalView looperVertical;

  @NonNull
  public final RoundTextView rtvPlace;

  /**
   * Typed as View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVertical;

  private NewsItemNewsLooperVerticalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civIcon, @NonNull LooperVerticalView looperVertical,
      @NonNull RoundTextView rtvPlace, @NonNull View viewLine, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.looperVertical = looperVertical;
    this.rtvPlace = rtvPlace;
    this.viewLine = viewLine;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsLooperVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent from which to take layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the container.
    View root = inflater.inflate(R.layout.news_item_news_looper_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.civ_icon;
      CircleImageView civIcon = rootView.findViewById(id);
      if (civIcon == null) {
        break missingId;
      }

      id = R.id.looperVertical;
      LooperVerticalView looperVertical = rootView.findViewById(id);
      if (looperVertical == null) {
        break missingId;
      }

      id = R.id.rtvPlace;
      RoundTextView rtvPlace = rootView.findViewById(id);
      if (rtvPlace == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all five ids were found.
      id = R.id.viewVertical;
      View viewVertical = rootView.findViewById(id);
      if (viewVertical == null) {
        break missingId;
      }

      // The cast adds one more requirement: the root given to bind must itself be a LinearLayout.
      return new NewsItemNewsLooperVerticalLayoutBinding((LinearLayout) rootView, civIcon,
          looperVertical, rtvPlace, viewLine, viewVertical);
    }
    // If civ_icon and looperVertical exist but rtvPlace does not, id is R.id.rtvPlace here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
