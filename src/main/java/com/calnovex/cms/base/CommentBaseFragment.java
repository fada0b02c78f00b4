/*
 * Lets a fragment open a bottom-sheet comment editor and submit its text as a top-level comment or
 * a reply. A subclass receives its launch Bundle through getBundleExtras, which is then kept as
 * commitBundle. setCommitData stores the reply target, title and hint, and showCommentComit builds
 * the sheet with a ViewHolder whose send button validates the text and calls one of two
 * commitComment overloads. Both overloads build a parameter map with getCommintCommentMap and hand
 * it to commitCommentPresenterIml. The outcome arrives in isCommitCommentSucess, which shows a
 * toast, refreshes the list and dismisses the sheet.
 */
package com.calnovex.cms.base;

import android.os.Bundle;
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
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.HashMap;

public abstract  class CommentBaseFragment extends BaseFragment implements CommitCommentView {

    /**
     * Not assigned in this class and used without a null check, so a subclass must set it before
     * the send button is tapped.
     */
    public CommitCommentPresenterIml commitCommentPresenterIml;

    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;

    /**
     * parentID and newsid are read only by reply submissions; top-level submissions take their own
     * values from commitBundle.
     */
    private  int  parentID;
    private  int  newsid;
    private  String  newsTitle;
    private  Bundle commitBundle;
    private  String  hintText;

    /**
     * Non-static so its click handler can reach the fragment's dialog, fields and commitComment
     * methods.
     */
    class ViewHolder{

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

        /**
         * Chooses the commitComment overload: false sends a top-level comment from bundle data,
         * true sends a reply using the fields from setCommitData.
         */
        boolean  isReply =false;

        ViewHolder(View view,boolean    isReply){
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right,R.id.comment_title_text,R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    mMyBottomSheetDialog.dismiss();
                    break;

                case R.id.comment_btn_right:
                    // Text is trimmed before the blank check, so input of only spaces, for example
                    // "   ", counts as empty and shows the comment_not_null toast instead of
                    // submitting.
                    if(!commentInitEdit.getText().toString().trim().equals("")){
                        if(!isReply){
                            commitComment(commentInitEdit.getText().toString().trim());
                        }else{
                            commitComment(commentInitEdit.getText().toString().trim(),parentID,newsid);
                        }


                    }else{

                        ToastUtils.showShort(mContext,R.string.comment_not_null);
                    }

                    break;

            }

        }
    }

    /**
     * The subclass hook runs before commitBundle is assigned, so inside getCommentBundleExtras the
     * field still holds its earlier value, null on the first call.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        getCommentBundleExtras(extras);
        commitBundle = extras;
    }

    protected abstract void getCommentBundleExtras(Bundle extras);

    /**
     * Only noAudit equal to 1 selects the commit_success_noAudit message; any other value, such as
     * 0 or -1, shows commit_success. The sheet is dismissed after either outcome.
     */
    @Override
    public void isCommitCommentSucess(boolean result,int noAudit) {
        if(result){
            if(noAudit!=-1&&noAudit==1){
                ToastUtils.showShort(mContext,getResources().getString(R.string.commit_success_noAudit));
            }else{
                ToastUtils.showShort(mContext,getResources().getString(R.string.commit_success));
            }
            updataCommentList(true);
            // Points are reported only when the application's login flag is set and an account is
            // present; the uid is sent as a string.
            if(ReaderApplication.getInstace().isLogins){
                if(account!=null){
                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("3",""+account.getUid());
                }
            }
        }else{
            ToastUtils.showShort(mContext,getResources().getString(R.string.commit_fail));
        }
        mMyBottomSheetDialog.dismiss();
    }

    /**
     * 评论区列表更新
     */
    protected abstract  void  updataCommentList(boolean  isUpdata);

    /**
     * Call this before showCommentComit(true) so the hint is available, and before a reply is
     * sent, since replies read parentID and newsid from here.
     */
    public  void   setCommitData(int parentID,int newsid,String newsTitle,String hintText){
        this.parentID=parentID;
        this.newsid=newsid;
        this.newsTitle=newsTitle;
        this.hintText=hintText;
    }

    /**
     * Each call inflates a new layout with no parent, creates a new holder and replaces
     * mMyBottomSheetDialog, so later dismiss calls act on the newest sheet.
     */
    public void  showCommentComit(boolean isReply){
        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder viewHolder = new ViewHolder(bottomLayout,isReply);
        if(isReply) {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, bottomLayout, viewHolder.bottom_sheet_dialog_layout);
    }

    /**
     * The length check uses String.length, which counts UTF-16 units: 140 units are accepted and
     * 141 only show the comment_not_total140 toast.
     */
    private  void   commitComment(String   commentMsg){
        if (commentMsg.length() > 140) {
            ToastUtils.showShort(mContext, getString(R.string.comment_not_total140));
        } else {
            String userId = "";
            String userName = "";
            // A top-level comment sends the sourceType from the bundle.
            int soucreType=commitBundle.getInt("sourceType");
            // Uses the account field as it stands without refreshing it, unlike the reply
            // overload; with no account the user id is "-1" and the name comes from
            // comment_niming.
            if (account != null) {
                userId = "" + account.getUid();
                userName = account.getNickName();
            } else {
                userId = "-1";
                userName = getString(R.string.comment_niming);
            }
            // These locals hide the fields of the same name. Bundle.getInt returns 0 for a missing
            // key, and a parentID of 0 leaves the parentID entry out of the map.
            int  parentID = commitBundle.getInt("parentID");
            int  newsid = commitBundle.getInt("newsid");
            int  articleType=commitBundle.getInt("articleType");
            commitCommentPresenterIml.commintComment(getCommintCommentMap(parentID,newsid, commentMsg, soucreType,articleType, userId, userName));
        }
    }

    /**
     * Refreshes account through getAccount before use and, when it is absent, falls back to the
     * comment_mobile name; only sourceType and articleType come from the bundle here.
     */
    private  void   commitComment(String   commentMsg,int parentID,int newsid){
        if (commentMsg.length() > 140) {
            ToastUtils.showShort(mContext, getString(R.string.comment_not_total140));
        } else {
            String userId = "";
            String userName = "";
            account = getAccount();
            if(account != null){
                userId = account.getUid() + "";
                userName = account.getNickName();
            }else{
                userId = "-1";
                userName =getString(R.string.comment_mobile);
            }
            int soucreType =commitBundle.getInt("sourceType");
            int articleType=commitBundle.getInt("articleType");
            commitCommentPresenterIml.commintComment(getCommintCommentMap(parentID,newsid, commentMsg, soucreType,articleType, userId, userName));
        }
    }

    /**
     * Example: parentID 0 and newsid 55 give rootID "55" and no parentID key, while parentID 7
     * adds parentID "7". The topic comes from the newsTitle field, which stays null unless
     * setCommitData was called.
     */
    public HashMap getCommintCommentMap(int parentID, int newsid, String comment, int soucreType, int  articleType, String userId, String userName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", newsid + "");
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));
        }
        map.put("sourceType", soucreType + "");
        map.put("articleType",articleType+"");
        map.put("topic", newsTitle);
        map.put("content", comment);
        map.put("userID", userId);
        map.put("userName", userName);
        Loger.i(TAG_LOG, TAG_LOG + "-map-" + map.toString());
        return map;
    }



}
