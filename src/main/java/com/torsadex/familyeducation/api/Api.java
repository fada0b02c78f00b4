package com.torsadex.familyeducation.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.PARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.torsadex.familyeducation.bean.FamilyEducationCourseDetailTask;
import com.torsadex.familyeducation.request.CourseTaskDetailProgressRequest;
import com.torsadex.familyeducation.request.StartExerciseRequest;
import com.torsadex.familyeducation.request.SubmitExerciseRequest;
import com.torsadex.familyeducation.response.ExerciseQuestionResponse;
import com.torsadex.familyeducation.response.ExerciseResponse;
import com.torsadex.familyeducation.response.TaskDetailProgressResponse;

/**
 * Family education courses: a course task, its exercise, an attempt at it, and the task's
 * progress. "%s" parts are filled from the arguments in order.
 */
public interface Api {
    @GET("zj-female/courses/%s/tasks/%s")
    BaseTask<RT<FamilyEducationCourseDetailTask>> getCourseTaskDetail(String courseId, String taskId);

    @GET("zj-female/courses/%s/exercises/%s")
    BaseTask<RT<ExerciseResponse>> getExercise(String courseId, String exerciseId);

    /** Starts an attempt at the exercise: its questions, under a new result id. */
    @POST("zj-female/exercises/%s/start")
    BaseTask<RT<ExerciseQuestionResponse>> startExercise(String startExerciseId, @PARAMS StartExerciseRequest request);

    /** A finished attempt: its questions with the answers given. */
    @GET("zj-female/exercises/%s/results/%s")
    BaseTask<RT<ExerciseQuestionResponse>> getExerciseResult(String startExerciseId, String resultId);

    @POST("zj-female/exercises/%s/results/%s/submit")
    BaseTask<RT<ExerciseQuestionResponse>> submitExercise(String startExerciseId, String resultId, @PARAMS SubmitExerciseRequest request);

    /** status: "doing" or "finish"; the answer is the course's progress. */
    @POST("zj-female/courses/%s/tasks/%s/progress?status=%s")
    BaseTask<RT<TaskDetailProgressResponse>> updateTaskProgress(String courseId, String taskId, String status, @PARAMS CourseTaskDetailProgressRequest request);
}
