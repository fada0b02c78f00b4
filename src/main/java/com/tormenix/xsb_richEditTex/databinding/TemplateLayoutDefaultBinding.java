/*
 * Binds the views of the template_layout_default layout to typed fields, including one included
 * layout that gets its own nested binding. Both inflate overloads inflate the layout with
 * attachToRoot set to false, attach it themselves if asked, and then call bind. bind resolves the
 * six children in a fixed order and wraps the include before checking the rest. A missing view
 * stops the lookups, and bind throws with that view's resource name. The object holds only final
 * references, set once in the private constructor.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class TemplateLayoutDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a binding for an included layout, not a plain view; the view found under
   * R.id.btnAddBgImg is that binding's root.
   */
  @NonNull
  public final ForumIncludeTemplateAddImgBinding btnAddBgImg;

  @NonNull
  public final RoundEditTextView etSubTitle;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final RoundTextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundTextView tvTitle;

  private TemplateLayoutDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForumIncludeTemplateAddImgBinding btnAddBgImg,
      @NonNull RoundEditTextView etSubTitle, @NonNull ImageView ivCoverImg,
      @NonNull RoundTextView tvDay, @NonNull TextView tvTime, @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddBgImg = btnAddBgImg;
    this.etSubTitle = etSubTitle;
    this.ivCoverImg = ivCoverImg;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root rather than
    // the parent, which bind needs. Attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.template_layout_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLayoutDefaultBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnAddBgImg;
      // This lookup is typed as a plain View because the ID sits on the include's root, whose
      // concrete type this class does not fix.
      View btnAddBgImg = rootView.findViewById(id);
      if (btnAddBgImg == null) {
        break missingId;
      }
      // The include is wrapped before the remaining lookups. Any exception thrown by the nested
      // bind therefore propagates before etSubTitle or any later view is checked.
      ForumIncludeTemplateAddImgBinding binding_btnAddBgImg = ForumIncludeTemplateAddImgBinding.bind(btnAddBgImg);

      id = R.id.etSubTitle;
      RoundEditTextView etSubTitle = rootView.findViewById(id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.ivCoverImg;
      ImageView ivCoverImg = rootView.findViewById(id);
      if (ivCoverImg == null) {
        break missingId;
      }

      id = R.id.tvDay;
      RoundTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TemplateLayoutDefaultBinding((ConstraintLayout) rootView, binding_btnAddBgImg,
          etSubTitle, ivCoverImg, tvDay, tvTime, tvTitle);
    }
    // id holds the last ID tried, which is the one that came back null. The message gives it in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
