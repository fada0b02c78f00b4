package com.torsadex.familyeducation.bean;

import java.util.List;

/**
 * A question of an exercise (type "single" or "multiple") with its options and, once answered,
 * the user's answer (testResult).
 */
public class CourseStudyQuestionBean {
    public String id;
    public String type;
    public String stem;
    public List<CourseStudyQuestionAnswerBean> options;
    public TestResult testResult;

    public static class TestResult {
        public List<CourseStudyQuestionAnswerBean> options;
    }
}
