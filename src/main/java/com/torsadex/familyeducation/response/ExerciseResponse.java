package com.torsadex.familyeducation.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * A task's exercise, with the user's latest result of it.
 */
public class ExerciseResponse extends BaseResponse {
    public Exercise exercise;

    public static class Exercise {
        public String id;
        public LatestExerciseResult latestExerciseResult;
    }

    public static class LatestExerciseResult {
        public String id;
    }
}
