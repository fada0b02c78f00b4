/*
 * Gives activities a bottom-sheet dialog for asking an ask-bar question and submitting it.
 * showAskBarQuestionCommit stores the question context in public fields, then inflates and binds
 * the sheet and builds the dialog. The sheet's right button submits the trimmed text through
 * detailAskBarPlusPresenterIml, using those stored values. The presenter's JSON reply drives a
 * notification to the stored DetailAskBarPlusView and a toast, after which the keyboard is hidden
 * and the dialog dismissed. detailAskBarPlusPresenterIml isn't assigned anywhere in this class, so
 * it must be set before a submission.
 */
package com.calnovex.cms.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.presenter.DetailAskBarPlusPresenterIml;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.newsdetail.view.DetailAskBarPlusView;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import org.json.JSONObject;

public abstract class AskBarBaseActivity extends CommentBaseActivity {

    /**
     * Each showAskBarQuestionCommit call overwrites these fields, so a submission uses the values
     * from the most recent call.
     */
    public String askbarTitle;
    public String publishStatus;
    public String aid;
    public String uid;
    public DetailAskBarPlusView detailAskBarPlusView;
    public SoftInputManager softInputManagerAskBar;
    public MyBottomSheetDialog.Builder mAskBarMyBottomSheetDialog;
    public DetailAskBarPlusPresenterIml detailAskBarPlusPresenterIml;
    public Account account = null;

    public void showAskBarQuestionCommit(String askbarTitle, String publishStatus, String aid,
                                         String uid, DetailAskBarPlusView detailAskBarPlusView) {
        this.askbarTitle = askbarTitle;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailAskBarPlusView = detailAskBarPlusView;
        // 将布局转化为view树
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        ViewHolder holder = new ViewHolder(linearLayout);
        // A blank title hides the title view instead of showing an empty line.
        if (!StringUtils.isBlank(askbarTitle)) {
            holder.tvAskbarTitle.setText(askbarTitle);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }
        // Each call makes a new keyboard manager for this sheet's input, replacing the one from
        // any earlier sheet.
        softInputManagerAskBar = SoftInputManager.from(holder.editAskbarQuestionContent);
        mAskBarMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, linearLayout, holder.bottomSheetDialogLayoutAskbarQuestion);
    }

    class ViewHolder {

        @Bind(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout bottomSheetDialogLayoutAskbarQuestion;
        @Bind(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @Bind(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @Bind(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
        @Bind(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @Bind(R.id.comment_bottom)
        LinearLayout commentBottom;
        @Bind(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;

        /**
         * Binding in the constructor makes the fields usable as soon as the holder exists.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Cancel hides the keyboard first, then dismisses the dialog only if one has
                    // been built.
                    softInputManagerAskBar.hide();
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.comment_btn_right:
                    // The text is trimmed before the check, so input made only of spaces counts as
                    // empty and shows the not-null toast instead of being submitted.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        commitAskBarAnswer(editAskbarQuestionContent.getText().toString().trim(), uid, publishStatus, aid);
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.comment_not_null));
                    }
                    break;
            }
        }
    }

    private void commitAskBarAnswer(String askContent, String uid, String publishStatus, String aid) {
        detailAskBarPlusPresenterIml.commitAskBarContent(askContent, uid, publishStatus, aid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean and optInt return false and 0 when a key is missing, so a
                        // reply without success does nothing here, and one without questionStatus
                        // gets the awaiting-review toast.
                        boolean success = jsonObject.optBoolean("success");
                        int questionStatus = jsonObject.optInt("questionStatus");
                        if (success) {
                            detailAskBarPlusView.commitAnswerSucess();
                            // Status 1 shows the submitted message; any other value, such as 0,
                            // shows the pending-review one.
                            if (questionStatus == 1) {
                                ToastUtils.showShort(mContext, "问题提交成功");
                            } else {
                                ToastUtils.showShort(mContext, "您的提问已经提交，请等待审核");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Runs for every successful callback, including a blank or unparsable reply, so
                // the sheet closes even when nothing was confirmed.
                softInputManagerAskBar.hide();
                mAskBarMyBottomSheetDialog.dismiss();
            }

            @Override
            public void onFail(String result) {
                // On failure only the keyboard is hidden, leaving the sheet open with the typed
                // text.
                softInputManagerAskBar.hide();
            }
        });

    }
}
