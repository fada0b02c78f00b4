/*
 * Gives typed access to the fourteen views of activity_forget_pwd under its LinearLayout root.
 * These are the register button, five EditTexts, the icon, five LinearLayouts and two TextViews.
 * inflate inflates without attaching, adds the root to the parent only when asked, and passes it
 * to bind. bind looks each view up in the same order as the fields and throws a
 * NullPointerException naming the first ID it cannot find. Only bind calls the private
 * constructor, so every instance holds non-null references.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegist;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwdOne;

  @NonNull
  public final EditText editPwdTwo;

  @NonNull
  public final EditText edtRegistSharetoCode;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layRegistPwdOne;

  @NonNull
  public final LinearLayout layRegistPwdTwo;

  @NonNull
  public final LinearLayout layRegistSharetoCode;

  @NonNull
  public final LinearLayout layoutGetCode;

  @NonNull
  public final LinearLayout llNewLoginCountryCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginCountryCode;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegist,
      @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull EditText editPwdOne,
      @NonNull EditText editPwdTwo, @NonNull EditText edtRegistSharetoCode,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layRegistPwdOne,
      @NonNull LinearLayout layRegistPwdTwo, @NonNull LinearLayout layRegistSharetoCode,
      @NonNull LinearLayout layoutGetCode, @NonNull LinearLayout llNewLoginCountryCode,
      @NonNull TextView tvGetCode, @NonNull TextView tvLoginCountryCode) {
    this.rootView = rootView;
    this.btnRegist = btnRegist;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.editPwdOne = editPwdOne;
    this.editPwdTwo = editPwdTwo;
    this.edtRegistSharetoCode = edtRegistSharetoCode;
    this.ivIcon = ivIcon;
    this.layRegistPwdOne = layRegistPwdOne;
    this.layRegistPwdTwo = layRegistPwdTwo;
    this.layRegistSharetoCode = layRegistSharetoCode;
    this.layoutGetCode = layoutGetCode;
    this.llNewLoginCountryCode = llNewLoginCountryCode;
    this.tvGetCode = tvGetCode;
    this.tvLoginCountryCode = tvLoginCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the root layout; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out at the first missing view
    // therefore reports that ID, and the later IDs are never checked.
    missingId: {
      id = R.id.btn_regist;
      // Each findViewById result is assigned straight to the declared widget type, so a view under
      // this ID with an unrelated class fails with a ClassCastException, not a
      // NullPointerException.
      Button btnRegist = rootView.findViewById(id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_pwd_one;
      EditText editPwdOne = rootView.findViewById(id);
      if (editPwdOne == null) {
        break missingId;
      }

      id = R.id.edit_pwd_two;
      EditText editPwdTwo = rootView.findViewById(id);
      if (editPwdTwo == null) {
        break missingId;
      }

      // The lookups follow field order, not screen order. For example, if both edit_code and
      // tv_get_code were missing, only edit_code would be reported.
      id = R.id.edt_regist_shareto_code;
      EditText edtRegistSharetoCode = rootView.findViewById(id);
      if (edtRegistSharetoCode == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lay_regist_pwd_one;
      LinearLayout layRegistPwdOne = rootView.findViewById(id);
      if (layRegistPwdOne == null) {
        break missingId;
      }

      id = R.id.lay_regist_pwd_two;
      LinearLayout layRegistPwdTwo = rootView.findViewById(id);
      if (layRegistPwdTwo == null) {
        break missingId;
      }

      id = R.id.lay_regist_shareto_code;
      LinearLayout layRegistSharetoCode = rootView.findViewById(id);
      if (layRegistSharetoCode == null) {
        break missingId;
      }

      id = R.id.layout_get_code;
      LinearLayout layoutGetCode = rootView.findViewById(id);
      if (layoutGetCode == null) {
        break missingId;
      }

      // These last three lookups run only when all eleven before them have succeeded.
      id = R.id.ll_new_login_country_code;
      LinearLayout llNewLoginCountryCode = rootView.findViewById(id);
      if (llNewLoginCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_country_code;
      TextView tvLoginCountryCode = rootView.findViewById(id);
      if (tvLoginCountryCode == null) {
        break missingId;
      }

      // The root is cast last, after all fourteen children are found; a root that is not a
      // LinearLayout throws a ClassCastException here.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, btnRegist, editCode, editPhone,
          editPwdOne, editPwdTwo, edtRegistSharetoCode, ivIcon, layRegistPwdOne, layRegistPwdTwo,
          layRegistSharetoCode, layoutGetCode, llNewLoginCountryCode, tvGetCode, tvLoginCountryCode);
    }
    // Gives the resource name of the first missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
