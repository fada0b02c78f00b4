/*
 * Sets the content layout and title view of FamilyEducationCoursePicTextDetailActivity as a side
 * effect of being constructed with it.
 */
package com.torsadex.familyeducation.activity;

import android.view.View;

import com.torsadex.familyeducation.R;

/**
 * Layout builder of FamilyEducationCoursePicTextDetailActivity: familyeduction_activity_course_pic_text_detail.
 */
public class FamilyEducationCoursePicTextDetailActivity_LayoutAnn {
    /**
     * Nothing in this class assigns view, so getView returns whatever other code stored here.
     */
    public View view;

    public FamilyEducationCoursePicTextDetailActivity_LayoutAnn(FamilyEducationCoursePicTextDetailActivity object) {
        // The layout must be in place before findViewById can find titleView, so this order
        // matters.
        object.setContentView(R.layout.familyeduction_activity_course_pic_text_detail);
        object.setTitleView(object.findViewById(R.id.titleView));
    }

    public View getView() {
        return view;
    }
}
