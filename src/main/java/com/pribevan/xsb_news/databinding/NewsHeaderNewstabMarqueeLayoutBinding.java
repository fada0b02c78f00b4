/*
 * Wraps the marquee header layout so callers get its views as typed fields instead of repeated
 * lookups. Both inflate overloads build the view tree from the layout resource and hand its root
 * to bind. bind resolves the one required child and fails fast if it is absent. The root view is
 * used both as the binding's root and as the marquee container field, so getRoot and
 * llTabHeaderMarquee return the same object.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_news.R;

public final class NewsHeaderNewstabMarqueeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabHeaderMarquee;

  @NonNull
  public final NoTouchableRecyclerView mlLooperHeader;

  private NewsHeaderNewstabMarqueeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabHeaderMarquee, @NonNull NoTouchableRecyclerView mlLooperHeader) {
    this.rootView = rootView;
    this.llTabHeaderMarquee = llTabHeaderMarquee;
    this.mlLooperHeader = mlLooperHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderNewstabMarqueeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderNewstabMarqueeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent supply layout parameters
    // without adding the view. Adding is done explicitly below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.news_header_newstab_marquee_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderNewstabMarqueeLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the marquee container; the looper list is a required child.
    LinearLayout llTabHeaderMarquee = (LinearLayout) rootView;

    int viewId;
    NoTouchableRecyclerView mlLooperHeader;
    id: {
      viewId = R.id.ml_looper_header;
      mlLooperHeader = rootView.findViewById(viewId);
      if (mlLooperHeader != null) {
        break id;
      }
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NewsHeaderNewstabMarqueeLayoutBinding((LinearLayout) rootView, llTabHeaderMarquee,
        mlLooperHeader);
  }
}
