/*
 * Builds its views in code each time it is shown, from the course, exercise, result ids,
 * questions, answers and mode set beforehand. Outside review mode, options are checkboxes.
 * Single-choice groups uncheck their siblings. Submit gathers the checked option ids per question,
 * sends them as one attempt, and on success notifies the listener with the score. In review mode,
 * the chosen options come from answerMap, every box is disabled, and the button only closes the
 * dialog.
 */
package com.torsadex.familyeducation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.NetGo;
import com.torsadex.familyeducation.api.ApiUtils;
import com.torsadex.familyeducation.bean.CourseStudyQuestionAnswerBean;
import com.torsadex.familyeducation.bean.CourseStudyQuestionBean;
import com.torsadex.familyeducation.request.SubmitExerciseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An exercise: its questions with options to choose (one for "single", any for "multiple"),
 * handed in as one attempt; in review mode the answers given are shown and nothing can change.
 */
public class CourseStudyDialog extends Dialog {
    /** Called when the attempt was handed in, with the result (the score). */
    public interface OnDismissListener {
        void onDismiss(String result);
    }

    private final Activity activity;
    private String courseId, exerciseId, resultId;
    private List<CourseStudyQuestionBean> questions = new ArrayList<>();
    /**
     * Read only in review mode; a question id with no entry shows all boxes unchecked.
     */
    private Map<String, List<CourseStudyQuestionAnswerBean>> answerMap = new HashMap<>();
    private boolean reviewMode;
    private OnDismissListener onDismissListener;
    /**
     * Question id to its checkboxes, in question order; build fills it and submit reads it, so
     * submit sees the boxes of the latest show.
     */
    private final Map<String, List<CheckBox>> boxes = new LinkedHashMap<>();

    public CourseStudyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setCourse(String courseId, String title) {
        this.courseId = courseId;
        // A null title leaves the dialog's current title as it is.
        if (title != null) setTitle(title);
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setQuestions(List<CourseStudyQuestionBean> questions) {
        // Null becomes an empty list, so build can always iterate; an empty list shows only the
        // button.
        this.questions = questions == null ? new ArrayList<>() : questions;
    }

    /** The answers to show in review mode: question id to the options the user chose. */
    public void setAnswerMap(Map<String, List<CourseStudyQuestionAnswerBean>> answerMap) {
        this.answerMap = answerMap == null ? new HashMap<>() : answerMap;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Content is rebuilt on every show, so setters called before show take effect and earlier
     * checks are discarded.
     */
    @Override
    public void show() {
        setContentView(build());
        if (getWindow() != null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    private ScrollView build() {
        // 16 dp converted to pixels, e.g. density 2.0 gives 32 px of padding on each side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        // Emptied before rebuilding so groups from a previous show are not submitted.
        boxes.clear();
        int n = 1;
        for (CourseStudyQuestionBean q : questions) {
            TextView stem = new TextView(activity);
            // Questions are numbered from 1 in list order, e.g. "1. " then "2. ". A null stem
            // leaves just the number.
            stem.setText(n++ + ". " + (q.stem == null ? "" : q.stem));
            stem.setTextSize(16);
            list.addView(stem);
            List<CheckBox> group = new ArrayList<>();
            List<CourseStudyQuestionAnswerBean> given = answerMap.get(q.id);
            if (q.options != null) for (CourseStudyQuestionAnswerBean option : q.options) {
                CheckBox box = new CheckBox(activity);
                box.setText(option.content);
                // The option id kept in the tag is what submit reads back and sends.
                box.setTag(option.id);
                if (reviewMode) {
                    box.setChecked(chosen(given, option.id));
                    box.setEnabled(false);
                    // In review mode, options marked right get a fixed green text colour, whether
                    // or not they were chosen.
                    if (option.right) box.setTextColor(0xFF2E9E4F);
                } else if (!"multiple".equals(q.type)) {
                    box.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> {
                        if (checked) for (CheckBox other : group) if (other != b) other.setChecked(false);
                    });
                }
                group.add(box);
                list.addView(box);
            }
            // A question with null options still gets an empty group, which submit always rejects
            // as unanswered.
            boxes.put(q.id, group);
        }
        Button button = new Button(activity);
        button.setText(reviewMode ? "关闭" : "提交");
        button.setOnClickListener(v -> {
            if (reviewMode) dismiss();
            else submit();
        });
        list.addView(button);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        return scroll;
    }

    /**
     * Compares option ids with TextUtils.equals, so null ids are handled without throwing.
     */
    private static boolean chosen(List<CourseStudyQuestionAnswerBean> given, String optionId) {
        if (given == null) return false;
        for (CourseStudyQuestionAnswerBean a : given) if (TextUtils.equals(a.id, optionId)) return true;
        return false;
    }

    /** Hands in the options chosen; every question needs an answer. */
    private void submit() {
        // LinkedHashMap keeps the answers in question order.
        Map<String, String> answers = new LinkedHashMap<>();
        for (Map.Entry<String, List<CheckBox>> e : boxes.entrySet()) {
            List<String> ids = new ArrayList<>();
            for (CheckBox box : e.getValue()) if (box.isChecked()) ids.add(String.valueOf(box.getTag()));
            // Stops at the first question with no checked box and sends nothing; with no questions
            // at all, an empty map is sent.
            if (ids.isEmpty()) {
                ToastUtils.show(activity, "请完成所有题目");
                return;
            }
            // Several choices are joined with commas, e.g. tags "a" and "b" give "a,b".
            answers.put(e.getKey(), TextUtils.join(",", ids));
        }
        // exerciseId and resultId fill the two %s parts of the submit path, so both must be set
        // before submitting.
        NetGo.go(ApiUtils.Companion.getApi().submitExercise(exerciseId, resultId, new SubmitExerciseRequest(answers)), response -> {
            // A null response still counts as success but reports an empty score.
            String score = response == null ? "" : String.valueOf(response.score);
            ToastUtils.show(activity, "练习已提交，得分 " + score);
            dismiss();
            if (onDismissListener != null) onDismissListener.onDismiss(score);
            return null;
        }, (msg, code) -> {
            ToastUtils.show(activity, msg);
            return null;
        });
    }
}
