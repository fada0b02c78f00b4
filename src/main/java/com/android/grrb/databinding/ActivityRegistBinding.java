/*
 * Holds direct references to the widgets of the activity_regist layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_regist and passes its root to bind. bind looks up fourteen required child
 * views in a fixed order and hands them to the private constructor. The result cannot change:
 * every field is final and set once, and getRoot returns the root of the tree. If a view is absent
 * from the tree, binding stops with a NullPointerException that names the first id not found.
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

public final class ActivityRegistBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it is given to LinearLayout, so a root of
   * another class fails there with ClassCastException.
   */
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
   * Private so instances come only from bind, after every reference has been checked non-null; it
   * only stores its arguments.
   */
  private ActivityRegistBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegist,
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
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. A given parent still
    // supplies layout params, and adding the view by hand below keeps the returned view the
    // inflated root rather than the parent. Passing true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was not
    // found. For example, if edit_phone is absent, btn_regist and edit_code are found, id stays
    // R.id.edit_phone, and the later ids are never searched.
    missingId: {
      id = R.id.btn_regist;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type. A view with this id but of another class therefore throws
      // ClassCastException instead of returning null.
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the passed root is not a LinearLayout.
      return new ActivityRegistBinding((LinearLayout) rootView, btnRegist, editCode, editPhone,
          editPwdOne, editPwdTwo, edtRegistSharetoCode, ivIcon, layRegistPwdOne, layRegistPwdTwo,
          layRegistSharetoCode, layoutGetCode, llNewLoginCountryCode, tvGetCode, tvLoginCountryCode);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message, e.g.
    // com.android.grrb:id/edit_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
