package com.torsadex.familyeducation.bean;

/**
 * A task of a course: published or not, its content and how it is finished (type "time": data
 * minutes of study), and the user's result.
 */
public class FamilyEducationCourseDetailTask {
    public String id;
    public String title;
    public String status;
    public Activity activity;
    public Result result;

    public static class Activity {
        public String content;
        public FinishCondition finishCondition;
    }

    public static class FinishCondition {
        public String type;
        public int data;
    }

    public static class Result {
        public String status;
    }
}
