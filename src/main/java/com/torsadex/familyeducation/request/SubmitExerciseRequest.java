package com.torsadex.familyeducation.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

import java.util.Map;

/**
 * The answers of an attempt: question id to the ids of the options chosen, comma-joined.
 */
public class SubmitExerciseRequest extends BaseRequest {
    public Map<String, String> answers;

    public SubmitExerciseRequest(Map<String, String> answers) {
        this.answers = answers;
    }
}
