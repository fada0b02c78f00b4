/*
 * Gives a detail activity a bottom-sheet comment editor whose submission goes to a comment
 * presenter. setCommitData supplies the target ids, title, hint, sourceType and articleType.
 * showCommentComit builds the sheet, keyboard helper and text watcher. The send button hides the
 * keyboard, rejects blank text and calls commitComment, which builds the map with
 * getCommintCommentMap and creates the presenter on first use if none is set. After a result, or
 * when the sheet is cancelled, parentID and hintText are reset, so the next sheet opened without
 * new data sends a top-level comment.
 */
package com.calnovex.cms.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.comment.view.CommitCommentView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.HashMap;

public abstract class CommentNewsDetailBaseActivity extends BaseActivity implements CommitCommentView {

    public CommitCommentPresenterIml commitCommentPresenterIml;

    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;

    private int parentID;
    private int newsid;
    private String newsTitle;
    public Bundle commitBundle;
    private String hintText;
    public SoftInputManager softInputManagerComment;
    /**
     * Empty defaults that subclasses may override; nothing in this class calls either one.
     */
    protected void updataCommentList(boolean isUpdata){}
    protected  void updataCommentList(boolean isUpdata,int updateID){}
    /**
     * Set only by setCommitData and sent as-is in every submission; they keep the int default 0
     * until then.
     */
    int sourceType;
    int articleType;



    class ViewHolder {

        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;

        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;

        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;

        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;

        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Cancelling hides the keyboard, closes the sheet and drops the reply target. With
         * parentID back at 0, the map omits parentID on the next send.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    softInputManagerComment.hide();
                    mMyBottomSheetDialog.dismiss();
                    parentID = 0;
                    hintText = null;
                    break;

                case R.id.comment_btn_right:
                    // The keyboard is hidden before validation, so even an empty send attempt
                    // closes it.
                    softInputManagerComment.hide();
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        commitComment(commentInitEdit.getText().toString().trim());

                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.comment_not_null));
                    }
                    break;

            }

        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        getCommentBundleExtras(extras);
        commitBundle = extras;
    }

    protected abstract void getCommentBundleExtras(Bundle extras);

    /**
     * Only noAudit equal to 1 picks the no-audit message; every other value shows commit_success.
     */
    @Override
    public void isCommitCommentSucess(boolean result,int noAudit) {
        if (result) {

            if (noAudit != -1 && noAudit == 1) {
                ToastUtils.showShort(mContext, getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.commit_success));

            }
            Log.e("----------发表", "");
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.commit_fail));
        }
        // runOnUiThread runs the reset at once on the main thread or posts it there otherwise, so
        // the dismiss and field reset always happen on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentID = 0;
                hintText = null;
            }
        });
    }

    /**
     * Values persist until cancel or a commit result resets parentID and hintText; newsid,
     * newsTitle, sourceType and articleType are not reset.
     */
    public void setCommitData(int parentID, int newsid, String newsTitle, String hintText,int sourceType,int articleType) {
        this.parentID = parentID;
        this.newsid = newsid;
        this.newsTitle = newsTitle;
        this.hintText = hintText;
        this.sourceType = sourceType;
        this.articleType = articleType;
    }
    /**
     * Shared with textWatcher, which reads viewHolder.commentBtnRight; it is assigned in
     * showCommentComit before the watcher is attached, so the watcher never sees it null.
     */
    ViewHolder viewHolder;
    /**
     * Each call creates a new holder, attaches the watcher to the new edit field and replaces the
     * keyboard helper and dialog builder, so the button handlers act on the newest sheet.
     */
    public void showCommentComit(boolean isReply) {
        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(bottomLayout);
        if (isReply) {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
        softInputManagerComment = SoftInputManager.from(viewHolder.commentInitEdit);
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, bottomLayout, viewHolder.bottom_sheet_dialog_layout);
    }
    public Account account = null;
    /**
     * Texts longer than 140 UTF-16 units are rejected with a toast. Otherwise the account is
     * refreshed, and with none the user id is "-1" and the name comes from base_mobile_user.
     */
    private void commitComment(String commentMsg) {
        if (commentMsg.length() > 140) {
            ToastUtils.showShort(mContext, getString(R.string.comment_not_total140));
        } else {
            String userId;
            String userName;
            account = getAccountInfo();
            if (account != null) {
                userId = "" + account.getUid();
                userName = account.getNickName();
            } else {
                userId = "-1";
                userName = getString(R.string.base_mobile_user);
            }
            HashMap<String,String> commintInfo=    getCommintCommentMap(parentID, newsid,newsTitle, commentMsg,sourceType,articleType, userId, userName);
            // A presenter is created here, passing this activity, only when a subclass has not
            // assigned one; later sends reuse it.
            if(commitCommentPresenterIml==null){
                this.commitCommentPresenterIml=   new CommitCommentPresenterIml(this);
            }
            commitCommentPresenterIml.commintComment(commintInfo);
        }
    }

    /**
     * The newsTitle parameter hides the field; parentID is added only when greater than 0, for
     * example 3 adds parentID "3" while 0 adds no entry.
     */
    public HashMap<String,String> getCommintCommentMap(int parentID, int newsid, String newsTitle, String comment, int soucreType, int articleType, String userId, String userName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", newsid + "");
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));
        }
        map.put("sourceType", soucreType + "");
        map.put("articleType", articleType + "");
        map.put("topic", newsTitle);
        map.put("content", comment);
        map.put("userID", userId);
        map.put("userName", userName);
        return map;
    }

    /**
     * The colour follows the untrimmed length, so a single space turns the send button to
     * theme_color even though sending still rejects it as blank.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


}
