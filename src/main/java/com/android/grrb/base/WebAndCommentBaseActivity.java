/*
 * Subclasses supply the article, its id and type, the current URL and a way to tell the page's
 * script to reload comments. initView fills the comment and praise counts and wires the bottom
 * bar. Commenting and collecting first call getAccountInfo, which sends logged-out users to login
 * and fills mUid and mUserdesign; praising needs no login. A successful comment reloads the page's
 * list through notifyJsUpdateCommentList and posts UpdateNewsCommentList on EventBus for other
 * screens.
 */
package com.android.grrb.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.comment.bean.SubmitCommentBean;
import com.android.grrb.comment.present.CommentPresent;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.present.CollectPresent;
import com.android.grrb.network.HttpService;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

/**
 * 稿件网页页面的基类：网页地址、底部栏（写评论、看评论、点赞、分享）、评论和回复弹窗、阅读记录和字号。
 */
public abstract class WebAndCommentBaseActivity extends WebViewBaseActivity {
    /**
     * These fields are assigned by WebAndCommentBaseActivity_ViewBinding, which uses the same ids
     * and types.
     */
    @BindView(R.id.linear_edit)
    LinearLayout mLinearEdit;
    @BindView(R.id.linear_comment)
    RelativeLayout mLinearComment;
    @BindView(R.id.tv_comment_num)
    TextView mTextCommentNum;
    @BindView(R.id.linear_great)
    RelativeLayout mLinearGreat;
    @BindView(R.id.tv_detail_praise_num)
    TextView mTextPraiseNum;
    @BindView(R.id.linear_share)
    LinearLayout mLinearShare;
    @BindView(R.id.frame_collect)
    FrameLayout mFrameCollect;

    /**
     * 可选的网页字号（百分比），ACache "detailFontSize" 存其下标
     */
    protected int[] allFontSize = {85, 100, 115, 130};

    public abstract int getType();

    public abstract int getArticleID();

    public abstract Article getArticle();

    protected abstract String getCurrentUrl();

    /**
     * 评论提交成功后通知网页刷新评论
     */
    public abstract void notifyJsUpdateCommentList();

    @Override
    protected void initView(Bundle savedInstanceState) {
        Article article = getArticle();
        if (article != null) {
            // With no article, the counts keep what the layout shows.
            mTextCommentNum.setText(String.valueOf(article.getCountDiscuss()));
            mTextPraiseNum.setText(String.valueOf(article.getCountPraise()));
        }
        // A new top-level comment: not a reply, with parentID -1.
        mLinearEdit.setOnClickListener(v -> showCommentDialog(false, -1, null));
        mLinearComment.setOnClickListener(v -> checkComment());
        mLinearShare.setOnClickListener(v -> checkShare());
        mLinearGreat.setOnClickListener(v -> praise());
        mFrameCollect.setOnClickListener(v -> collect());
    }

    /**
     * 稿件页地址：网页根地址/news.html?id=稿件号，带用户号和时间戳
     */
    protected String getServiceNewsUrl(int articleID, int uid) {
        // Example: id 123 and uid 45 give root/news.html?id=123&uid=45, to which ActivityUtils
        // adds the current time.
        return ActivityUtils.getUrlAndCurrentTime(getWebUrl() + "/news.html?id=" + articleID + "&uid=" + uid);
    }

    /**
     * 查看评论：打开评论页
     */
    protected void checkComment() {
        ActivityUtils.routeCommentActivity(this, getArticle());
    }

    protected void checkShare() {
    }

    protected void changeDefaultFontSize(int textZoom) {
        // Checks both the web wrapper and the WebView inside it before setting the zoom.
        if (getWebView() != null && getWebView().getWebCreator().getWebView() != null) {
            getWebView().getWebCreator().getWebView().getSettings().setTextZoom(textZoom);
        }
    }

    /**
     * 登录用户看过稿件后上报阅读记录
     */
    protected void readArticle() {
        // getAccountInfo also fills the mUid and mUserdesign sent in the request. The request's
        // result is ignored either way.
        if (getAccountInfo() == null) {
            return;
        }
        HttpService.request(HttpService.getInstance().getApi().readArticle(getArticleID(), mUid, mUserdesign, getType()),
                new RequestCallback<com.android.grrb.base.BaseBean>() {
                    @Override
                    public void onSuccess(com.android.grrb.base.BaseBean data) {
                    }

                    @Override
                    public void onFail(String errorMsg) {
                    }
                });
    }

    private void praise() {
        // Uses the same event code 2 as the list praise, with this page's type. On success the new
        // count is shown and the praise button is disabled for the rest of the page.
        new CollectPresent().updateEvent(Integer.parseInt(getString(R.string.post_sid)), getArticleID(), getType(), 2,
                new RequestCallback<EventBean>() {
                    @Override
                    public void onSuccess(EventBean data) {
                        mTextPraiseNum.setText(String.valueOf(data.getCountPraise()));
                        mLinearGreat.setEnabled(false);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtils.showShort(WebAndCommentBaseActivity.this, errorMsg);
                    }
                });
    }

    private void collect() {
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            return;
        }
        // The selected state is the collected flag, read once at tap time. The request sends 0 to
        // remove and 1 to add, and the state flips only after success.
        boolean collected = mFrameCollect.isSelected();
        HttpService.request(HttpService.getInstance().collectArticle(getArticleID(), mUid, collected ? 0 : 1, getType()),
                new RequestCallback<com.android.grrb.base.BaseBean>() {
                    @Override
                    public void onSuccess(com.android.grrb.base.BaseBean data) {
                        mFrameCollect.setSelected(!collected);
                        ToastUtils.showShort(WebAndCommentBaseActivity.this, collected ? "已取消收藏" : "收藏成功");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtils.showShort(WebAndCommentBaseActivity.this, errorMsg);
                    }
                });
    }

    /**
     * 评论弹窗；回复时 parentID 为被回复的评论号，输入框提示“回复 xx”
     */
    public void showCommentDialog(boolean isReply, int parentID, String replyUser) {
        // Logged-out users go to login; otherwise mUid is filled for the request below.
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            return;
        }
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.comment_view_bottom);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText edit = dialog.findViewById(R.id.set_comment_edittext);
        // The reply hint is set only for a reply with a non-empty user name.
        if (isReply && !TextUtils.isEmpty(replyUser)) {
            edit.setHint("回复 " + replyUser);
        }
        View send = dialog.findViewById(R.id.set_comment_textview);
        send.setOnClickListener(v -> {
            // Trimmed, so input that is only spaces is rejected before any request.
            String content = edit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(this, "请输入评论内容");
                return;
            }
            // parentID is sent only for replies and -1 otherwise. The author name is built from
            // the uid.
            new CommentPresent().submitComment(Integer.parseInt(getString(R.string.post_sid)), getArticleID(), getType(),
                    isReply ? parentID : -1, mUid, "用户" + mUid, content, new RequestCallback<SubmitCommentBean>() {
                        @Override
                        public void onSuccess(SubmitCommentBean data) {
                            // When the server answers but reports failure, its message is shown
                            // and the dialog stays open with the text kept.
                            if (!data.isSuccess()) {
                                ToastUtils.showShort(WebAndCommentBaseActivity.this, data.getMsg());
                                return;
                            }
                            dialog.dismiss();
                            ToastUtils.showShort(WebAndCommentBaseActivity.this, "评论成功");
                            notifyJsUpdateCommentList();
                            EventBus.getDefault().post(new MessageEvent.UpdateNewsCommentList());
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtils.showShort(WebAndCommentBaseActivity.this, errorMsg);
                        }
                    });
        });
        dialog.show();
    }
}
