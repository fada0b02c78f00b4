/*
 * Shows one picture-and-text course task in a web view and runs a study countdown that controls
 * the bottom study/exercise button. initView reads the course, task and exercise ids from the
 * intent, and loadData then requests the task detail. onGetDetailSuccess sets the required seconds
 * and stores them in shared preferences, then starts a WorkManager job tagged WORK_TAG. A local
 * broadcast returns remaining times to updateTimerDisplay, which enqueues the job again on each
 * tick until a negative time arrives. Progress is uploaded through uploadLoadStudyProgress, and
 * replies reach the @MvpNetResult methods picked by request code, while lifecycle callbacks pause,
 * resume and finally cancel the countdown.
 */
package com.torsadex.familyeducation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsadex.familyeducation.FamilyEductionUtils;
import com.torsadex.familyeducation.R;
import com.torsadex.familyeducation.api.Api;
import com.torsadex.familyeducation.api.ApiUtils;
import com.torsadex.familyeducation.bean.CourseStudyQuestionAnswerBean;
import com.torsadex.familyeducation.bean.CourseStudyQuestionBean;
import com.torsadex.familyeducation.bean.FamilyEducationCourseDetailTask;
import com.torsadex.familyeducation.dialog.CourseStudyDialog;
import com.torsadex.familyeducation.receiver.NetChangeReceiver;
import com.torsadex.familyeducation.receiver.NetPlayInterface;
import com.torsadex.familyeducation.request.CourseTaskDetailProgressRequest;
import com.torsadex.familyeducation.request.StartExerciseRequest;
import com.torsadex.familyeducation.response.ExerciseQuestionResponse;
import com.torsadex.familyeducation.response.ExerciseResponse;
import com.torsadex.familyeducation.response.TaskDetailProgressResponse;
import com.torsadex.familyeducation.utils.StudyTimeWorker;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.activity.NewsPreviewFileActivity;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 家庭课程-图文课程专辑-单个任务详情
 */
public class FamilyEducationCoursePicTextDetailActivity extends BaseActivity<NewsDetailPresenter> implements IWebView, NetPlayInterface {

