/*
 * Binds the news_include_like layout: a FrameLayout root holding one ImgTextLayout with the tvLike
 * id. inflate creates the layout and bind finds that view.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_news.R;

/**
 * Binding of layout news_include_like (what the build generates from it).
 */
public final class NewsIncludeLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImgTextLayout tvLike;

  private NewsIncludeLikeBinding(@NonNull FrameLayout rootView, @NonNull ImgTextLayout tvLike) {
    this.rootView = rootView;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsIncludeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsIncludeLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. With attachToParent it is then added to parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.news_include_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsIncludeLikeBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the break happens only when tvLike is absent, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.tvLike;
      ImgTextLayout tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      return new NewsIncludeLikeBinding((FrameLayout) rootView, tvLike);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
