/*
 * Binds the activity_phone layout and exposes its register button, phone and code inputs, icon,
 * get-code row and country-code row as final fields. inflate builds the tree with the optional
 * parent's layout params and hands it to bind. bind looks up eight ids in a fixed order and
 * constructs the binding only once every one is found. The root must be a LinearLayout, because
 * bind casts it after the lookups.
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

public final class ActivityPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegist;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutGetCode;

  @NonNull
  public final LinearLayout llNewLoginCountryCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginCountryCode;

  private ActivityPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegist,
      @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutGetCode, @NonNull LinearLayout llNewLoginCountryCode,
      @NonNull TextView tvGetCode, @NonNull TextView tvLoginCountryCode) {
    this.rootView = rootView;
    this.btnRegist = btnRegist;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.ivIcon = ivIcon;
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
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so attachToParent takes effect only through the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    // Lookups run in field order, so when several ids are missing only the first is reported: with
    // edit_code and tv_get_code both absent, id becomes R.id.edit_code and the block is left
    // before tv_get_code is checked.
    missingId: {
      Button btnRegist = rootView.findViewById(R.id.btn_regist);
      if (btnRegist == null) {
        id = R.id.btn_regist;
        break missingId;
      }
      EditText editCode = rootView.findViewById(R.id.edit_code);
      if (editCode == null) {
        id = R.id.edit_code;
        break missingId;
      }
      EditText editPhone = rootView.findViewById(R.id.edit_phone);
      if (editPhone == null) {
        id = R.id.edit_phone;
        break missingId;
      }
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      LinearLayout layoutGetCode = rootView.findViewById(R.id.layout_get_code);
      if (layoutGetCode == null) {
        id = R.id.layout_get_code;
        break missingId;
      }
      LinearLayout llNewLoginCountryCode = rootView.findViewById(R.id.ll_new_login_country_code);
      if (llNewLoginCountryCode == null) {
        id = R.id.ll_new_login_country_code;
        break missingId;
      }
      TextView tvGetCode = rootView.findViewById(R.id.tv_get_code);
      if (tvGetCode == null) {
        id = R.id.tv_get_code;
        break missingId;
      }
      TextView tvLoginCountryCode = rootView.findViewById(R.id.tv_login_country_code);
      if (tvLoginCountryCode == null) {
        id = R.id.tv_login_country_code;
        break missingId;
      }
      // Because the cast happens here, a root that is not a LinearLayout fails with
      // ClassCastException, and only after all eight lookups succeed.
      return new ActivityPhoneBinding((LinearLayout) rootView, btnRegist, editCode, editPhone,
          ivIcon, layoutGetCode, llNewLoginCountryCode, tvGetCode, tvLoginCountryCode);
    }
    // getResourceName turns the int id into its package:type/entry form, such as
    // com.android.grrb:id/edit_code, so the exception text names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