    /**
     * Tag shared by every StudyTimeWorker request enqueued here, so pauseTimer can cancel them all
     * at once with cancelAllWorkByTag.
     */
    private static final String WORK_TAG = "countdown_work";
    /**
     * Preferences file for the remaining seconds: loadData writes -1, startStudyText writes the
     * full study time, and getRemainTime reads it back in onResume.
     */
    private static final String PREF_NAME = "countdown_prefs";
    /**
     * Used both as the preferences key and as the name of the long extra read from the countdown
     * broadcast.
     */
    private static final String KEY_REMAINING_TIME = "remaining_time";
    /**
     * Intent extra key for hasCompleteExercise; any value other than -1 is treated as the exercise
     * already done.
     */
    public static final String hasCompleteExerciseKEY = "hasCompleteExerciseKEY";
    @BindView(R.id.ll_parent)
    View ll_parent;
    @BindView(R.id.web_content)
    BaseWebView web_content;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.tv_goStudy)
    RoundTextView tv_goStudy;
    public static final String getGoExerciseText = "去练习";
    public static final String getHasCompleteExerciseText = "已完成练习";
    public static final String getHasCompleteStudyText = "已完成学习";
    /**
     * Stays -1 until a task detail has loaded, which onResume uses to tell whether a countdown may
     * resume; afterwards it holds the required seconds, or 0 once finished or unpublished.
     */
    public long COUNT_TEXT_TIME = -1; //剩余时间
    public String courseId;//课程id
    public String exerciseId;//题目id
    public String taskId;//任务id
    private JsProxy jsProxy;
    Api api = ApiUtils.Companion.getApi();
    public String finishConditionType;
    private WorkManager workManager;
    /**
     * lastTime is the epoch second at which the detail loaded; uploadLoadStudyProgress reports now
     * minus lastTime as the seconds studied.
     */
    public long time, lastTime;
    public String startExerciseId, latestExerciseResultId;//题目详情id--又题目id返回来的,//开始做题以后返回的答题结果id,进行结果复查才需要用
    /**
     * -1 means not yet done; read from the intent in initView and used to choose between the
     * go-exercise and completed-exercise labels.
     */
    int hasCompleteExercise = -1;//是否已经完成考试
    /**
     * Set true only when the loaded detail is already finished and either no exercise is attached
     * or hasCompleteExercise is not -1; while true, onUpdateStudyExercise shows no progress
     * dialog.
     */
    boolean isAlreadyComplete;
    private PreviewReceiver mReceiver = new PreviewReceiver();
    /**
     * Set in onPause when the countdown was stopped; while true, updateTimerDisplay still updates
     * the label but does not enqueue new work, so a late broadcast cannot restart the timer.
     * onResume clears it.
     */
    private boolean hasCancel = false;
    /**
     * Receives the local countdown broadcast registered in initView and passes the remaining-time
     * extra, 0 when absent, to updateTimerDisplay.
     */
    private class PreviewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long remainingTime = intent.getLongExtra(KEY_REMAINING_TIME, 0);
            String logMessage = "收到广播， 时间：" + remainingTime;
            updateTimerDisplay(remainingTime);
        }
    }
    //----------Note 刷新UI----------
    private void updateTimerDisplay(long remainingTime) {
        // A broadcast can arrive after the activity started closing; the work is cancelled and the
        // tick dropped so no view is touched.
        if (isFinishing() || isDestroyed()) {  // 防止activity已关闭时操作UI
            pauseTimer();
            return;
        }
        // Only a negative remaining time ends the countdown; 0 still takes the ticking branch
        // below and shows "（0s）".
        if (remainingTime < 0) {
            COUNT_TEXT_TIME = 0;
            // No exercise gives the completed-study label; an exercise with hasCompleteExercise -1
            // gives the go-exercise label; otherwise the completed-exercise label. The background
            // below uses the disabled style only when there is no exercise.
            tv_goStudy.setText(TextUtils.isEmpty(exerciseId) ? getHasCompleteStudyText : (hasCompleteExercise == -1 ? getGoExerciseText : getHasCompleteExerciseText));
            tv_goStudy.setBackgroundResource(TextUtils.isEmpty(exerciseId) ? R.drawable.familyeduction_normal_btn_enable_false_rectangle_bg : R.drawable.familyeduction_normal_btn_rectangle_bg);
            pauseTimer();
            // Reported as finished with request code 4, so the reply goes to
            // onUpdateStudyComplete.
            uploadLoadStudyProgress(true, taskId, 4);//-----------Note 倒计时结束，上传完成进度----------
        } else {
            // For example, 42 seconds left shows "学习中（42s）" without an exercise and "去练习（42s）"
            // with one.
            tv_goStudy.setText((TextUtils.isEmpty(exerciseId) ? "学习中" : getGoExerciseText) +"（" + remainingTime + "s）");
            if (!hasCancel) {//-----------Note 分享/附件未被打开过，重启定时器----------
                // Each tick cancels and enqueues a fresh one-time request, so the countdown
                // continues only while broadcasts keep arriving and hasCancel is false.
                startTimer();
            }
            String logMessage = "正在学习，剩余时间：" + remainingTime;
        }
    }
    //----------Note 启动定时任务----------
    private void startTimer() {
        pauseTimer();//------Note 防止多实例风暴
        // A one-time request rather than a periodic one; repetition comes from updateTimerDisplay
        // enqueuing again on every tick.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(StudyTimeWorker.class)
                .addTag(WORK_TAG)
                .build();
        workManager.enqueue(workRequest);

    }
    //----------Note 取消定时任务----------
    private void pauseTimer() {
        // Cancels every request carrying WORK_TAG, not only the last one enqueued here.
        workManager.cancelAllWorkByTag(WORK_TAG);
    }
    //----------Note 从共享读取剩余时间----------
    private long getRemainTime() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Returns 0 if nothing was stored and -1 right after loadData; onResume resumes the
        // countdown only for values above 0.
        return prefs.getLong(KEY_REMAINING_TIME, 0);
    }
    Zjrb_Save_cp_subscribe_event events;
    // 在Activity中定义一个变量来保存广播接收器的实例
    BroadcastReceiver receiver, netChangeReceiver;
    @Override
    public IBaseWebView getWebView() { return web_content; }

    @Override
    public View getWebViewParentView() {
        return ll_parent;
    }

    @Override
    public void subscribe_event(String site_id, String event, String title, String column_id) {
        // Delegates to a new BaseWebPresenter on every call, handing it this activity's web view.
        new BaseWebPresenter(this).subscribe_event(getWebView(), site_id, event, title, column_id);
    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events) {
        this.events = events;
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public void registerNetReceiver() {
        // 在需要注册广播的地方注册广播
        receiver = new BaseWebPresenter(this).getNetChangeReceiver();
        // Two receivers are registered against the activity: the presenter's network receiver and
        // a NetChangeReceiver built with this activity as its NetPlayInterface, whose play and
        // stop resume and pause the web view. onDestroy unregisters both.
        registerReceiver(receiver, VideoPlayerViewManager.createNetworkFilter());
        registerReceiver(netChangeReceiver = new NetChangeReceiver(this), NetChangeReceiver.netChangeFilter());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void play() {
        web_content.onResume();
    }

    @Override
    public void stop() {
        web_content.onPause();
    }

    @Override
    public void switchPlayVisibility(int state) {
    }

    // 在Activity的onDestroy方法中取消注册广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_content != null) {
            web_content.destroy();
        }
        try {
            workManager.cancelAllWorkByTag(WORK_TAG);
            // The receivers are only non-null if registerNetReceiver ran.
            if (receiver != null) unregisterReceiver(receiver);
            if (netChangeReceiver != null) unregisterReceiver(netChangeReceiver);
            // jsProxy and mReceiver are nulled after release so that running this cleanup again
            // skips them.
            if (null != jsProxy) {
                jsProxy.onDestroy();
                jsProxy = null;
            }
            if (mReceiver != null) {
                // mReceiver was registered through LocalBroadcastManager in initView, so it has to
                // be unregistered there rather than through unregisterReceiver.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the app's current activity is the file preview screen, resume handling is skipped
        // entirely, leaving the timer and hasCancel untouched.
        if (AppManager.getAppManager().currentActivity() instanceof NewsPreviewFileActivity){
            return;
        }
        String logMessage = "onResume, isBackGround =" + XSBCoreApplication.getInstance().isAppOnBackground() + ", current=" + AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        // Clears the attachment marker so the next onPause stops the countdown unless the tag is
        // set to true again before then.
        XSBCoreApplication.getInstance().setTag(R.id.edu_view_attach, false);
        hasCancel = false;
        CharSequence tag = tv_goStudy.getText();
        pauseTimer();//---------防止多实例风暴----------
        if (COUNT_TEXT_TIME != -1) {// 已经请求过详情
            // 读取剩余时间，并在剩余时间不为0时继续计时
            long remainingTime = getRemainTime();
            if (remainingTime > 0) {
                // Countdown labels carry a "（Ns）" suffix and never equal these bare labels, so the
                // timer resumes while counting down but not once a final label is shown.
                if (!TextUtils.equals(tag, getHasCompleteExerciseText) && !TextUtils.equals(tag, getHasCompleteStudyText) && !TextUtils.equals(tag, getGoExerciseText)) {
                    startTimer();
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (AppManager.getAppManager().currentActivity() instanceof NewsPreviewFileActivity){
            return;
        }
        // edu_view_attach is an application-wide tag; when it is true the countdown keeps running
        // through this pause and hasCancel stays false.
        Object value = XSBCoreApplication.getInstance().getTag(R.id.edu_view_attach);
        boolean gotoAttachment = false;
        if (value instanceof Boolean) {
            gotoAttachment = (Boolean) value;
        }
        String logMessage = "onPause, gotoAttachment=" + gotoAttachment + ",isBackGround =" + XSBCoreApplication.getInstance().isAppOnBackground() + ", current=" + AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        // Otherwise the work is cancelled and hasCancel is set, so broadcasts arriving before
        // onResume update the label without restarting the work.
        if (!gotoAttachment) {
            pauseTimer();
            hasCancel = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        // Must be set before loadData, because the detail callback reaches startTimer and
        // pauseTimer, which both use it.
        workManager = WorkManager.getInstance(this);
        courseId = JumpUtils.getString("courseId", getIntent());
        taskId = JumpUtils.getString("taskId", getIntent());
        exerciseId = JumpUtils.getString("exerciseId", getIntent());
        hasCompleteExercise = JumpUtils.getInt(hasCompleteExerciseKEY, getIntent());
        LogUtils.log("-------initView--------->" + exerciseId);
        // Retrying from the loading view's error state reruns the whole detail request.
        loadingView.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View view) {
                loadData();
                return true;
            }
        });
        loadData();
        registerNetReceiver();
        try {
            IntentFilter intentFilter = new IntentFilter();
            // Only broadcasts with this action reach mReceiver.
            intentFilter.addAction("com.example.app.ACTION_COUNTDOWN");
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
        }
    }
    //----------Note 获取课程任务详情----------
    public void loadData() {
        // 初始化变量
        getApplicationContext().getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit().putLong(KEY_REMAINING_TIME, -1).apply();
        XSBCoreApplication.getInstance().getTag(R.id.task_in_schedule);
        loadingView.startLoading();
        // The stored remaining time was reset to -1 above, so onResume will not resume a countdown
        // left from an earlier load; the reply with request code 0 goes to onGetDetailSuccess or
        // onGetDetailFail.
        presenter.getHttpData(api.getCourseTaskDetail(courseId, taskId), 0);
    }
    //----------Note 点击底部去学习----------
    @OnClick({R.id.tv_goStudy})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_goStudy) {
            // COUNT_TEXT_TIME keeps the value set when the detail loaded until the countdown ends
            // and sets it to 0, so this branch only opens once no study time remains, and only
            // once the exercise request has filled startExerciseId.
            if (COUNT_TEXT_TIME <= 0 && !TextUtils.isEmpty(startExerciseId)) {
                // A completed exercise with a stored result id opens a review of that result; any
                // other state, including the completed label without a result id, starts a new
                // attempt.
                if (!TextUtils.equals(getHasCompleteExerciseText, tv_goStudy.getText()) || TextUtils.isEmpty(latestExerciseResultId)) {
                    getStartExerciseDetail();
                }else {
                    getStartExerciseResult(latestExerciseResultId);
                }
            }
        }
    }
    //----------Note ExerciseId 获取做题详情（题目列表）,做题的id startExerciseId，没有考试才能调用----------
    public void getStartExerciseDetail() {
        showProgressDialog("习题正在准备中...");
        // Request code 2 with false, the flag getExerciseDetailSuccess branches on, so the reply
        // opens the answering dialog.
        presenter.getHttpData(api.startExercise(startExerciseId, new StartExerciseRequest(exerciseId)), false, 2);
    }
    //----------Note 获取做题详情, 获取已考试的题目列表和答案------------
    public void getStartExerciseResult(String latestExerciseResultId) {
        showProgressDialog("习题正在准备中...");
        // Same request code with true, so the reply opens the read-only review of this earlier
        // result.
        presenter.getHttpData(api.getExerciseResult(startExerciseId, latestExerciseResultId), true, 2);
    }
    //----------Note 获取课程任务详情结果----------
    @MvpNetResult()
    public void onGetDetailSuccess(FamilyEducationCourseDetailTask bean) {
        loadingView.stopLoading();
        if (null != bean.activity) {
            finishConditionType = bean.activity.finishCondition != null ? bean.activity.finishCondition.type : null;
            // Elapsed study time is measured from here, in whole seconds since the epoch.
            lastTime = System.currentTimeMillis() / 1000L;
            // Any status other than published hides the button and leaves no time to count down.
            if (!"published".equals(bean.status)) {
                tv_goStudy.setVisibility(View.GONE);
                COUNT_TEXT_TIME = 0;
            } else {
                tv_goStudy.setVisibility(View.VISIBLE);
                if (bean.result != null && TextUtils.equals("finish", bean.result.status)) {//----------Note 已完成学习----------
                    // Already finished: no countdown, and COUNT_TEXT_TIME 0 lets onClick open the
                    // exercise once its id arrives.
                    time = COUNT_TEXT_TIME = 0;
                    if (TextUtils.isEmpty(exerciseId)) {
                        isAlreadyComplete = true;
                        tv_goStudy.setText(getHasCompleteStudyText);
                        tv_goStudy.setBackgroundResource(R.drawable.familyeduction_normal_btn_enable_false_rectangle_bg);
                    } else {
                        isAlreadyComplete = hasCompleteExercise != -1;
                        tv_goStudy.setText(hasCompleteExercise == -1 ? getGoExerciseText : getHasCompleteExerciseText);
                        tv_goStudy.setBackgroundResource(R.drawable.familyeduction_normal_btn_rectangle_bg);
                    }
                } else {
                    // finishCondition.data is in minutes: data 5 gives 300 seconds and the label
                    // "学习中（300s）"; a missing condition gives 0.
                    time = COUNT_TEXT_TIME = bean.activity.finishCondition != null ? bean.activity.finishCondition.data * 60L : 0L;// n分钟 * 60 秒
                    tv_goStudy.setText((TextUtils.isEmpty(exerciseId) ? "学习中" : getGoExerciseText) +"（" + time + "s）");
                    // With 0 seconds the flag is true and 0 is passed on, which updateTimerDisplay
                    // treats as still ticking, since only negative values end the countdown.
                    startStudyText(COUNT_TEXT_TIME == 0);
                    uploadLoadStudyProgress(false, taskId, 4);//--------Note 作一次课程任务进度查询， 有去学习按钮的才需要查进度，如果没有去学习按钮直接就完成学习了，不需要查进度------
                }
            }
            // Created only after a successful detail load; onDestroy, onActivityResult and
            // onRequestPermissionsResult check it for null.
            jsProxy = JsProxy.getInstance(this);
            //--------Note activity对应json中的一级结构-------
            javaScriptObjectInterface = presenter.initWebView(web_content, bean.activity.content, null, null, jsProxy);
            if (!TextUtils.isEmpty(exerciseId)) {//--------Note 有携带exerciseId才去请求考试详情--------
                // The reply with request code 1 fills startExerciseId, without which onClick does
                // nothing.
                presenter.getHttpData(api.getExercise(courseId, exerciseId), 1);
            }
        }else {
            // A detail without an activity is shown as the empty error state, which can be tapped
            // to retry.
            FamilyEductionUtils.showLoadingErrorWithOptionalImage(loadingView, "这里什么都没有，点击重试", -1, true);
        }
    }

    @MvpNetResult(isSuccess = false)
    public void onGetDetailFail(String msg , int code) {
        FamilyEductionUtils.showLoadingErrorWithOptionalImage(loadingView, msg, code, true);
    }

    //----------Note 获取考试详情结果----------
    @MvpNetResult(netRequestCode = 1)
    public void getExerciseSuccess(ExerciseResponse bean) {
        // Both ids fall back to null when the response or its exercise is missing; a null
        // startExerciseId keeps onClick inert, and a null result id forces a new attempt instead
        // of a review.
        startExerciseId = bean != null && bean.exercise != null ? bean.exercise.id : null;
        latestExerciseResultId = bean != null && bean.exercise != null && bean.exercise.latestExerciseResult != null ? bean.exercise.latestExerciseResult.id : null;
    }
    /**
     * On failure both ids stay as they were, null on a first load, so the button does not open an
     * exercise.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getExerciseFail(String msg , int code) {
    }

    //----------Note 获取做题详情结果----------
    @MvpNetResult(isSuccess = true, netRequestCode = 2)
    public void getExerciseDetailSuccess(ExerciseQuestionResponse bean , boolean flag) {
        disMissProgress();
        if (flag) {//---------Note 已经考试过,展示return_items复查以前做题结果-----
            CourseStudyDialog dialog = new CourseStudyDialog(this);
            Map<String, List<CourseStudyQuestionAnswerBean>> map = new HashMap<>();
            // Maps each question id to the options of its recorded test result; a repeated id
            // keeps the last entry.
            for (CourseStudyQuestionBean b : bean.items) {
                map.put(b.id, b.testResult.options);
            }
            dialog.setAnswerMap(map);
            // The review dialog gets only the questions and stored answers, with no course,
            // exercise or result id.
            dialog.setReviewMode(true);
            dialog.setQuestions(bean.items);
            dialog.show();
        } else {
            showStudyDialog(bean);
        }
    }
    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void getExerciseDetailFail(String msg, int code, boolean flag) {
        // The progress dialog is closed on failure too, so the button can be tapped again.
        ToastUtils.show(this, msg);
        disMissProgress();
    }
    //----------Note 完成考试结果----------
    @SuppressLint("SetTextI18n")
    @MvpNetResult(netRequestCode = 3)
    public void onUpdateStudyExercise(TaskDetailProgressResponse bean, boolean flag) {
        // Request code 3 comes only from the exercise dialog's dismissal; no dialog is shown when
        // the detail already reported the task complete.
        if (!isAlreadyComplete && flag) {//---------Note 还未完成学习---------
            NetChangeReceiver.showStudyProgressDialog(this, bean);
        }
    }
    //----------Note 完成章节任务----------
    @SuppressLint("SetTextI18n")
    @MvpNetResult(netRequestCode = 4)
    public void onUpdateStudyComplete(TaskDetailProgressResponse bean, boolean flag) {
        if (flag && TextUtils.isEmpty(exerciseId)) {//-----Note 只有无考试才需要刷新任务列表，完成学习----
            NetChangeReceiver.showStudyProgressDialog(this, bean);
        }
    }
    //---------Note 点击对话框中的完成练习----------
    public void showStudyDialog(ExerciseQuestionResponse response) {
        // Opens an answerable dialog bound to the course, startExerciseId and this attempt's id
        // from the response.
        CourseStudyDialog dialog = new CourseStudyDialog(this);
        dialog.setCourse(courseId, null);
        dialog.setExerciseId(startExerciseId);//--------Note 做题id
        dialog.setResultId(response.id);//--------Note 详情id--------
        dialog.setQuestions(response.items);
        dialog.setReviewMode(false);
        dialog.show();
        // Any dismissal marks the button completed and reports the exercise finished with request
        // code 3, passing exerciseId in the task-id argument of uploadLoadStudyProgress.
        dialog.setOnDismissListener(new CourseStudyDialog.OnDismissListener() {
            @Override
            public void onDismiss(String result) {
                tv_goStudy.setText(getHasCompleteExerciseText);
                uploadLoadStudyProgress(true, exerciseId, 3);//---------完成考试
            }
        });
    }
    //----------Note 倒计时----------
    public void startStudyText(boolean flag) {
        // Does nothing while the button is hidden, so unpublished tasks never store a time or
        // start work.
        if (tv_goStudy.getVisibility() == View.VISIBLE) {
            // Stores the full study time before the first display so getRemainTime returns it when
            // onResume runs.
            getApplicationContext().getSharedPreferences(PREF_NAME, MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_REMAINING_TIME, COUNT_TEXT_TIME)
                    .apply();
            updateTimerDisplay(flag ? 0 : COUNT_TEXT_TIME);

        }
    }
    //----------Note 上传当前课程任务进度----------
    public void uploadLoadStudyProgress(boolean isFinish, String TaskId, int type) {
        String status = isFinish ? "finish" : "doing";
        // Elapsed seconds since lastTime, sent as a string: a detail loaded at second 1000 and
        // uploaded at 1300 sends "300".
        CourseTaskDetailProgressRequest courseTaskDetailProgressRequest = new CourseTaskDetailProgressRequest(String.valueOf((System.currentTimeMillis() / 1000L) - lastTime));
        // type is the request code that routes the reply to onUpdateStudyExercise (3) or
        // onUpdateStudyComplete (4).
        CreateTaskFactory.createTask(this, isFinish, api.updateTaskProgress(courseId, TaskId, status, courseTaskDetailProgressRequest), type);
    }
    //----------Note WebView加载完图片，获取标题----------
    @Override
    public void onLoadUrlTitle(IBaseWebView webView, String activityTitle) {

    }

    NewsJavaScriptObjectInterface javaScriptObjectInterface;

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share tool, the web view, the JS interface only on
        // RESULT_OK, and the JS proxy, in that order.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        if (this.web_content != null) {
            this.web_content.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (this.web_content != null) {
                NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, this.web_content, data);
            }
        }
        if (jsProxy != null) {
            jsProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.web_content != null) {
            this.web_content.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, this.web_content);
        if (jsProxy != null) {
            // grantResults is wrapped as a one-element list holding the whole int array.
            jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), Arrays.asList(new int[][]{grantResults}));
        }
    }

}
