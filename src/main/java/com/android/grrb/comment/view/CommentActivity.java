/*
 * initData reads the article. initView then adds CommentListFragment with that article and this
 * activity as its click callback. The bottom bar and a tapped comment both go through
 * showCommentDialog, which sends guests to login and otherwise opens a bottom dialog that submits
 * through CommentPresent. A successful post closes the dialog and posts UpdateNewsCommentList on
 * EventBus, so subscribed lists can reload.
 */
package com.android.grrb.comment.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.comment.bean.SubmitCommentBean;
import com.android.grrb.comment.present.CommentPresent;
import com.android.grrb.home.bean.Article;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 稿件评论页（"intent_article"）：评论列表，底部写评论；点一条评论即回复它
 */
public class CommentActivity extends BaseActivity implements CommentItemClickCallback {
    private Article mArticle;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected String initTitle() {
        return "评论";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initData(Intent intent) {
        // initView forwards this article to the fragment, and the submit handler reads its fileID.
        mArticle = (Article) intent.getSerializableExtra("intent_article");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity keeps no fragments over a recreation, so the page is added each time.
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_article", mArticle);
        // Passing this as the callback routes taps in the list to clickComment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.framelayout, CommentListFragment.newInstance(bundle, this)).commit();
        // A parent of -1 comments on the article itself, and a null reply user keeps the layout's
        // default hint.
        findViewById(R.id.content_bottom).setOnClickListener(v -> showCommentDialog(-1, null));
    }

    @Override
    public void clickComment(int commentID, String userName) {
        showCommentDialog(commentID, userName);
    }

    /**
     * 写评论；parentID 为 -1 时评论稿件，否则回复该评论
     */
    private void showCommentDialog(int parentID, String replyUser) {
        // This check runs before anything is built, so a guest sees the login screen instead of a
        // dialog.
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            return;
        }
        // A new dialog is built on every call, so typed text does not carry over between openings.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.comment_view_bottom);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The dialog is pinned to the bottom edge, full width and as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText edit = dialog.findViewById(R.id.set_comment_edittext);
        if (!TextUtils.isEmpty(replyUser)) {
            edit.setHint("回复 " + replyUser);
        }
        dialog.findViewById(R.id.set_comment_textview).setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces counts as empty and is
            // refused.
            String content = edit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(this, "请输入评论内容");
                return;
            }
            // The post_sid string must hold a plain integer, or parseInt throws. Type 0 marks an
            // article. The display name is built from the user number, so uid 42 gives 用户42.
            new CommentPresent().submitComment(Integer.parseInt(getString(R.string.post_sid)), mArticle.getFileID(), 0,
                    parentID, mUid, "用户" + mUid, content, new RequestCallback<SubmitCommentBean>() {
                        @Override
                        public void onSuccess(SubmitCommentBean data) {
                            // A rejected post leaves the dialog open with its text, so the user
                            // can edit and resend.
                            if (!data.isSuccess()) {
                                ToastUtils.showShort(CommentActivity.this, data.getMsg());
                                return;
                            }
                            // The dialog closes only after the server accepts the comment.
                            dialog.dismiss();
                            ToastUtils.showShort(CommentActivity.this, "评论成功");
                            EventBus.getDefault().post(new MessageEvent.UpdateNewsCommentList());
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtils.showShort(CommentActivity.this, errorMsg);
                        }
                    });
        });
        dialog.show();
    }
}
