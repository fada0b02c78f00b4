/*
 * Request body that starts an exercise attempt, carrying the id of the exercise to start.
 */
package com.torsadex.familyeducation.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class StartExerciseRequest extends BaseRequest {
    public String exerciseId;

    public StartExerciseRequest(String exerciseId) {
        this.exerciseId = exerciseId;
    }
}
