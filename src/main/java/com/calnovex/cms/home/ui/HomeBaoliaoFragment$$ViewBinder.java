/*
 * Connects each annotated view field of HomeBaoliaoFragment to the view with the matching resource
 * id, and later clears those fields again. bind looks up every required view in source, casts it
 * to the field's widget type and assigns it to target. unbind nulls the same fifteen fields. bind
 * has to run before the fragment reads any of these fields, and after unbind they read as null
 * again.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.MarQueeTextView;
import com.calnovex.cms.widget.MyGridView;
import com.calnovex.cms.widget.TypefaceButton;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * T is bounded by HomeBaoliaoFragment, so the assignments below can write that fragment's
 * package-visible view fields directly.
 */
public class HomeBaoliaoFragment$$ViewBinder<T extends HomeBaoliaoFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Works through the ids in layout order, using finder to search source for each view and storing
   * it in the matching field of target. Every lookup is required, so a missing id stops binding
   * with an error that carries the quoted field description, and the later fields stay unset.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each pair of lines first fetches the view by id and then casts it to the field's declared
    // type. A view of another class makes castView fail with the same description.
    View view = (View)finder.findRequiredView(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    target.radioBtn01Bl = ((RadioButton)finder.castView(view, R.id.radio_btn01_bl, "field 'radioBtn01Bl'"));
    view = (View)finder.findRequiredView(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    target.radioBtn02Bl = ((RadioButton)finder.castView(view, R.id.radio_btn02_bl, "field 'radioBtn02Bl'"));
    view = (View)finder.findRequiredView(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    target.radioBtn03Bl = ((RadioButton)finder.castView(view, R.id.radio_btn03_bl, "field 'radioBtn03Bl'"));
    view = (View)finder.findRequiredView(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    target.rgTopTypeBl = ((RadioGroup)finder.castView(view, R.id.rg_top_type_bl, "field 'rgTopTypeBl'"));
    view = (View)finder.findRequiredView(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    target.etBaoliaoContent = ((TypefaceEditText)finder.castView(view, R.id.et_baoliao_content, "field 'etBaoliaoContent'"));
    view = (View)finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    target.grideviewImagesBl = ((MyGridView)finder.castView(view, R.id.grideview_images_bl, "field 'grideviewImagesBl'"));
    view = (View)finder.findRequiredView(source, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    target.etBaoliaoName = ((TypefaceEditText)finder.castView(view, R.id.et_baoliao_name, "field 'etBaoliaoName'"));
    view = (View)finder.findRequiredView(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    target.etBaoliaoPhone = ((TypefaceEditText)finder.castView(view, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'"));
    view = (View)finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = ((CheckBox)finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'"));
    view = (View)finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = ((TypefaceTextView)finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'"));
    view = (View)finder.findRequiredView(source, R.id.btn_commit_bl, "field 'btnCommitBl'");
    target.btnCommitBl = ((TypefaceButton)finder.castView(view, R.id.btn_commit_bl, "field 'btnCommitBl'"));
    // The pro_newslist id is bound to a field named progressBar, so here the field name does not
    // follow the id.
    view = (View)finder.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressBar = ((MaterialProgressBar)finder.castView(view, R.id.pro_newslist, "field 'progressBar'"));
    view = (View)finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = ((LinearLayout)finder.castView(view, R.id.layout_error, "field 'layoutError'"));
    view = (View)finder.findRequiredView(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    target.llBaoLiaoMarquee = ((LinearLayout)finder.castView(view, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'"));
    view = (View)finder.findRequiredView(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    target.tvBaoLiaoMarquee = ((MarQueeTextView)finder.castView(view, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'"));
  }

  /**
   * Clears the same fifteen fields that bind sets, so any later use of them in the fragment sees
   * null. setLoadingShow and setLayoutErrorShow check two of these fields for null before using
   * them.
   */
  public void unbind(T target)
  {
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
  }
}
