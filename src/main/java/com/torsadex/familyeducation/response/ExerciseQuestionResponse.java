package com.torsadex.familyeducation.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.torsadex.familyeducation.bean.CourseStudyQuestionBean;

import java.util.List;

/**
 * An attempt at an exercise: its result id, the questions, and (finished) the score.
 */
public class ExerciseQuestionResponse extends BaseResponse {
    public String id;
    public int score;
    public List<CourseStudyQuestionBean> items;
}
