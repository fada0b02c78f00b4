/*
 * Binds a LinearLayout-rooted view tree and exposes seven of its descendants as final fields for
 * callers to configure. Both inflate overloads end in bind, which resolves each child by id in a
 * fixed order and constructs the binding only after all seven are found. A missing child aborts
 * with a NullPointerException naming that child's resource. A layout that drops or renames one of
 * these ids therefore fails at bind time rather than later at first use. Each field name is the
 * camel-case form of the underscore id it is looked up by.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_news.R;

public final class WidgetAiRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShowAll;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llShowAll;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NoTouchableRecyclerView rcvRecommend;

  @NonNull
  public final RelativeLayout rlRefresh;

  private WidgetAiRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivShowAll, @NonNull LinearLayout llRefresh, @NonNull LinearLayout llShowAll,
      @NonNull LinearLayout llTitle, @NonNull NoTouchableRecyclerView rcvRecommend,
      @NonNull RelativeLayout rlRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivShowAll = ivShowAll;
    this.llRefresh = llRefresh;
    this.llShowAll = llShowAll;
    this.llTitle = llTitle;
    this.rcvRecommend = rcvRecommend;
    this.rlRefresh = rlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAiRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_ai_recommend, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAiRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are missing. For
    // example, with both ll_title and rl_refresh absent, the break happens at ll_title and only
    // that name appears in the message.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      ImageView ivShowAll = rootView.findViewById(id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_show_all;
      LinearLayout llShowAll = rootView.findViewById(id);
      if (llShowAll == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rcv_recommend;
      NoTouchableRecyclerView rcvRecommend = rootView.findViewById(id);
      if (rcvRecommend == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      RelativeLayout rlRefresh = rootView.findViewById(id);
      if (rlRefresh == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new WidgetAiRecommendBinding((LinearLayout) rootView, ivRefresh, ivShowAll, llRefresh,
          llShowAll, llTitle, rcvRecommend, rlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
