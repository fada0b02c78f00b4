/*
 * Gives typed access to a template layout (template_layout_align_bottom) with a ConstraintLayout
 * root. It holds an included add-image block, an inner ConstraintLayout, an editable subtitle, two
 * images, two RoundTextViews and a plain TextView. inflate creates the root and passes it to bind,
 * which resolves eight children in a fixed order. The first child is wrapped in its own
 * ForumIncludeTemplateAddImgBinding, so btnAddBgImg exposes that nested holder rather than a bare
 * View. Any missing child stops the bind with a NullPointerException naming its ID, and no partial
 * holder is created.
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

public final class TemplateLayoutAlignBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForumIncludeTemplateAddImgBinding btnAddBgImg;

  @NonNull
  public final ConstraintLayout clTemplate;

  @NonNull
  public final RoundEditTextView etSubTitle;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final RoundTextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundTextView tvTitle;

  private TemplateLayoutAlignBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForumIncludeTemplateAddImgBinding btnAddBgImg,
      @NonNull ConstraintLayout clTemplate, @NonNull RoundEditTextView etSubTitle,
      @NonNull ImageView ivBgImg, @NonNull ImageView ivCoverImg, @NonNull RoundTextView tvDay,
      @NonNull TextView tvTime, @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddBgImg = btnAddBgImg;
    this.clTemplate = clTemplate;
    this.etSubTitle = etSubTitle;
    this.ivBgImg = ivBgImg;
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
  public static TemplateLayoutAlignBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLayoutAlignBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.template_layout_align_bottom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLayoutAlignBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every lookup below shares this block, so a failure at any step jumps to the single error
    // path with id set to that step's view.
    missingId: {
      id = R.id.btnAddBgImg;
      // Found only as a plain View, because its children are resolved by the nested binding on the
      // next call.
      View btnAddBgImg = rootView.findViewById(id);
      if (btnAddBgImg == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked. Anything it throws escapes
      // here, before a missing clTemplate or later view could be reported.
      ForumIncludeTemplateAddImgBinding binding_btnAddBgImg = ForumIncludeTemplateAddImgBinding.bind(btnAddBgImg);

      id = R.id.clTemplate;
      ConstraintLayout clTemplate = rootView.findViewById(id);
      if (clTemplate == null) {
        break missingId;
      }

      id = R.id.etSubTitle;
      RoundEditTextView etSubTitle = rootView.findViewById(id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.ivBgImg;
      ImageView ivBgImg = rootView.findViewById(id);
      if (ivBgImg == null) {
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

      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout, and the
      // nested binding is stored in place of the raw included view.
      return new TemplateLayoutAlignBottomBinding((ConstraintLayout) rootView, binding_btnAddBgImg,
          clTemplate, etSubTitle, ivBgImg, ivCoverImg, tvDay, tvTime, tvTitle);
    }
    // Example: if ivBgImg resolves but ivCoverImg does not, id is R.id.ivCoverImg here, and tvDay,
    // tvTime and tvTitle are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
