/*
 * Holds the views of an inflated include_forum_author tree so callers reach its root LinearLayout
 * and its two text views as fields. inflate builds the tree and passes it to bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws, naming the first id it
 * did not find. getRoot returns the same root the holder was built on.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for include_forum_author, the author name line of a forum comment.
 */
public final class IncludeForumAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textWithImageAuthor;

  @NonNull
  public final TextView tvAuthor;

  private IncludeForumAuthorBinding(@NonNull LinearLayout rootView, @NonNull TextView textWithImageAuthor, @NonNull TextView tvAuthor) {
    this.rootView = rootView;
    this.textWithImageAuthor = textWithImageAuthor;
    this.tvAuthor = tvAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeForumAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeForumAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added to the parent afterwards, so the
    // returned root is the layout itself and not the parent. When attachToParent is true, parent
    // must not be null, since it is used directly.
    View root = inflater.inflate(R.layout.include_forum_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeForumAuthorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if tvAuthor is absent, id is R.id.tvAuthor and the exception names that id.
    missingId: {
      id = R.id.textWithImageAuthor;
      TextView textWithImageAuthor = rootView.findViewById(id);
      if (textWithImageAuthor == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new IncludeForumAuthorBinding((LinearLayout) rootView, textWithImageAuthor, tvAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
