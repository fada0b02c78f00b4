/*
 * Binds the views of a phone-number account screen into the fields of a NewRegisterActivity2 and
 * connects four of those views to its onClick handler. bind looks up each view by resource id in
 * the given source, casts it to the field's type and assigns it to the field. unbind later clears
 * the same thirteen fields so the activity stops holding its views. bind must run before the
 * activity reads any of these fields.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class NewRegisterActivity2$$ViewBinder<T extends NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each required lookup fails with the quoted description
    // when the id is absent from the layout, so every bound view must exist in the inflated
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    // The debouncing listener filters rapid repeated clicks and then forwards the click to
    // target.onClick, which switches on the view id to choose an action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
    target.layRegistPwdOne = finder.castView(view, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
    view = finder.findRequiredView(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
    target.layRegistPwdTwo = finder.castView(view, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
    view = finder.findRequiredView(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
    target.layRegistSharetoCode = finder.castView(view, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    view = finder.findRequiredView(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
    target.edtRegistShareTToCode = finder.castView(view, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    // The register button is forwarded the same way, and onClick also applies its own
    // fast-double-click check before it validates the form.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    target.layoutGetCode = finder.castView(view, R.id.layout_get_code, "field 'layoutGetCode'");
    // A click on the get-code layout is forwarded to onClick, which starts the SMS code request
    // unless a countdown is running.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.edt_regist_code, "field 'edtRegistCode'");
    target.edtRegistCode = finder.castView(view, R.id.edt_regist_code, "field 'edtRegistCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetGode'");
    target.tvGetGode = finder.castView(view, R.id.tv_get_code, "field 'tvGetGode'");
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    // A click on the country label reaches onClick, which opens the country picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned, so any access after unbinding sees null instead
   * of a detached view.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.btnRegist = null;
    target.layoutGetCode = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.tvLoginCountryCode = null;
  }
}
