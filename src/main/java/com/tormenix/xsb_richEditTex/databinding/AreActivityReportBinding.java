/*
 * Binds are_activity_report: a radio group, five radio buttons, a text input and a round text
 * view, each found once by id and exposed as a final field; bind is the only path into the private
 * constructor, and both inflate overloads go through it.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of are_activity_report.xml. */
public final class AreActivityReportBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.RadioGroup rgRadioGroup;
  /**
   * Each of the five buttons gets its own field besides rgRadioGroup and is looked up directly
   * from the root by its own id.
   */
  public final android.widget.RadioButton rb1;
  public final android.widget.RadioButton rb2;
  public final android.widget.RadioButton rb3;
  public final android.widget.RadioButton rb4;
  public final android.widget.RadioButton rb5;
  public final android.widget.EditText edtContent;
  public final com.pribevan.view.RoundTextView rtvReport;

  private AreActivityReportBinding(View rootView) {
    // The root must be a LinearLayout; for any other root type the cast throws ClassCastException.
    this.rootView = (android.widget.LinearLayout) rootView;
    this.rgRadioGroup = rootView.findViewById(R.id.rg_radio_group);
    this.rb1 = rootView.findViewById(R.id.rb1);
    this.rb2 = rootView.findViewById(R.id.rb2);
    this.rb3 = rootView.findViewById(R.id.rb3);
    this.rb4 = rootView.findViewById(R.id.rb4);
    this.rb5 = rootView.findViewById(R.id.rb5);
    this.edtContent = rootView.findViewById(R.id.edt_content);
    this.rtvReport = rootView.findViewById(R.id.rtv_report);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static AreActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AreActivityReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.are_activity_report, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static AreActivityReportBinding bind(View rootView) {
    return new AreActivityReportBinding(rootView);
  }
}
