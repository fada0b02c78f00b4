/*
 * Shows one media article in an AgentWeb view with a bottom bar. initView wires the bar and loads
 * the page with the user's ID. When the page finishes, its title is kept for sharing and comments
 * and the stored font size is applied. initNet fetches the comment and like counts. A like's
 * response carries the new counts, and a posted comment calls initNet again. Commenting requires a
 * login; liking does not.
 */
package com.android.grrb.workenum.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.WebViewBaseActivity;
import com.android.grrb.databinding.ActivityNewsdetailWorkernumBinding;
import com.android.grrb.databinding.BaseDetailBottomBinding;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.utils.ShareHelper;
import com.android.grrb.network.HttpService;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.bean.WeMediaBaseBean;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vellavio.android.com.depends.cache.ACache;
import vellavio.android.com.depends.constants.AppConstants;
import vellavio.android.com.depends.share.ShareInfoBean;

/**
 * 工人号稿件（"news_data" 为稿件号）：网页 {webUrl}/media-article.html?id=，按设置的字号显示；底部栏写评论
 * （media/comment）、看评论、点赞（media/event）和分享，评论数和点赞数来自 media/articleStat。
 */
public class WorkerNumNewsDetailsActivity extends WebViewBaseActivity {
    /**
     * 网页字号（百分比），ACache "detailFontSize" 存其下标
     */
    private static final int[] FONT_SIZES = {85, 100, 115, 130};
    private ActivityNewsdetailWorkernumBinding binding;
    private BaseDetailBottomBinding bottom;
    private AgentWeb mWebView;
    /**
     * Is 0 when the "news_data" extra is missing.
     */
    private int mArticleID;
    private String mUrl;
    /**
     * Set from the web page title in onPageFinished; null until the first page has finished
     * loading.
     */
    private String mTitle;

    @Override
    public View getBindContentView() {
        binding = ActivityNewsdetailWorkernumBinding.inflate(getLayoutInflater());
        // The shared bottom bar is inflated straight into contentBottom and kept as bottom for
        // access to its views.
        bottom = BaseDetailBottomBinding.inflate(getLayoutInflater(), binding.contentBottom, true);
        return binding.getRoot();
    }

    @Override
    protected void initData(Intent intent) {
        mArticleID = intent.getIntExtra("news_data", 0);
    }

