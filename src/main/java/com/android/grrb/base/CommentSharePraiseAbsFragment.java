/*
 * Subclasses supply the page context and the methods that display counts. Comment opens the
 * comment page for the article. Share builds a ShareInfoBean that points at the host's web root
 * and opens the share panel. Praise sends event code 2 through CollectPresent; on success it
 * writes the new count into the article and passes it with the item position to
 * setPraiseViewCount.
 */
package com.android.grrb.base;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.present.CollectPresent;
import com.android.grrb.home.utils.ShareHelper;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;

import vellavio.android.com.depends.share.ShareInfoBean;

/**
 * 列表中带评论、分享、点赞的 Fragment 基类：评论打开评论页，分享弹出分享面板，点赞提交点赞事件，
 * 结果通过 set*ViewCount 交给子类显示。
 */
public abstract class CommentSharePraiseAbsFragment extends BaseFragment {

    public abstract Context getPageContext();

    public abstract void setCommentViewCount(int count);

    /**
     * @param count    点赞后的点赞数
     * @param position 点赞的稿件在列表中的位置
     */
    public abstract void setPraiseViewCount(int count, int position);

    public abstract void setShareViewCount(int count);

    protected void initRecyclerview(RecyclerView recyclerView) {
        // Nested scrolling is off so the list scrolls with its outer container; it is also marked
        // fixed-size and not focusable.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }

    protected void checkComment(Activity activity, Article article, int position) {
        ActivityUtils.routeCommentActivity(activity, article);
    }

    protected void checkShare(Article article, int position) {
        ShareInfoBean info = new ShareInfoBean();
        info.articleTitle = article.getTitle();
        info.articleDesc = article.getAbstractX();
        info.imageUrl = article.getPic1();
        // The host must be a BaseActivity. The link is the web root + "/news.html?id=" + file id,
        // e.g. root/news.html?id=123.
        info.url = ((BaseActivity) mActivity).getWebUrl() + "/news.html?id=" + article.getFileID();
        info.articleID = String.valueOf(article.getFileID());
        ShareHelper.getInstance().init(mActivity, info, null).share();
    }

    protected void checkPraise(Article article, int position) {
        // post_sid must parse as an integer, or parseInt throws NumberFormatException before any
        // request is sent. The event code 2 matches the praise on the article page.
        new CollectPresent().updateEvent(Integer.parseInt(getString(R.string.post_sid)), article.getFileID(), 0, 2,
                new RequestCallback<EventBean>() {
                    @Override
                    public void onSuccess(EventBean data) {
                        // The new count is written back into the article, so a rebound list item
                        // shows it too.
                        article.setCountPraise(data.getCountPraise());
                        setPraiseViewCount(data.getCountPraise(), position);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtils.showShort(mActivity, errorMsg);
                    }
                });
    }
}
