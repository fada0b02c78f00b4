/*
 * Wraps the view tree of the activity_challenge_template layout in one object whose final fields
 * hold its thirteen child views, so callers reach them without their own lookups. Either inflate
 * overload builds the tree and hands its root to bind. bind finds each child by id in a fixed
 * order and constructs the object only once all of them are present; the first absent id instead
 * becomes a NullPointerException that names it. The fields are set once in the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

/**
 * Implements ViewBinding so that code handling bindings generically can get the root through
 * getRoot.
 */
public final class ActivityChallengeTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper rather than a drawn view, but bind still requires it under
   * its id like any other child.
   */
  @NonNull
  public final Barrier barrierTag;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageFilterView ivAddTemplateBg;

  @NonNull
  public final ImageFilterView ivTemplate;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final TextView tvActivityTemplate;

  @NonNull
  public final TextView tvBasicTemplate;

  @NonNull
  public final RoundTextView tvJump;

  /**
   * Private so that only bind can create instances, which means every argument was found and
   * non-null before it is stored.
   */
  private ActivityChallengeTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTag, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clList, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flContent, @NonNull ImageView imgBack,
      @NonNull ImageFilterView ivAddTemplateBg, @NonNull ImageFilterView ivTemplate,
      @NonNull RoundTextView rtvNext, @NonNull RecyclerView rvTemplateList,
      @NonNull TextView tvActivityTemplate, @NonNull TextView tvBasicTemplate,
      @NonNull RoundTextView tvJump) {
    this.rootView = rootView;
    this.barrierTag = barrierTag;
    this.clContent = clContent;
    this.clList = clList;
    this.clTop = clTop;
    this.flContent = flContent;
    this.imgBack = imgBack;
    this.ivAddTemplateBg = ivAddTemplateBg;
    this.ivTemplate = ivTemplate;
    this.rtvNext = rtvNext;
    this.rvTemplateList = rvTemplateList;
    this.tvActivityTemplate = tvActivityTemplate;
    this.tvBasicTemplate = tvBasicTemplate;
    this.tvJump = tvJump;
  }

  /**
   * Returns the root stored at construction; inflate never puts a parent in its place, even when
   * attachToParent is true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
   * caller adds it to a container.
   */
  @NonNull
  public static ActivityChallengeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent's type while
    // leaving attachment to the step below, so the returned view is the layout's own root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_challenge_template, parent, false);
    // A true flag needs a non-null parent, since parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeTemplateBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing id is reported below.
    int id;
    // Each step writes id before its lookup, so a break leaves id equal to the first id not found;
    // for example, if clList is absent, barrierTag and clContent succeed and id ends as
    // R.id.clList.
    missingId: {
      id = R.id.barrierTag;
      // findViewById checks the root and all its descendants, and its result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException rather
      // than breaking out.
      Barrier barrierTag = rootView.findViewById(id);
      if (barrierTag == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clList;
      ConstraintLayout clList = rootView.findViewById(id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivAddTemplateBg;
      ImageFilterView ivAddTemplateBg = rootView.findViewById(id);
      if (ivAddTemplateBg == null) {
        break missingId;
      }

      id = R.id.ivTemplate;
      ImageFilterView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rvTemplateList;
      RecyclerView rvTemplateList = rootView.findViewById(id);
      if (rvTemplateList == null) {
        break missingId;
      }

      id = R.id.tvActivityTemplate;
      TextView tvActivityTemplate = rootView.findViewById(id);
      if (tvActivityTemplate == null) {
        break missingId;
      }

      id = R.id.tvBasicTemplate;
      TextView tvBasicTemplate = rootView.findViewById(id);
      if (tvBasicTemplate == null) {
        break missingId;
      }

      id = R.id.tvJump;
      RoundTextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout root itself
      // to be a ConstraintLayout.
      return new ActivityChallengeTemplateBinding((ConstraintLayout) rootView, barrierTag,
          clContent, clList, clTop, flContent, imgBack, ivAddTemplateBg, ivTemplate, rtvNext,
          rvTemplateList, tvActivityTemplate, tvBasicTemplate, tvJump);
    }
    // getResourceName yields the full package:type/entry name, so in the example above the message
    // ends in id/clList; an id these Resources do not know would throw Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