    @Override
    protected String initTitle() {
        return "工人号";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    public AgentWeb getWebView() {
        return mWebView;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar's more button opens the same share as the bottom bar.
        mImageMore.setVisibility(View.VISIBLE);
        mImageMore.setOnClickListener(v -> share());
        // The collect frame is not offered on this screen.
        bottom.frameCollect.setVisibility(View.GONE);
        bottom.layoutBack.setOnClickListener(v -> finish());
        bottom.linearEdit.setOnClickListener(v -> showCommentDialog());
        bottom.linearComment.setOnClickListener(v -> {
            // The comment list is keyed by fileID, so the article ID goes there, with the page
            // title if it is already known.
            Article article = new Article();
            article.setFileID(mArticleID);
            article.setTitle(mTitle);
            ActivityUtils.routeCommentActivity(this, article);
        });
        bottom.linearGreat.setOnClickListener(v -> praise());
        bottom.linearShare.setOnClickListener(v -> share());

        // 0 stands for a guest when there is no account.
        int uid = getAccountInfo() == null ? 0 : mUid;
        // The loaded address is derived from mUrl by the two helpers, given the user ID; share()
        // sends mUrl itself.
        mUrl = getWebUrl() + "/media-article.html?id=" + mArticleID;
        mWebView = AgentWeb.with(this)
                .setAgentWebParent(binding.layoutContentWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        mTitle = view.getTitle();
                        // Zoom is applied after every finished load, so pages opened inside the
                        // view also get the stored size.
                        view.getSettings().setTextZoom(FONT_SIZES[fontSize()]);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(ActivityUtils.getUrlAndCurrentTime(WebViewBaseActivity.getLinkNewsUrl(mUrl, uid)));
    }

    /**
     * Maps the cached font index to a FONT_SIZES slot, clamped to the array's range. A cached "2"
     * gives 115, and "7" is clamped to 3 and gives 130. "-1" becomes 0 and gives 85. A missing or
     * non-numeric value makes parseInt throw and falls back to index 1, which is 100.
     */
    private int fontSize() {
        try {
            String size = ACache.get(this).getAsString(AppConstants.detail.KEY_CACHE_DETAIL_FONTSIZE);
            return Math.min(Math.max(Integer.parseInt(size), 0), FONT_SIZES.length - 1);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    protected void initNet() {
        // A failure leaves the counts as the layout shows them, with no message.
        HttpService.request(HttpService.getInstance().getApi().getWeMediaArticleState(mArticleID), new RequestCallback<EventBean>() {
            @Override
            public void onSuccess(EventBean data) {
                showCount(data);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    private void showCount(EventBean data) {
        bottom.tvCommentNum.setText(String.valueOf(data.getCountDiscuss()));
        bottom.tvDetailPraiseNum.setText(String.valueOf(data.getCountPraise()));
    }

    /**
     * Wraps a JSON object as a UTF-8 JSON request body; used by both like and comment.
     */
    private static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString());
    }

    private void praise() {
        JsonObject body = new JsonObject();
        body.addProperty("articleID", mArticleID);
        // A guest likes as user 0; unlike commenting, no login is demanded and no signature is
        // sent.
        body.addProperty("userID", getAccountInfo() == null ? 0 : mUid);
        body.addProperty("eventType", 2);
        HttpService.request(HttpService.getInstance().getApi().updateWediaEvent(json(body)), new RequestCallback<EventBean>() {
            @Override
            public void onSuccess(EventBean data) {
                showCount(data);
                // After one successful like the button is disabled for the rest of this screen; a
                // failed like leaves it active for another try.
                bottom.linearGreat.setEnabled(false);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(WorkerNumNewsDetailsActivity.this, errorMsg);
            }
        });
    }

    private void showCommentDialog() {
        // Without an account the dialog does not open and the user is sent to login, so mUid below
        // belongs to a signed-in user.
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            return;
        }
        // Shown as a bottom sheet: full width, sized to its content and anchored to the bottom of
        // the window.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.comment_view_bottom);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText edit = dialog.findViewById(R.id.set_comment_edittext);
        dialog.findViewById(R.id.set_comment_textview).setOnClickListener(v -> {
            String content = edit.getText().toString().trim();
            // Whitespace is trimmed first, so a comment of only spaces is refused before any
            // request is made.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(this, "请输入评论内容");
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("articleID", mArticleID);
            body.addProperty("userID", mUid);
            body.addProperty("userIDSign", mUserdesign);
            body.addProperty("parentID", -1);
            body.addProperty("content", content);
            HttpService.request(HttpService.getInstance().getApi().postWeMediaComment(json(body)), new RequestCallback<WeMediaBaseBean>() {
                @Override
                public void onSuccess(WeMediaBaseBean data) {
                    ToastUtils.showShort(WorkerNumNewsDetailsActivity.this, data.getMsg());
                    // The message is shown either way. Only a successful post closes the dialog
                    // and reloads the counts, so a rejected comment stays editable.
                    if (data.isSuccess()) {
                        dialog.dismiss();
                        initNet();
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtils.showShort(WorkerNumNewsDetailsActivity.this, errorMsg);
                }
            });
        });
        dialog.show();
    }

    private void share() {
        ShareInfoBean bean = new ShareInfoBean();
        // Before the page title has loaded, the app name is shared as the title.
        bean.articleTitle = TextUtils.isEmpty(mTitle) ? getString(R.string.app_name) : mTitle;
        bean.url = mUrl;
        bean.articleID = String.valueOf(mArticleID);
        ShareHelper.getInstance().init(this, bean, null).share();
    }
}
