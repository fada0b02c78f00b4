package com.torsadex.familyeducation.bean;

/**
 * An option of a question; right marks the correct ones, checked those the user chose.
 */
public class CourseStudyQuestionAnswerBean {
    public String id;
    public String content;
    public boolean right;
    public boolean checked;
}
