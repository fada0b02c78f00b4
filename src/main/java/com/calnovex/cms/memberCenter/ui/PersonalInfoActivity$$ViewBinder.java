/*
 * Connects the personal-info screen's layout views to fields on a PersonalInfoActivity instance
 * and routes taps on four of those views to the activity's onClick. bind looks up each view by id
 * in source, casts it and stores it on target, then adds a debounced click listener where one is
 * needed. unbind clears the same fields, so the activity keeps no view references afterwards. bind
 * has to run before any of these fields is read, and the ids it uses must exist in the layout that
 * source holds.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

/**
 * The bound type is T, bounded by PersonalInfoActivity, so a subclass instance can also be bound;
 * the fields are written directly and so must stay visible from this package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment overwrites the previous view, so a
    // listener is attached only right after its own lookup.
    View view;
    // findRequiredView fails with an error if the id is missing, and the description string names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // The debouncing listener drops further clicks until its posted reset runs, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_head, "field 'personalInfoHead'");
    target.personalInfoHead = finder.castView(view, R.id.personal_info_head, "field 'personalInfoHead'");
    view = finder.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = finder.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
    target.personalInfoEtNickname = finder.castView(view, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
    view = finder.findRequiredView(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
    target.personalInfoEtEmail = finder.castView(view, R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
    view = finder.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
    target.personalInfoEtAdress = finder.castView(view, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
    view = finder.findRequiredView(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
    target.personalInfoOldpassword = finder.castView(view, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
    view = finder.findRequiredView(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
    target.personalInfoEtNewpassword = finder.castView(view, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
    view = finder.findRequiredView(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
    target.personalInfoEtRepeatPassword = finder.castView(view, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
    view = finder.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = finder.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_password_old, "field 'layout_password_old'");
    target.layout_password_old = finder.castView(view, R.id.layout_password_old, "field 'layout_password_old'");
    view = finder.findRequiredView(source, R.id.layout_password_new, "field 'layout_password_new'");
    target.layout_password_new = finder.castView(view, R.id.layout_password_new, "field 'layout_password_new'");
    view = finder.findRequiredView(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
    target.layout_password_new_repeat = finder.castView(view, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'");
    target.layout_phone = finder.castView(view, R.id.layout_phone, "field 'layout_phone'");
    view = finder.findRequiredView(source, R.id.tv_others_phone, "field 'tvOthersPhone'");
    target.tvOthersPhone = finder.castView(view, R.id.tv_others_phone, "field 'tvOthersPhone'");
    // The id and the field name differ here, and onClick switches on the id, so a rename must keep
    // the id and the switch case in step.
    view = finder.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = finder.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four fields have the plain View type, so the lookup result is stored without a
    // castView call.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v3 = view;
    view = finder.findRequiredView(source, R.id.v4, "field 'v4'");
    target.v4 = view;
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here. The click listeners stay on the views themselves and
    // are not removed.
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.personalInfoConfirm = null;
    target.layout_password_old = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhone = null;
    target.tvOthersPhoneBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
  }
}
