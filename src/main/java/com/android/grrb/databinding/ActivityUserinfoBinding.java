/*
 * Binds the activity_userinfo layout. bind looks up twenty required views under the LinearLayout
 * root in a fixed order and passes them, with the root, to the private constructor. They include
 * EditTexts, LinearLayout containers, a RelativeLayout, TextViews, a CircleImageView from the
 * imported depends widget package, and four fields typed only as View. Every field is final and
 * non-null once bind returns. An id not found stops binding with a NullPointerException naming the
 * first such id, and a view of the wrong class fails with ClassCastException at its lookup.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editNewpwdOne;

  @NonNull
  public final EditText editNewpwdTwo;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final EditText editOldpwd;

  /**
   * Typed as the imported CircleImageView class; the image_head lookup in bind casts to it.
   */
  @NonNull
  public final CircleImageView imageHead;

  @NonNull
  public final LinearLayout layoutNewpwdOne;

  @NonNull
  public final LinearLayout layoutNewpwdTwo;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutPwdOld;

  @NonNull
  public final EditText personalInfoEtEmail;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TextView textExitLogin;

  @NonNull
  public final TextView textLogoffaccount;

  @NonNull
  public final TextView tvBingPhoneBtn;

  @NonNull
  public final TextView tvOthersPhone;

  /**
   * Declared as plain View, so the lookups for these ids accept a view of any class and cannot
   * throw ClassCastException.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private; only bind calls it, after all twenty lookups pass, and it just stores each argument.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull EditText editAddress,
      @NonNull EditText editNewpwdOne, @NonNull EditText editNewpwdTwo,
      @NonNull EditText editNickname, @NonNull EditText editOldpwd, @NonNull CircleImageView imageHead,
      @NonNull LinearLayout layoutNewpwdOne, @NonNull LinearLayout layoutNewpwdTwo,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutPwdOld,
      @NonNull EditText personalInfoEtEmail, @NonNull RelativeLayout relativeTop,
      @NonNull TextView textExitLogin, @NonNull TextView textLogoffaccount,
      @NonNull TextView tvBingPhoneBtn, @NonNull TextView tvOthersPhone, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.editNewpwdOne = editNewpwdOne;
    this.editNewpwdTwo = editNewpwdTwo;
    this.editNickname = editNickname;
    this.editOldpwd = editOldpwd;
    this.imageHead = imageHead;
    this.layoutNewpwdOne = layoutNewpwdOne;
    this.layoutNewpwdTwo = layoutNewpwdTwo;
    this.layoutPhone = layoutPhone;
    this.layoutPwdOld = layoutPwdOld;
    this.personalInfoEtEmail = personalInfoEtEmail;
    this.relativeTop = relativeTop;
    this.textExitLogin = textExitLogin;
    this.textLogoffaccount = textLogoffaccount;
    this.tvBingPhoneBtn = tvBingPhoneBtn;
    this.tvOthersPhone = tvOthersPhone;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching is requested, addView does it, so the
    // inflated root is bound rather than the parent. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Twenty lookups run in field order, and each sets id first, so a break leaves id at the
    // failing view. For example, if only layout_phone is absent, eight lookups succeed, the
    // message names layout_phone, and later ids such as personal_info_et_email are never searched.
    missingId: {
      id = R.id.edit_address;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_newpwd_one;
      EditText editNewpwdOne = rootView.findViewById(id);
      if (editNewpwdOne == null) {
        break missingId;
      }

      id = R.id.edit_newpwd_two;
      EditText editNewpwdTwo = rootView.findViewById(id);
      if (editNewpwdTwo == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      EditText editNickname = rootView.findViewById(id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.edit_oldpwd;
      EditText editOldpwd = rootView.findViewById(id);
      if (editOldpwd == null) {
        break missingId;
      }

      id = R.id.image_head;
      // Casts to CircleImageView; an image_head view of another class throws ClassCastException
      // here rather than breaking out.
      CircleImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.layout_newpwd_one;
      LinearLayout layoutNewpwdOne = rootView.findViewById(id);
      if (layoutNewpwdOne == null) {
        break missingId;
      }

      id = R.id.layout_newpwd_two;
      LinearLayout layoutNewpwdTwo = rootView.findViewById(id);
      if (layoutNewpwdTwo == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_pwd_old;
      LinearLayout layoutPwdOld = rootView.findViewById(id);
      if (layoutPwdOld == null) {
        break missingId;
      }

      id = R.id.personal_info_et_email;
      EditText personalInfoEtEmail = rootView.findViewById(id);
      if (personalInfoEtEmail == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = rootView.findViewById(id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.text_exit_login;
      TextView textExitLogin = rootView.findViewById(id);
      if (textExitLogin == null) {
        break missingId;
      }

      id = R.id.text_logoffaccount;
      TextView textLogoffaccount = rootView.findViewById(id);
      if (textLogoffaccount == null) {
        break missingId;
      }

      id = R.id.tv_bing_phone_btn;
      TextView tvBingPhoneBtn = rootView.findViewById(id);
      if (tvBingPhoneBtn == null) {
        break missingId;
      }

      id = R.id.tv_others_phone;
      TextView tvOthersPhone = rootView.findViewById(id);
      if (tvOthersPhone == null) {
        break missingId;
      }

      id = R.id.v1;
      // Because the variable is typed View, this check fails only when no view in the tree carries
      // the id.
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      // Reached only when all twenty references are non-null; the cast throws ClassCastException
      // if the bound root is not a LinearLayout.
      return new ActivityUserinfoBinding((LinearLayout) rootView, editAddress, editNewpwdOne,
          editNewpwdTwo, editNickname, editOldpwd, imageHead, layoutNewpwdOne, layoutNewpwdTwo,
          layoutPhone, layoutPwdOld, personalInfoEtEmail, relativeTop, textExitLogin,
          textLogoffaccount, tvBingPhoneBtn, tvOthersPhone, v1, v2, v3, v4);
    }
    // getResourceName gives the package-qualified name for the message, e.g.
    // com.android.grrb:id/layout_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per call, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
