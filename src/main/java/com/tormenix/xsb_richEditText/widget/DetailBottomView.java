/*
 * A bottom action bar for a forum post detail screen that offers comment entry, like and favorite
 * controls, and reports their results through DetailBottomViewCallback. It inflates its layout and
 * binds the views at construction. The host then supplies the post with setForumData, or only an
 * id with setPostId. Each click handler first drops double clicks and then checks login, passing
 * one of the public request codes. When onActivityForResult later receives that code with
 * RESULT_OK and a logged-in state, it runs the same handler again.
 */
package com.tormenix.xsb_richEditText.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.R2;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.PostListQuoteVO;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.utils.RequestUtil;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import kotlin.Unit;

public class DetailBottomView extends FrameLayout {
    @BindView(R2.id.fl_comment)
    public RelativeLayout mInputCommentContainer;
    @BindView(R2.id.itl_bottom_zan)
    ImgTextLayout mCommentInfoContainer;
    @BindView(R2.id.menu_favorite)
    public ImageView mFavoriteView;
    @BindView(R2.id.tv_comment)
    TextView tv_comment;
    /**
     * Created on the first comment click and reused by every later click, so it keeps the data it
     * was created with.
     */
    CommentWindowDialog commentWindowDialog;
    /**
     * Receives reply, like and favorite results; onInputComment only calls onRefreshComment when
     * this is non-null.
     */
    private DetailBottomViewCallback detailBottomViewCallback;
    /**
     * While null, like and favorite clicks return at once, and comment clicks build their quote
     * from postId alone.
     */
    private ForumDetailData forumData;
    /**
     * Fallback identifier, used only when forumData is null at the time of a comment click.
     */
    private String postId;

