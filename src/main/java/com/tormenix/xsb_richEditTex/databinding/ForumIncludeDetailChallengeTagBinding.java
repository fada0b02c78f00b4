/*
 * Binds a challenge-tag layout rooted in a LinearLayout to five typed children: a
 * ConstraintLayout, an ImageView and three RoundTextView fields. The inflate overloads create the
 * tree and delegate to bind. bind resolves the children in declaration order and builds the
 * instance only when all five are found; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumIncludeDetailChallengeTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clchallengeInfo;

  @NonNull
  public final ImageView ivchallengeTag;

  @NonNull
  public final RoundTextView tvJoinIn;

  @NonNull
  public final RoundTextView tvchallengeDay;

  @NonNull
  public final RoundTextView tvchallengeName;

  private ForumIncludeDetailChallengeTagBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clchallengeInfo, @NonNull ImageView ivchallengeTag,
      @NonNull RoundTextView tvJoinIn, @NonNull RoundTextView tvchallengeDay,
      @NonNull RoundTextView tvchallengeName) {
    this.rootView = rootView;
    this.clchallengeInfo = clchallengeInfo;
    this.ivchallengeTag = ivchallengeTag;
    this.tvJoinIn = tvJoinIn;
    this.tvchallengeDay = tvchallengeDay;
    this.tvchallengeName = tvchallengeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumIncludeDetailChallengeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumIncludeDetailChallengeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent. The root is
    // then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_include_detail_challenge_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumIncludeDetailChallengeTagBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clchallengeInfo;
      ConstraintLayout clchallengeInfo = rootView.findViewById(id);
      if (clchallengeInfo == null) {
        break missingId;
      }

      id = R.id.ivchallengeTag;
      ImageView ivchallengeTag = rootView.findViewById(id);
      if (ivchallengeTag == null) {
        break missingId;
      }

      id = R.id.tvJoinIn;
      RoundTextView tvJoinIn = rootView.findViewById(id);
      if (tvJoinIn == null) {
        break missingId;
      }

      id = R.id.tvchallengeDay;
      RoundTextView tvchallengeDay = rootView.findViewById(id);
      if (tvchallengeDay == null) {
        break missingId;
      }

      id = R.id.tvchallengeName;
      RoundTextView tvchallengeName = rootView.findViewById(id);
      if (tvchallengeName == null) {
        break missingId;
      }

      // Three arguments share the RoundTextView type, so the compiler does not check their order
      // against the constructor: tvJoinIn, tvchallengeDay, tvchallengeName.
      return new ForumIncludeDetailChallengeTagBinding((LinearLayout) rootView, clchallengeInfo,
          ivchallengeTag, tvJoinIn, tvchallengeDay, tvchallengeName);
    }
    // For example, if only tvchallengeDay is absent, the first three lookups pass, id is left at
    // R.id.tvchallengeDay, and that resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
