/*
 * Binds a bottom-bar layout, whose root is a LinearLayout, to typed references: a RelativeLayout,
 * an ImgTextLayout, an ImageView and a RoundTextView. Both inflate overloads build the view tree
 * and then defer to bind. bind finds each child by id and creates the instance through the private
 * constructor only when all four are present, so every public field of an existing object is
 * non-null.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;

public final class ForumDetailCommentBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flComment;

  @NonNull
  public final ImgTextLayout itlBottomZan;

  @NonNull
  public final ImageView menuFavorite;

  @NonNull
  public final RoundTextView tvComment;

  private ForumDetailCommentBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flComment, @NonNull ImgTextLayout itlBottomZan,
      @NonNull ImageView menuFavorite, @NonNull RoundTextView tvComment) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.itlBottomZan = itlBottomZan;
    this.menuFavorite = menuFavorite;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailCommentBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailCommentBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, while
    // parent still supplies layout params. Attaching is done by hand below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.forum_detail_comment_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailCommentBottomViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_comment;
      RelativeLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.itl_bottom_zan;
      ImgTextLayout itlBottomZan = rootView.findViewById(id);
      if (itlBottomZan == null) {
        break missingId;
      }

      id = R.id.menu_favorite;
      ImageView menuFavorite = rootView.findViewById(id);
      if (menuFavorite == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      return new ForumDetailCommentBottomViewBinding((LinearLayout) rootView, flComment, itlBottomZan,
          menuFavorite, tvComment);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // fl_comment and itl_bottom_zan exist but menu_favorite does not, id is R.id.menu_favorite and
    // the message ends with a name of the form package:id/menu_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
