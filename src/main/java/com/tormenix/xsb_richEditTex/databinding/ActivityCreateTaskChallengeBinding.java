/*
 * Holds the views of the activity_create_task_challenge layout: a ConstraintLayout root plus
 * twenty-two children found by id, among them three RoundEditTextView inputs, a NestedScrollView
 * and several ImageView and RoundTextView views. inflate builds the tree and delegates to bind.
 * bind walks the ids in the order of the fields and stops at the first absent one, throwing a
 * NullPointerException that names it; otherwise it passes all the views to the private
 * constructor. Because the object is created only after every lookup succeeds, no public field is
 * ever null, and none can be reassigned afterwards.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

/**
 * ViewBinding's getRoot gives the root to code that does not know this concrete class.
 */
public final class ActivityCreateTaskChallengeBinding implements ViewBinding {
  /**
   * The root view that bind received; private so it is reached only through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clTaskDuration;

  /**
   * Declared as ImageView, so whatever the layout puts under this id must be an ImageView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView continuousTaskSwitch;

  @NonNull
  public final RoundEditTextView etLimitDayDetail;

  @NonNull
  public final RoundEditTextView etThemeName;

  @NonNull
  public final RoundEditTextView etThemeShortCut;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageFilterView ivIconTag;

  /**
   * Found by searching the whole tree from the root, so it need not be a direct child of the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView taskDurationSwitch;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final RoundTextView tvContinuousTaskSwitcher;

  @NonNull
  public final RoundTextView tvDuration;

  @NonNull
  public final RoundTextView tvJoinRange;

  @NonNull
  public final RoundTextView tvJoinRangeTitle;

  @NonNull
  public final RoundTextView tvLimitDay;

  @NonNull
  public final RoundTextView tvTaskDurationSwitcher;

  @NonNull
  public final RoundTextView tvThemeNameCount;

  @NonNull
  public final RoundTextView tvThemeShortCutCount;

  /**
   * The argument order must match the call at the end of bind; many parameters share the type
   * RoundTextView, so swapping two of them would still compile yet store views in the wrong
   * fields.
   */
  private ActivityCreateTaskChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardIcon, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clIcon, @NonNull ConstraintLayout clTaskDuration,
      @NonNull ImageView continuousTaskSwitch, @NonNull RoundEditTextView etLimitDayDetail,
      @NonNull RoundEditTextView etThemeName, @NonNull RoundEditTextView etThemeShortCut,
      @NonNull ImageView ivIcon, @NonNull ImageFilterView ivIconTag,
      @NonNull NestedScrollView scrollView, @NonNull ImageView taskDurationSwitch,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvConfirm,
      @NonNull RoundTextView tvContinuousTaskSwitcher, @NonNull RoundTextView tvDuration,
      @NonNull RoundTextView tvJoinRange, @NonNull RoundTextView tvJoinRangeTitle,
      @NonNull RoundTextView tvLimitDay, @NonNull RoundTextView tvTaskDurationSwitcher,
      @NonNull RoundTextView tvThemeNameCount, @NonNull RoundTextView tvThemeShortCutCount) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.clBottom = clBottom;
    this.clIcon = clIcon;
    this.clTaskDuration = clTaskDuration;
    this.continuousTaskSwitch = continuousTaskSwitch;
    this.etLimitDayDetail = etLimitDayDetail;
    this.etThemeName = etThemeName;
    this.etThemeShortCut = etThemeShortCut;
    this.ivIcon = ivIcon;
    this.ivIconTag = ivIconTag;
    this.scrollView = scrollView;
    this.taskDurationSwitch = taskDurationSwitch;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContinuousTaskSwitcher = tvContinuousTaskSwitcher;
    this.tvDuration = tvDuration;
    this.tvJoinRange = tvJoinRange;
    this.tvJoinRangeTitle = tvJoinRangeTitle;
    this.tvLimitDay = tvLimitDay;
    this.tvTaskDurationSwitcher = tvTaskDurationSwitcher;
    this.tvThemeNameCount = tvThemeNameCount;
    this.tvThemeShortCutCount = tvThemeShortCutCount;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout for the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false makes the inflater return the layout's
    // root and fit its LayoutParams to parent, so bind below always receives that root.
    View root = inflater.inflate(R.layout.activity_create_task_challenge, parent, false);
    // Attachment is done by hand after inflation; with a true flag, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskChallengeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing id is reported below.
    int id;
    // The labeled block lets every failed lookup jump to the same error path with one break,
    // without nested conditions.
    missingId: {
      // Setting id before the lookup is what makes the error path report the right view: if
      // etThemeName is absent, the lookups for cardIcon through etLimitDayDetail pass, and id
      // holds R.id.etThemeName when the break runs.
      id = R.id.cardIcon;
      CardView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clIcon;
      ConstraintLayout clIcon = rootView.findViewById(id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.clTaskDuration;
      ConstraintLayout clTaskDuration = rootView.findViewById(id);
      if (clTaskDuration == null) {
        break missingId;
      }

      id = R.id.continuousTaskSwitch;
      ImageView continuousTaskSwitch = rootView.findViewById(id);
      if (continuousTaskSwitch == null) {
        break missingId;
      }

      id = R.id.etLimitDayDetail;
      RoundEditTextView etLimitDayDetail = rootView.findViewById(id);
      if (etLimitDayDetail == null) {
        break missingId;
      }

      id = R.id.etThemeName;
      RoundEditTextView etThemeName = rootView.findViewById(id);
      if (etThemeName == null) {
        break missingId;
      }

      id = R.id.etThemeShortCut;
      RoundEditTextView etThemeShortCut = rootView.findViewById(id);
      if (etThemeShortCut == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconTag;
      ImageFilterView ivIconTag = rootView.findViewById(id);
      if (ivIconTag == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.taskDurationSwitch;
      ImageView taskDurationSwitch = rootView.findViewById(id);
      if (taskDurationSwitch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContinuousTaskSwitcher;
      RoundTextView tvContinuousTaskSwitcher = rootView.findViewById(id);
      if (tvContinuousTaskSwitcher == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      RoundTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvJoinRange;
      RoundTextView tvJoinRange = rootView.findViewById(id);
      if (tvJoinRange == null) {
        break missingId;
      }

      id = R.id.tvJoinRangeTitle;
      RoundTextView tvJoinRangeTitle = rootView.findViewById(id);
      if (tvJoinRangeTitle == null) {
        break missingId;
      }

      id = R.id.tvLimitDay;
      RoundTextView tvLimitDay = rootView.findViewById(id);
      if (tvLimitDay == null) {
        break missingId;
      }

      id = R.id.tvTaskDurationSwitcher;
      RoundTextView tvTaskDurationSwitcher = rootView.findViewById(id);
      if (tvTaskDurationSwitcher == null) {
        break missingId;
      }

      id = R.id.tvThemeNameCount;
      RoundTextView tvThemeNameCount = rootView.findViewById(id);
      if (tvThemeNameCount == null) {
        break missingId;
      }

      id = R.id.tvThemeShortCutCount;
      RoundTextView tvThemeShortCutCount = rootView.findViewById(id);
      if (tvThemeShortCutCount == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups have succeeded; if the root is not a
      // ConstraintLayout, the cast throws ClassCastException and no binding is returned.
      return new ActivityCreateTaskChallengeBinding((ConstraintLayout) rootView, cardIcon, clBottom,
          clIcon, clTaskDuration, continuousTaskSwitch, etLimitDayDetail, etThemeName,
          etThemeShortCut, ivIcon, ivIconTag, scrollView, taskDurationSwitch, tvCancel, tvConfirm,
          tvContinuousTaskSwitcher, tvDuration, tvJoinRange, tvJoinRangeTitle, tvLimitDay,
          tvTaskDurationSwitcher, tvThemeNameCount, tvThemeShortCutCount);
    }
    // Only reached through a break, so id is the first missing one. When several ids are absent,
    // only the earliest in lookup order is reported, and its full resource name points the
    // exception at that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