    public DetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public DetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        // Because attachToRoot is true, inflate returns this view itself, so the bindings are
        // resolved against the inflated children inside it.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.forum_detail_comment_bottom_view, this, true));
        ClickTracker.setComment_short_word(tv_comment);
    }

    /**
     * 处理回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // A replay needs both RESULT_OK and a logged-in state, so a cancelled or failed login does
        // nothing. The three codes are distinct, so at most one branch runs.
        if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin()) {
            //登录成功
            if (requestCode == PriseRequestCode) {
                //点赞
                onPrise(mCommentInfoContainer);
            }
            if (requestCode == FavoriteRequestCode) {
                //收藏
                onFavorite(mFavoriteView);
            }
            //评论请求
            if (requestCode == comment_to_login_request) {
                onInputComment(mInputCommentContainer);
            }
        }
    }

    /**
     * Passed to createTask as the request code, and equal to the netRequestCode 0 declared on both
     * favorite handlers.
     */
    private static final int FORBID_COMMENT = 0;
    /**
     * Login request codes: 10 for like, 11 for favorite and 12 for comment. They must stay
     * distinct so onActivityForResult can tell which action to repeat.
     */
    public static final int comment_to_login_request = 12;
    public static final int PriseRequestCode = 10;
    public static final  int FavoriteRequestCode=11;

    //底部收藏点击
    @OnClick(R2.id.menu_favorite)
    public void onFavorite(View view) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        if (forumData == null) return;
        // The request is sent only when the login check returns false; otherwise code 11 leads to
        // a later replay.
        if (!RequestUtil.Companion.checkLoginAndToLogin(getContext(), FavoriteRequestCode)) {
            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                public void success(BaseResponse response) {
                    // The negation is read before the toggle on the next line, so both analytics
                    // and the callback get the new state. For example, unselected gives true, and
                    // the view then becomes selected and the callback receives true.
                    ForumDetailActivity.Companion.onCollectionAnalytics(getContext(),!mFavoriteView.isSelected(),forumData);
                    mFavoriteView.setSelected(!mFavoriteView.isSelected());
                    detailBottomViewCallback.onBottomCollectClick(mFavoriteView.isSelected());
                }

                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                public void fail(String errorMsg, int requestCode) {
                    // The selection is changed only on success, so a failure leaves the icon as it
                    // was and shows the server message.
                    ToastUtils.show(getContext(), errorMsg);
                }
            }, NetApiInstance.INSTANCE.getNetApi().collectPost(new ForumIdRequest(forumData.getId())), FORBID_COMMENT);
        }
    }


    @OnClick(R2.id.fl_comment)
    public void onInputComment(View view) {
        // Any exception thrown while building or showing the dialog is printed and swallowed, so a
        // failed click does nothing visible.
        try {
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            // Only a FragmentActivity host is handled, because the dialog is shown through its
            // support FragmentManager.
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity context = (FragmentActivity) getContext();
                if (RequestUtil.Companion.checkLoginAndToLogin(context, comment_to_login_request)) {
                    return;
                }

                PostListQuoteVO mQuoteBean;
                if (forumData != null) {
                    // A null post type is sent as 0.
                    int postType = forumData.getPostType() == null ? 0 : forumData.getPostType().intValue();
                    mQuoteBean = new PostListQuoteVO(forumData.getChannelArticleUrl(), forumData.getId(), forumData.getLinkPic(),
                            forumData.getLinkUrl(), postType, forumData.getTitle());
                    mQuoteBean.setReporter(forumData.isReporter());
                } else {
                    // Only the post id is known here; the other quote fields are null and the type
                    // is 0.
                    mQuoteBean = new PostListQuoteVO(postId, null, null, null, 0, null);
                }

                // The quote and the reply-image flag are read only when the dialog is first built;
                // later clicks reshow the same dialog with its original data.
                if (commentWindowDialog == null) {
                    // Reply images are allowed only when getAllowReplyImg is exactly 1. The lambda
                    // returns Unit.INSTANCE because doReply takes a Kotlin function.
                    commentWindowDialog = ForumCommentAdapter.doReply(mQuoteBean, "", "", "", (forumData != null && forumData.getAllowReplyImg() != null && forumData.getAllowReplyImg().intValue() == 1), context, replyData -> {
                        if (detailBottomViewCallback != null) {
                            detailBottomViewCallback.onRefreshComment(replyData);
                        }
                        return Unit.INSTANCE;
                    });
                } else {
                    // Removing an already-added dialog first keeps show from adding the same
                    // fragment twice. commitAllowingStateLoss lets the removal go through even
                    // after the host's state has been saved.
                    if (commentWindowDialog.isAdded()) {
                        context.getSupportFragmentManager().beginTransaction().remove(commentWindowDialog).commitAllowingStateLoss();
                    }
                    commentWindowDialog.show(context.getSupportFragmentManager(), "CommentWindowDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.itl_bottom_zan)
    public void onPrise(View view) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        if (forumData == null) {
            return;
        }
        if (RequestUtil.Companion.checkLoginAndToLogin(getContext(), PriseRequestCode)) {
            return;
        }
        // As in onFavorite, analytics receives the state the like is about to take.
        ForumDetailActivity.Companion.onZanAnalytics(getContext(),!mCommentInfoContainer.isChoose(),forumData);
        // Stays disabled until either handler responds, so a second toggle cannot start while a
        // request is pending.
        mCommentInfoContainer.setEnabled(false);
        // The view, forumData and the callback are updated before the request is sent. Both
        // handlers re-enable the button, and the fail handler restores the previous state.
        mCommentInfoContainer.setChoose(!mCommentInfoContainer.isChoose());
        if (mCommentInfoContainer.isChoose()) {
            forumData.setZan(1);
        } else {
            forumData.setZan(0);
        }
        detailBottomViewCallback.onBottomLikeClick(mCommentInfoContainer.isChoose());
        // Read after the toggle, so liking sends 1 and unliking sends 0.
        NetGo.go(NetApiInstance.INSTANCE.getNetApi().likeForum(new ForumIdRequest(forumData.getId(), mCommentInfoContainer.isChoose() ? 1 : 0)), response -> {
            mCommentInfoContainer.setEnabled(true);
            return null;
        }, (serverError, netRequestCode) -> {
            mCommentInfoContainer.setEnabled(true);
            mCommentInfoContainer.setChoose(!mCommentInfoContainer.isChoose());
            // After the revert the listener gets a second onBottomLikeClick with the restored
            // value, so a failed like produces two calls, for example true and then false.
            forumData.setZan(mCommentInfoContainer.isChoose() ? 1 : 0);
            detailBottomViewCallback.onBottomLikeClick(mCommentInfoContainer.isChoose());
            return null;
        });
    }

    public void setDetailBottomViewCallback(DetailBottomViewCallback detailBottomViewCallback) {
        this.detailBottomViewCallback = detailBottomViewCallback;
    }

    /**
     * 初始化设置论坛详情
     *
     * @param forumData
     * @param notApply  是否不应用收藏状态
     */
    public void setForumData(ForumDetailData forumData, boolean notApply) {
        // A null value is stored as well, which turns like and favorite clicks into no-ops but
        // leaves the shown count and states unchanged.
        this.forumData = forumData;
        if (forumData != null) {
            mCommentInfoContainer.setText(Utils.formatCount(forumData.getZanNumCount(), true));
            Integer isZan = forumData.isZan();
            // Only an isZan of exactly 1 counts as liked; null and any other value show as not
            // liked.
            mCommentInfoContainer.setChoose(isZan != null && isZan == 1);
            // When notApply is true, the favorite icon keeps its current selection.
            if (!notApply) {
                Integer isCollect = forumData.isCollect();
                mFavoriteView.setSelected(isCollect != null && isCollect == 1);
            }
        }
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * Implemented by the host. onRefreshComment gets each reply posted through the comment dialog.
     * onBottomLikeClick gets the new like state at once, and the reverted state if the request
     * fails. onBottomCollectClick gets the new favorite state only after the server confirms it.
     */
    public interface DetailBottomViewCallback {
        /**
         * 刷新列表
         *
         * @param replyData 回复的数据
         */
        void onRefreshComment(ReplyData replyData);

        /**
         * 点赞回调
         *
         * @param isLike
         */
        void onBottomLikeClick(boolean isLike);

        /**
         * 收藏点击回调
         *
         * @param isSave
         */
        void onBottomCollectClick(boolean isSave);
    }
}
