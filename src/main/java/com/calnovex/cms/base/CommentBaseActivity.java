/*
 * Adds a bottom-sheet comment box to activities. showCommentComit inflates the sheet, wires a
 * ViewHolder and builds the dialog, and setCommitData stores the parent comment id and reply hint.
 * The holder's right button passes the trimmed text to commitComment, which assembles a request
 * map and hands it to commitCommentPresenterIml. The presenter reports back through
 * isCommitCommentSucess, which shows a toast, refreshes the list, records points and analytics,
 * then closes the sheet and clears the stored reply data. Subclasses read extras in
 * getCommentBundleExtras, and the bundle is kept as commitBundle for later lookups.
 */
package com.calnovex.cms.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.comment.view.CommitCommentView;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.HashMap;

public abstract  class CommentBaseActivity extends BaseActivity implements CommitCommentView {

    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    public Account account = null;
    /**
     * 父评论id
     */
    private int parentID;
    private int newsid;
    private String newsTitle;
    private String hintText;
    public SoftInputManager softInputManagerComment;
    /**
     * Never assigned in this class; commitComment calls it, so it has to be set before a comment
     * is sent.
     */
    public CommitCommentPresenterIml commitCommentPresenterIml;
    ViewHolder viewHolder;
    public Bundle commitBundle;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The subclass hook runs first, then commitBundle keeps the same bundle for commitComment
        // and the analytics call.
        getCommentBundleExtras(extras);
        commitBundle=extras;
    }
    protected abstract void getCommentBundleExtras(Bundle extras);

    /**
     * 更新评论列表的数据
     * 不固定评论列表的控件名字
     * @param isUpdata
     */
    protected  void updataCommentList(boolean isUpdata){

    }
    protected  void updataCommentList(boolean isUpdata,int updateID){

    }
    @Override
    public void isCommitCommentSucess(boolean isComitSucess,int noAudit) {
        if (isComitSucess) {
            // A noAudit of 1 picks the commit_success_noAudit message; any other value, including
            // -1, picks commit_success.
            ToastUtils.showShort(mContext, noAudit!=-1&&noAudit==1?getResources().getString(R.string.commit_success_noAudit):getResources().getString(R.string.commit_success));
            //执行成功业务后，调用该方法更新评论列表数据
            updataCommentList(true);
            //添加用户评论行为接口
            if (ReaderApplication.getInstace().isLogins&&account!=null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("3", account.getUid() + "");
            }
            // Reads columnFullName and newsid from the intent extras, not from the fields set by
            // setCommitData.
            DataAnalysisService.getInstance().ArticalCommentEvent(commitBundle.getString("columnFullName"), commitBundle.getInt("newsid") + "");
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.commit_fail));
        }
        // Runs for both success and failure, and is posted through runOnUiThread so the dialog is
        // dismissed on the UI thread whatever thread delivers the result. Clearing parentID makes
        // the next comment top-level unless setCommitData is called again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentID=0;
                newsid=0;
                newsTitle=null;
                hintText=null;
            }
        });
    }
    /**
     * 设置评论的必要数据
     * @param parentID
     * @param newsid
     * @param newsTitle
     * @param hintText
     */
    public void setCommitData(int parentID,int newsid,String newsTitle,String hintText) {
        this.parentID=parentID;
        this.newsid=newsid;
        this.newsTitle=newsTitle;
        this.hintText=hintText;
    }
    /**
     * 是否为回复，来确定对话框的hint字段
     *
     * @param isReply
     */
    public void showCommentComit(boolean isReply) {
        // Each call inflates a new sheet and replaces viewHolder, softInputManagerComment and
        // mMyBottomSheetDialog. It must therefore run before the text watcher, the click handler
        // or isCommitCommentSucess use them.
        LinearLayout sheetView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(sheetView);
        // Only replies change the hint, using the value last passed to setCommitData.
        if (isReply)
        {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
        //获取对象，把EditText传入
        softInputManagerComment = SoftInputManager.from(viewHolder.commentInitEdit);
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, sheetView, viewHolder.bottom_sheet_dialog_layout);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text, even whitespace only, gives the send button theme_color; the click handler
            // still rejects whitespace after trimming.
            if (s.length() > 0)
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            else
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.text_color_666));

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    class ViewHolder {
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_init_edit, R.id.comment_title_text, R.id.comment_btn_right})
        public void onClick(View view) {
            // Clicks on the title and the edit box match no case and do nothing.
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Cancel hides the keyboard, closes the sheet and clears the stored reply
                    // data.
                    softInputManagerComment.hide();
                    mMyBottomSheetDialog.dismiss();
                    parentID=0;
                    newsid=0;
                    newsTitle=null;
                    hintText=null;
                    break;
                case R.id.comment_btn_right:
                    softInputManagerComment.hide();
                    // Whitespace-only input shows comment_not_null instead of sending.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        commitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.comment_not_null));
                    }
                    break;
            }
        }
    }

    /**
     * 提交评论
     */
    private void commitComment(String comment) {
        // Counted after trimming: 140 chars are accepted, while 141 shows comment_not_total140 and
        // sends nothing.
        if (comment.length() > 140)
            ToastUtils.showShort(mContext, getString(R.string.comment_not_total140));
        else {
            // Without a cached account, the comment goes out with user id -1 and the
            // base_mobile_user name.
            String userid = "-1";
            String userName = getString(R.string.base_mobile_user);
            account=getAccountInfo();
            if(account!=null){
                userid = account.getUid()+"";
                userName = account.getNickName();
            }

            int sourceType=commitBundle.getInt("sourceType");
            int articleType=commitBundle.getInt("articleType");
            // newsid and newsTitle are overwritten from the extras keys newsid and topic, so only
            // parentID from setCommitData reaches the request.
            newsid=commitBundle.getInt("newsid");
            newsTitle=commitBundle.getString("topic");

            HashMap commintinfo = getCommintCommentMap(parentID,newsid, newsTitle, comment,sourceType,articleType,userid,userName);
            commitCommentPresenterIml.commintComment(commintinfo);
        }
    }

    public HashMap getCommintCommentMap(int parentID,int newsid,String newsTitle,String content,int sourceType,int articleType,String userID,String userName){
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        // The article id goes in as rootID, as a string.
        map.put("rootID",newsid+"");
        // parentID is sent only when positive. For example, 0 after a reset leaves the key out,
        // while 57 adds "57".
        if(parentID>0)
        map.put("parentID",String.valueOf(parentID));
        map.put("sourceType",sourceType+"");
        map.put("articleType", articleType+"");
        map.put("topic",newsTitle );
        map.put("content", content);
        map.put("userID", userID);
        map.put("userName", userName);
        return map;
    }
}
