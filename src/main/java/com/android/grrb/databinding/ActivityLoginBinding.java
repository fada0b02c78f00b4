/*
 * Inflates or wraps the activity_login layout and exposes its LinearLayout root and twenty-one
 * child views as final fields. These include the phone and password inputs, a check box, the rows
 * behind qq, sina and wx, and several text views. inflate creates the tree and passes it to bind.
 * bind resolves every ID in a fixed order and constructs the instance only when all are found. A
 * missing view ends in a NullPointerException that names the resource, so a layout edit that drops
 * or renames an ID fails at bind time rather than later at first use.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the supplied root to LinearLayout, so the layout must
   * keep a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound by the checkbox ID; the lookup result is assigned as CheckBox, so a view of another
   * class under that ID fails with ClassCastException inside bind.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Both text inputs are typed EditText, so the layout must declare EditText or a subclass under
   * edt_password and edt_phone.
   */
  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView ivPassword;

  /**
   * layoutLoginQq, layoutLoginSina and layoutLoginWx are three separate LinearLayout rows, each
   * found by its own ID and each required.
   */
  @NonNull
  public final LinearLayout layoutLoginQq;

  @NonNull
  public final LinearLayout layoutLoginSina;

  @NonNull
  public final LinearLayout layoutLoginWx;

  /**
   * llNewLogin0, llNewLogin1 and rlNewLogin0 hold different IDs and, for rlNewLogin0, a different
   * class; renaming one in the layout breaks only its own lookup.
   */
  @NonNull
  public final LinearLayout llNewLogin0;

  @NonNull
  public final LinearLayout llNewLogin1;

  @NonNull
  public final LinearLayout llNewLoginCountryCode;

  @NonNull
  public final ImageView newloginForgetPassword;

  @NonNull
  public final ImageView rightBackNewLoginActivity;

  @NonNull
  public final RelativeLayout rlNewLogin0;

  @NonNull
  public final TextView textForgetPassword;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textRegist;

  @NonNull
  public final TextView tvLoginCountryCode;

  @NonNull
  public final TextView tvLoginUserprotocolText;

  @NonNull
  public final TextView tvPrivacyHtml;

  @NonNull
  public final TextView tvProtocolHtml;

  @NonNull
  public final TextView tvThridLoginTopMsg;

  /**
   * Private, with twenty-two parameters in field order; only bind calls it, after all lookups
   * succeed.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText edtPassword, @NonNull EditText edtPhone, @NonNull ImageView ivPassword,
      @NonNull LinearLayout layoutLoginQq, @NonNull LinearLayout layoutLoginSina,
      @NonNull LinearLayout layoutLoginWx, @NonNull LinearLayout llNewLogin0,
      @NonNull LinearLayout llNewLogin1, @NonNull LinearLayout llNewLoginCountryCode,
      @NonNull ImageView newloginForgetPassword, @NonNull ImageView rightBackNewLoginActivity,
      @NonNull RelativeLayout rlNewLogin0, @NonNull TextView textForgetPassword,
      @NonNull TextView textLogin, @NonNull TextView textRegist,
      @NonNull TextView tvLoginCountryCode, @NonNull TextView tvLoginUserprotocolText,
      @NonNull TextView tvPrivacyHtml, @NonNull TextView tvProtocolHtml,
      @NonNull TextView tvThridLoginTopMsg) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.ivPassword = ivPassword;
    this.layoutLoginQq = layoutLoginQq;
    this.layoutLoginSina = layoutLoginSina;
    this.layoutLoginWx = layoutLoginWx;
    this.llNewLogin0 = llNewLogin0;
    this.llNewLogin1 = llNewLogin1;
    this.llNewLoginCountryCode = llNewLoginCountryCode;
    this.newloginForgetPassword = newloginForgetPassword;
    this.rightBackNewLoginActivity = rightBackNewLoginActivity;
    this.rlNewLogin0 = rlNewLogin0;
    this.textForgetPassword = textForgetPassword;
    this.textLogin = textLogin;
    this.textRegist = textRegist;
    this.tvLoginCountryCode = tvLoginCountryCode;
    this.tvLoginUserprotocolText = tvLoginUserprotocolText;
    this.tvPrivacyHtml = tvPrivacyHtml;
    this.tvProtocolHtml = tvProtocolHtml;
    this.tvThridLoginTopMsg = tvThridLoginTopMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params. If attachToParent is
    // true, addView below runs, and parent must not be null for it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id first, so on a null result the break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.checkbox;
      // findViewById is generic, so the CheckBox type here comes from the assignment's target type
      // rather than from the layout.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = rootView.findViewById(id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.layout_login_qq;
      LinearLayout layoutLoginQq = rootView.findViewById(id);
      if (layoutLoginQq == null) {
        break missingId;
      }

      id = R.id.layout_login_sina;
      LinearLayout layoutLoginSina = rootView.findViewById(id);
      if (layoutLoginSina == null) {
        break missingId;
      }

      id = R.id.layout_login_wx;
      LinearLayout layoutLoginWx = rootView.findViewById(id);
      if (layoutLoginWx == null) {
        break missingId;
      }

      id = R.id.ll_new_login0;
      LinearLayout llNewLogin0 = rootView.findViewById(id);
      if (llNewLogin0 == null) {
        break missingId;
      }

      // Order is alphabetical by ID name: ll_new_login1 comes before ll_new_login_country_code
      // because the character 1 sorts before the underscore. If both are missing, the message
      // names ll_new_login1.
      id = R.id.ll_new_login1;
      LinearLayout llNewLogin1 = rootView.findViewById(id);
      if (llNewLogin1 == null) {
        break missingId;
      }

      id = R.id.ll_new_login_country_code;
      LinearLayout llNewLoginCountryCode = rootView.findViewById(id);
      if (llNewLoginCountryCode == null) {
        break missingId;
      }

      id = R.id.newlogin_forget_password;
      ImageView newloginForgetPassword = rootView.findViewById(id);
      if (newloginForgetPassword == null) {
        break missingId;
      }

      id = R.id.right_back_new_login_activity;
      ImageView rightBackNewLoginActivity = rootView.findViewById(id);
      if (rightBackNewLoginActivity == null) {
        break missingId;
      }

      id = R.id.rl_new_login0;
      RelativeLayout rlNewLogin0 = rootView.findViewById(id);
      if (rlNewLogin0 == null) {
        break missingId;
      }

      id = R.id.text_forget_password;
      TextView textForgetPassword = rootView.findViewById(id);
      if (textForgetPassword == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = rootView.findViewById(id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_regist;
      TextView textRegist = rootView.findViewById(id);
      if (textRegist == null) {
        break missingId;
      }

      id = R.id.tv_login_country_code;
      TextView tvLoginCountryCode = rootView.findViewById(id);
      if (tvLoginCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_login_userprotocol_text;
      TextView tvLoginUserprotocolText = rootView.findViewById(id);
      if (tvLoginUserprotocolText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_html;
      TextView tvPrivacyHtml = rootView.findViewById(id);
      if (tvPrivacyHtml == null) {
        break missingId;
      }

      id = R.id.tv_protocol_html;
      TextView tvProtocolHtml = rootView.findViewById(id);
      if (tvProtocolHtml == null) {
        break missingId;
      }

      // Last of the twenty-one lookups; passing this check means every required view exists.
      id = R.id.tv_thrid_login_top_msg;
      TextView tvThridLoginTopMsg = rootView.findViewById(id);
      if (tvThridLoginTopMsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the checks above, so
      // keep the two aligned when adding a view.
      return new ActivityLoginBinding((LinearLayout) rootView, checkbox, edtPassword, edtPhone,
          ivPassword, layoutLoginQq, layoutLoginSina, layoutLoginWx, llNewLogin0, llNewLogin1,
          llNewLoginCountryCode, newloginForgetPassword, rightBackNewLoginActivity, rlNewLogin0,
          textForgetPassword, textLogin, textRegist, tvLoginCountryCode, tvLoginUserprotocolText,
          tvPrivacyHtml, tvProtocolHtml, tvThridLoginTopMsg);
    }
    // Converts the failed int ID into a readable package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
