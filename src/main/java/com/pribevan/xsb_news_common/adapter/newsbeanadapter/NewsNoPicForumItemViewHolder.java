/*
 * Binds one forum post inside a news list row: author name, avatar, medal icons, profile line,
 * topic, title, an optional link card and up to five counters (read, comment, like, share,
 * collection). Two stored settings shape the row: openForumReporterKey, which when true makes the
 * counter click handlers return at once and keeps like and collect in their unselected look, and
 * viewNumTypesKey, a comma list of codes 1 to 5 that picks which counters show and their
 * left-to-right order. The constructor reads the settings, finds the views, installs the click
 * handlers once through initZanLayout and then orders the counters. bindData stores the current
 * NewsBean as a tag on each counter, so the handlers installed once always act on whatever row is
 * bound now. Like and collection taps from a logged-out user open the login page with a request
 * code, and the static onActivityResult replays the stored view's click after a successful login.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.MVPForumUtilsKt;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.OverlayImageViewKt;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsForumBean;
import com.pribevan.xsb_news_common.bean.NewsForumUser;
import com.pribevan.xsb_news_common.bean.UserMedalBean;
import com.pribevan.xsb_news_common.request.ForumIdRequest;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 新闻列表论坛帖子样式
 */
public class NewsNoPicForumItemViewHolder extends NewsNoPicViewHolder {

    /**
     * 点赞回调 如果没有登录， 会首先到登录页面
     */
    public static final int NEWS_LIST_FORUM_ZAN_CLICK_REQUEST = 198100;
    /**
     * Request code for the share flow; onActivityResult replays the view stored under
     * news_List_share_click when this code comes back with RESULT_OK and a logged-in user.
     */
    public static final int NEWS_LIST_FORUM_SHARE_CLICK_REQUEST = 198101;
    /**
     * Request code the collection click passes to the login page when the user is not logged in;
     * onActivityResult matches it to replay the collection click.
     */
    public static final int NEWS_LIST_FORUM_COLLECTION_CLICK_REQUEST = 198102;

    /**
     * 为 true 时屏蔽评论、点赞、分享、收藏的点击
     */
    public boolean openForumReporter = SPUtil_MMKV.get().getBoolean("openForumReporterKey", true);

    /**
     * Looked up by id in the constructor; it is null when the inflated layout has no view with
     * that id.
     */
    @Nullable
    protected TextView rtvAttention;
    /**
     * 12dp converted to pixels in the constructor; used as both width and height of every left
     * drawable set by setDrawableLeft and setZanOrCollectionDrawableLeft.
     */
    int drawableSize;
    RoundTextView rtv_name_forum;
    RoundTextView rtv_time_forum;
    /**
     * 头像
     */

    ImageView civ_header_forum;
    /**
     * Container handed to OverlayImageViewKt.setImages in bindData, which fills it with one icon
     * per certification medal.
     */
    ViewGroup llVAuthenticationImg;
    protected RoundTextView rtv_account_intro;
    RoundTextView rtv_forumTopic;
    ImageView imgForumTopic;
    TextView rtv_Share;
    TextView rtv_Collection;
    /**
     * Whole author area; its click listener is replaced on every bind so it opens the link of the
     * author currently shown.
     */
    View ll_User;
    /**
     * Inflated lazily by setLinkLayout the first time a post with post_type 2 is bound; the
     * inflated view is kept in linkViewLayout and reused on later binds, since a ViewStub can only
     * be inflated once.
     */
    ViewStub linkViewStub;
    View linkViewLayout = null;


    /**
     * Raw comma-separated counter codes from storage, defaulting to "1,2,3" (read, comment, like).
     */
    String viewNumTypes;
    /**
     * Stays null when the stored string is empty; otherwise holds at most the first three codes,
     * in stored order.
     */
    List<String> viewNumTypesList;


    /**
     * Settings are read before the views are found because initZanLayoutOrder, called at the end,
     * needs viewNumTypesList to decide the counter order.
     */
    public NewsNoPicForumItemViewHolder(View view, int type) {
        super(view, type);

        // Example: a stored "1,2,3,4,5" splits into five parts and only "1", "2", "3" are kept;
        // "3,1" keeps both parts in that order.
        viewNumTypes = SPUtil_MMKV.get().getString("viewNumTypesKey", "1,2,3");
        if (!TextUtils.isEmpty(viewNumTypes)) {
            String[] split = viewNumTypes.split(",");
            if (split.length > 3) {
                viewNumTypesList = Arrays.asList(split[0], split[1], split[2]);
            } else {
                viewNumTypesList = Arrays.asList(split);
            }
        }
        rtvAttention = view.findViewById(R.id.rtvAttention);
        drawableSize = DensityUtil.dip2px(view.getContext(), 12);
        rtv_name_forum = view.findViewById(R.id.rtv_name_forum);
        rtv_time_forum = view.findViewById(R.id.rtv_time_forum);
        civ_header_forum = view.findViewById(R.id.civ_header_forum);
        llVAuthenticationImg = view.findViewById(R.id.llVAuthenticationImg);
        rtv_account_intro = view.findViewById(R.id.rtv_account_intro);
        rtv_forumTopic = view.findViewById(R.id.rtv_forumTopic);
        imgForumTopic = view.findViewById(R.id.imgForumTopic);
        rtv_Share = view.findViewById(R.id.rtv_Share);
        rtv_Collection = view.findViewById(R.id.rtv_Collection);
        // rtv_time comes from the base holder and may be absent from this layout, so its text size
        // is set only when the view exists.
        if (rtv_time != null) {
            rtv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        }
        ll_User = view.findViewById(R.id.ll_User);
        linkViewStub = view.findViewById(R.id.news_item_layout_link_forum_link_include);
        // initZanLayout installs icons, text sizes and click listeners; initZanLayoutOrder then
        // rewrites the counters' horizontal constraints to follow viewNumTypesList.
        initZanLayout();
        initZanLayoutOrder();

    }

    /**
     * 论坛分享操作回调
     */
    public interface OnForumShareOperateListener {
        /**
         * Called by the share flow when the post is removed there; the listener in initZanLayout
         * answers by calling delNewsBeanItem for the tapped bean.
         */
        void onNewsItemDeleted(String newsId, int position);

        /**
         * Called after a share to one platform; the listener in initZanLayout adds one to the
         * share count shown on the tapped view.
         */
        void onSharePlatformSucceeded(String newsId, PlatformType platformType);

        /**
         * The listener in initZanLayout forwards this to onSharePlatformSucceeded with a null
         * platform, so both paths raise the share count the same way.
         */
        void onShareSucceeded(String newsId);
    }


    /**
     * Left empty, so the base shuffle behaviour is turned off for forum items.
     */
    @Override
    protected void shuffle(NewsBean newsBean) {
    }

    @Override
    protected float getAspect(NewsBean data) {
        // Returns the same ratio for every item; the data argument is not read.
        return 0.56363636F;
    }

    @Override
    public int getShuffleTextPadding(boolean has_bottom_line) {
        // Returns 10dp whether or not the item has a bottom line.
        return NewsCommonUtils.dp2px(10);
    }


    @Override
    public boolean showPlayVoice() {
        // Forum rows never offer voice playback.
        return false;
    }

    @Override
    public boolean showTimeTv() {
        // The base time view stays hidden; the forum time is written to rtv_time_forum in
        // setTimeText instead.
        return false;
    }


    @Override
    public void bindData(int adapterPosition, NewsBean newsBean) {
        // Base binding runs first; everything after it fills the forum-specific views from
        // news_forum_bean, and each lookup checks that bean and its api_simple_user_vo for null.
        super.bindData(adapterPosition, newsBean);
        //如 果是论坛结构体
        NewsForumBean newsForumBean = newsBean.getNews_forum_bean();
        // Starts empty so a post without a user object clears any name left over from a recycled
        // row.
        CharSequence forumUserName = "";
        if (newsForumBean != null && newsBean.getNews_forum_bean().api_simple_user_vo != null) {
            forumUserName = newsBean.getNews_forum_bean().api_simple_user_vo.nickname;
        }

        String userIcon = "";
        if (newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null) {
            userIcon = newsBean.getNews_forum_bean().api_simple_user_vo.headimgurl;
        }
        // Loads the author avatar into the circle view, with personalpage_personalimage_default as
        // the fallback resource.
        GlideAppUtils.disCirclePlay(userIcon, civ_header_forum, R.mipmap.personalpage_personalimage_default);

        List<UserMedalBean> cert_medals = newsBean.getNews_forum_bean() == null || newsBean.getNews_forum_bean().api_simple_user_vo == null ? null : newsBean.getNews_forum_bean().api_simple_user_vo.cert_medals;
        // The count is the medal list size (0 when there is no list); for each position the
        // callback shows the image view and loads that medal's icon, otherwise hides it. The
        // callback has a Kotlin function type, so the Java lambda returns null.
        OverlayImageViewKt.setImages(llVAuthenticationImg, 13, cert_medals == null ? 0 : cert_medals.size(), (position, imgView) -> {
            if (cert_medals != null && position < cert_medals.size()) {
                NewsCommonUtils.setVisibility(imgView, View.VISIBLE);
                Glide.with(imgView).load(cert_medals.get(position).icon).into(imgView);
            } else {
                NewsCommonUtils.setVisibility(imgView, View.GONE);
            }
            return null;
        });

        // Passes null when there is no forum bean, which hides the profile line.
        rtv_account_intro(newsBean.getNews_forum_bean() == null ? null : newsBean.getNews_forum_bean().api_simple_user_vo);

        String forumSubjectName = "";
        if (newsForumBean != null) {
            forumSubjectName = newsForumBean.subject_name;
            // highlight_fields is a JSON string; a non-empty "nick_name" in it holds HTML markup
            // that is rendered with Html.fromHtml and replaces the plain nickname.
            String highLightFields = newsForumBean.highlight_fields;
            if (!TextUtils.isEmpty(highLightFields)) {
                JSONObject jsonObject = JSON.parseObject(highLightFields);
                if (jsonObject != null) {
                    String nickName = jsonObject.getString("nick_name");
                    jsonObject.getString("content");
                    if (!TextUtils.isEmpty(nickName)) {
                        forumUserName = Html.fromHtml(nickName);

                    }
                }
            }
        }
        rtv_name_forum.setText(forumUserName);

        rtv_forumTopic.setText(forumSubjectName);

        // True when the subject name is empty; in that case the topic row is made INVISIBLE below,
        // keeping its space in the layout.
        boolean isShowForumTopic = TextUtils.isEmpty(forumSubjectName);
        //切换话题icon
        if (imgForumTopic != null) {
            // The topic icon comes from a value supplied by MVPForumUtilsKt; news_item_forum_icon
            // is shown when that load fails.
            Glide.with(imgForumTopic).load(MVPForumUtilsKt.getOldSelectTopicIconNormal())
                    .error(R.drawable.news_item_forum_icon).into(imgForumTopic);
        }
        //没有话题内容的时候，隐藏这个区域
        if (rtv_forumTopic.getParent() instanceof LinearLayout) {
            // Runs only when the topic text sits directly inside a LinearLayout, so the whole
            // topic row is hidden or shown together.
            NewsCommonUtils.setVisibility((View) rtv_forumTopic.getParent(), isShowForumTopic ? View.INVISIBLE : View.VISIBLE);
        }
        // Hook for subclasses to attach a topic click; empty here.
        setRtv_forumTopicClick(rtv_forumTopic, newsForumBean);

        if (rtv_zanNum != null) {
            // The like listener is installed once in the constructor, so the bean for this row is
            // passed through a view tag that must be refreshed on every bind.
            rtv_zanNum.setTag(R.id.news_List_zan_click, newsBean);
            setZanOrCollection(newsBean, rtv_zanNum, 1);
        }
        if (rtv_Share != null) {
            // Share shows only when code 4 is configured and share_num is non-empty; for example
            // with the default "1,2,3" it stays hidden.
            boolean visible = showViewCountType(4) && newsForumBean != null && !TextUtils.isEmpty(newsForumBean.share_num);
            NewsCommonUtils.setVisibility(rtv_Share, visible ? View.VISIBLE : View.GONE);
            rtv_Share.setTag(R.id.news_List_share_click, newsBean);
        }
        if (rtv_commentNum != null) {
            rtv_commentNum.setTag(R.id.news_List_comment_click, newsBean);
            // Comment count shows only when code 2 is in the configured list.
            NewsCommonUtils.setVisibility(rtv_commentNum, showViewCountType(2) ? View.VISIBLE : View.GONE);
        }
        if (rtv_Collection != null) {
            rtv_Collection.setTag(R.id.news_List_collection_click, newsBean);
            // Collection shows only for code 5, and its icon and colour follow is_collect through
            // setZanOrCollection.
            NewsCommonUtils.setVisibility(rtv_Collection, showViewCountType(5) ? View.VISIBLE : View.GONE);
            setZanOrCollection(newsBean, rtv_Collection, 0);
        }
        //设置显示
        NewsCommonUtils.setVisibility(rtv_readNum, showViewCountType(1) ? View.VISIBLE : View.GONE);
        NewsCommonUtils.setVisibility(rtv_zanNum, showViewCountType(3) ? View.VISIBLE : View.GONE);

        //点击跳转
        ll_User.setOnClickListener(v -> {
            // Opens the author's link, or an empty target when the post has no user.
            JumpUtils.activityJump(v.getContext(), newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null ? newsBean.getNews_forum_bean().api_simple_user_vo.link : "");

        });

        //链接帖子
        setLinkLayout(newsForumBean);

    }

    /**
     * Hook for subclasses to attach a click to the topic label; does nothing here.
     */
    public void setRtv_forumTopicClick(RoundTextView rtv_forumTopic, NewsForumBean newsForumBean) {

    }

    /**
     * A null post hides any inflated link card. Otherwise the stub is inflated only when post_type
     * is 2; if it was never inflated the method returns, and once inflated the card is shown for
     * post_type 2 and hidden for any other type.
     */
    public void setLinkLayout(NewsForumBean comment) {
        if (comment == null) {
            if (linkViewLayout != null) {
                NewsCommonUtils.setVisibility(linkViewLayout, View.GONE);
            }
            return;
        }
        if (linkViewStub != null && linkViewLayout == null && comment.post_type == 2) {
            linkViewLayout = linkViewStub.inflate();
        }
        if (linkViewLayout == null) {
            return;
        }

        NewsCommonUtils.setVisibility(linkViewLayout, comment.post_type == 2 ? View.VISIBLE : View.GONE);

        ImageFilterView imgLinkIcon = linkViewLayout.findViewById(R.id.imgLinkIcon);
        RoundTextView rtvLinkTitle = linkViewLayout.findViewById(R.id.rtvLinkTitle);

        // Loads link_img into the card icon, falling back to the bundled link icon when the load
        // fails.
        Glide.with(imgLinkIcon).load(comment.link_img)
                .error(R.mipmap.news_item_layout_link_forum_link_include_icon).into(imgLinkIcon);
        // Empty link titles show the fixed text 分享新鲜事.
        rtvLinkTitle.setText(TextUtils.isEmpty(comment.link_title) ? "分享新鲜事" : comment.link_title);
        linkViewLayout.setOnClickListener(v -> {
            // ClickTracker.isDoubleClick drops rapid repeat taps; a post_type 2 card opens the
            // post's content field as the jump target.
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            if (comment.post_type == 2) {
                JumpUtils.activityJump(v.getContext(), comment.content);
            }
        });


    }

    /**
     * Removes the bean from this holder's adapter and refreshes it. If that leaves the list empty
     * and the list is nested, the outer row's NewsBean is read from the tag R.id.xsb_view_tag_item
     * on the inner RecyclerView's parent, and that bean is removed from the outer RecyclerView's
     * NewsBeanListAdapter; if the outer removal finds nothing, it returns without refreshing.
     */
    public void delNewsBeanItem(NewsBean newsBean) {
        if (newsBeanListAdapter != null) {
            if (newsBeanListAdapter.getData().remove(newsBean)) {
                newsBeanListAdapter.notifyDataSetChanged();
            }

            if (NewsCommonUtils.isListEmpty(newsBeanListAdapter.getData())) {
                //嵌套列表已为空时，从外层列表删除该项
                if (isNestingInside()) {
                    if (newsBeanListAdapter instanceof NewsBeanListAdapter) {
                        View parent = (View) ((NewsBeanListAdapter) newsBeanListAdapter).recyclerView.getParent();
                        Object tag = parent.getTag(R.id.xsb_view_tag_item);
                        if (tag instanceof NewsBean) {
                            NewsBean center = (NewsBean) tag;
                            if (parent.getParent() != null && parent.getParent() instanceof RecyclerView) {
                                RecyclerView centerRecycler = (RecyclerView) parent.getParent();
                                if (centerRecycler.getAdapter() instanceof NewsBeanListAdapter) {
                                    NewsBeanListAdapter banner = (NewsBeanListAdapter) centerRecycler.getAdapter();
                                    if (!banner.getData().remove(center)) {
                                        return;
                                    }
                                    banner.notifyDataSetChanged();
                                }

                            }

                        }


                    }
                }

            }


        }

    }

    @Override
    public void setTimeText(NewsBean newsBean) {
        // Requires news_forum_bean to be non-null; shows the forum view_time in the forum time
        // view.
        rtv_time_forum.setText(newsBean.getNews_forum_bean().view_time);
    }

    /**
     * 设置标题及精选图标
     */
    @Override
    public void setTitleTag(NewsBean newsBean) {
        // An iconRes of 0 means no icon; posts with is_chosen set get the hot icon next to the
        // title.
        int iconRes = 0;
        if (newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().is_chosen) {
            iconRes = R.mipmap.news_item_forum_hot_icon;
        }
        CharSequence title = newsBean.list_title;
        if (TextUtils.isEmpty(title)) {
            NewsCommonUtils.setVisibility(tv_title, View.GONE);
        } else {
            // When highlight_fields has a non-empty "title", its HTML markup replaces list_title;
            // an empty list_title hides the title view before any of this is read.
            String highLightFields = null;
            NewsForumBean newsForumBean = newsBean.getNews_forum_bean();
            if (newsForumBean != null) {
                highLightFields = newsForumBean.highlight_fields;
                if (!TextUtils.isEmpty(highLightFields)) {
                    JSONObject jsonObject = JSON.parseObject(highLightFields);
                    String forumTitle = jsonObject.getString("title");
                    if (!TextUtils.isEmpty(forumTitle)) {
                        title = Html.fromHtml(forumTitle);
                    }
                }

            }

            // setVisibility returns the view, so the title and icon are set on that result.
            NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(title, iconRes);
        }
    }

    @Override
    public NewsNoPicViewHolder setRtv_zanNum(NewsBean newsBean) {
        // Writes each counter as its number followed by a string resource suffix, using "0" when
        // there is no forum bean; when a suffix is non-empty the counter's drawables are cleared.
        // The click handlers strip the same suffix before parsing, so this text format is what
        // they read back.
        NewsForumBean newsForumBean = newsBean.getNews_forum_bean();
        if (rtv_readNum != null) {
            String suffix = itemView.getResources().getString(R.string.read_count_general_suffix);
            rtv_readNum.setText((newsForumBean == null ? "0" : newsForumBean.view_count) + suffix);
            if (!TextUtils.isEmpty(suffix)) {
                rtv_readNum.setCompoundDrawables(null, null, null, null);
            }
        }
        //    后缀不为空时隐藏 drawable
        if (rtv_zanNum != null) {
            String suffix = itemView.getResources().getString(R.string.news_like_count_general_suffix);

            rtv_zanNum.setText((newsForumBean == null ? "0" : newsForumBean.zan_num) + suffix);
            if (!TextUtils.isEmpty(suffix)) {
                rtv_zanNum.setCompoundDrawables(null, null, null, null);
            }

        }

        if (rtv_commentNum != null) {
            String suffix = itemView.getResources().getString(R.string.comment_count_general_suffix);
            rtv_commentNum.setText((newsForumBean == null ? "0" : newsForumBean.comment_num) + suffix);
            if (!TextUtils.isEmpty(suffix)) {
                rtv_commentNum.setCompoundDrawables(null, null, null, null);
            }


        }
        if (rtv_Share != null) {
            String suffix = itemView.getResources().getString(R.string.share_count_general_suffix);
            rtv_Share.setText((newsForumBean == null ? "0" : newsForumBean.share_num) + suffix);
            if (!TextUtils.isEmpty(suffix)) {
                rtv_Share.setCompoundDrawables(null, null, null, null);
            }

        }
        if (rtv_Collection != null) {
            String suffix = itemView.getResources().getString(R.string.collection_count_general_suffix);
            rtv_Collection.setText((newsForumBean == null ? "0" : newsForumBean.collect_num) + suffix);
            if (!TextUtils.isEmpty(suffix)) {
                rtv_Collection.setCompoundDrawables(null, null, null, null);
            }
        }


        return this;
    }

    /**
     * Prefers latest_profile and falls back to account_intro; with no user or both empty the line
     * is hidden. The view is selected only when latest_profile was the text used.
     */
    public void rtv_account_intro(NewsForumUser forumUser) {
        String profileStr = forumUser == null ? "" : TextUtils.isEmpty(forumUser.latest_profile) ? forumUser.account_intro : forumUser.latest_profile;
        if (TextUtils.isEmpty(profileStr)) {
            NewsCommonUtils.setVisibility(rtv_account_intro, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(rtv_account_intro, View.VISIBLE);
            rtv_account_intro.setText(profileStr);
            rtv_account_intro.setSelected(forumUser != null && !TextUtils.isEmpty(forumUser.latest_profile));
        }
    }

    @Override
    public int getZanPadding(boolean has_bottom_line) {
        // Returns the item spacing dimension minus the counter-row top dimension, whatever
        // has_bottom_line is.
        return XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.new_news_img_item_space)
                - XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.news_itemZanTop);
    }

    /**
     * Returns false when no codes are configured. Example: with ["1","2","3"], type 4 gives false,
     * so the share counter is hidden.
     */
    public boolean showViewCountType(int type) {
        if (viewNumTypesList != null && !viewNumTypesList.isEmpty()) {
            return viewNumTypesList.contains(String.valueOf(type));
        } else {
            return false;
        }
    }

    /**
     * Maps a code to its counter view: 1 read, 2 comment, 3 like, 4 share, 5 collection; any other
     * code gives null and is skipped by initZanLayoutOrder.
     */
    public View getViewByType(String type) {
        if (TextUtils.equals(type, "1")) {

            return rtv_readNum;

        } else if (TextUtils.equals(type, "2")) {
            return rtv_commentNum;
        } else if (TextUtils.equals(type, "3")) {
            return rtv_zanNum;
        } else if (TextUtils.equals(type, "4")) {
            return rtv_Share;
        } else if (TextUtils.equals(type, "5")) {
            return rtv_Collection;
        }
        return null;
    }


    // 按配置顺序依次横向排列计数控件
    public void initZanLayoutOrder() {
        // Needs at least two configured codes. The first code's view is pinned to the parent's
        // left and each later one to the right of the view before it. Example: "3,1" puts like at
        // the left edge and read right of like. Views not in the list keep their layout
        // constraints, and each view's params must be ConstraintLayout params.
        if (viewNumTypesList != null && viewNumTypesList.size() >= 2) {
            View previousView = null;
            for (int i = 0; i < viewNumTypesList.size(); i++) {
                View viewByType = getViewByType(viewNumTypesList.get(i));
                if (viewByType != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewByType.getLayoutParams();
                    if (previousView == null) {
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                    } else {
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                        layoutParams.leftToRight = previousView.getId();

                    }
                    previousView = viewByType;
                }

            }

        }

    }


    /**
     * Sizes the drawable to drawableSize square and puts it on the left; nothing changes when the
     * resource cannot be loaded.
     */
    public void setDrawableLeft(TextView tv, int resId) {
        Drawable drawableRead = ResourcesCompat.getDrawable(itemView.getResources(), resId, null);
        if (drawableRead != null) {
            drawableRead.setBounds(0, 0, drawableSize, drawableSize);
            tv.setCompoundDrawables(drawableRead, null, null, null);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void initZanLayout() {
        // Without the counter row there is nothing to style, so no counter listeners are installed
        // either.
        if (ll_zan == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ll_zan.getLayoutParams();
        // Sets the counter row's right margin to 6dp.
        marginLayoutParams.rightMargin = DensityUtil.dip2px(itemView.getContext(), 6);
        ll_zan.setLayoutParams(marginLayoutParams);
        setDrawableLeft(rtv_readNum, R.mipmap.newslistpage_list_cell_icon_read_forum);
        rtv_readNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));


        setDrawableLeft(rtv_commentNum, R.mipmap.newslistpage_list_cell_icon_comment_forum);
        rtv_commentNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));

        // Opens the post detail from its forum url with scrollToTarget 3, which the code marks as
        // meaning scroll to the comments.
        rtv_commentNum.setOnClickListener(v -> {
            //屏蔽
            if (openForumReporter) {
                return;
            }
            Object tag = v.getTag(R.id.news_List_comment_click);
            if (tag instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) tag;
                NewsForumBean newsForumBean = newsBean.getNews_forum_bean();
                Bundle bundle = new Bundle();
                //代表进入详情到评论
                int toComment = 3;
                bundle.putInt("scrollToTarget", toComment);
                JumpUtils.activityJump(v.getContext(), newsForumBean.getUrl(), bundle);
            }
        });

        setDrawableLeft(rtv_zanNum, R.drawable.newsdetailspage_newslist_forum_cell_like_default);
        rtv_zanNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));

        // Logged-out taps store this view and open login. Otherwise is_zan is flipped at once, the
        // count is parsed from the text and moved by one without going below 0, the icon and
        // colour are refreshed, and the request is sent; the view stays disabled until the success
        // callback runs.
        rtv_zanNum.setOnClickListener(v -> {
            //屏蔽
            if (openForumReporter) {
                return;
            }
            Object tag = v.getTag(R.id.news_List_zan_click);
            if (!(tag instanceof NewsBean)) {
                return;
            }
            NewsBean v_item = (NewsBean) tag;
            if (!XSBCoreApplication.getInstance().isLogin()) {
                //找到 view 所在的 fragment
                Fragment fragment = BaseFragment.findAttachFragmentByView(v);
                // Stores the tapped view app-wide under the like tag so onActivityResult can call
                // performClick on it after login.
                XSBCoreApplication.getInstance().setTag(R.id.news_List_zan_click, v);
                if (fragment != null) {
                    JumpUtils.activityJump(fragment, R.string.loginregister_login_path, NEWS_LIST_FORUM_ZAN_CLICK_REQUEST);
                } else {
                    JumpUtils.activityJump(v.getContext(), R.string.loginregister_login_path, NEWS_LIST_FORUM_ZAN_CLICK_REQUEST);
                }
                return;
            }
            // Disabling blocks repeat taps while the like request is in flight; only the success
            // callback enables it again.
            v.setEnabled(false);
            int setZan = 0;
            if (v_item.getNews_forum_bean().is_zan == 0) {
                v_item.getNews_forum_bean().is_zan = 1;
                setZan = 1;
            } else {
                v_item.getNews_forum_bean().is_zan = 0;
                setZan = 0;
            }
            // Example: text "5" plus suffix parses to 5 and a new like gives 6, written back as
            // the bare number and copied to like_count_general. If the text does not parse, the
            // exception is caught and the count text is left as it was.
            try {
                TextView textView = (TextView) v;
                String realPAta = textView.getText().toString();
                realPAta = realPAta.replace(textView.getResources().getString(R.string.news_like_count_general_suffix), "");
                int i = Integer.parseInt(realPAta);
                i = setZan != 0 ? i + 1 : i - 1;
                if (i < 0) {
                    i = 0;
                }
                v_item.getNews_forum_bean().zan_num = String.valueOf(i);
                v_item.like_count_general = String.valueOf(v_item.getNews_forum_bean().zan_num);
                ((TextView) v).setText(v_item.like_count_general);
            } catch (Exception e) {
            }

            // 1 asks the server to like the post and 0 to remove the like, matching the is_zan
            // value just set.
            int finalSetZan = setZan;

            setZanOrCollection(v_item, (TextView) v, 1);

            CreateTaskFactory.createTask(new CreateTaskFactory.onNetSuccessCallBack<BaseResponse>() {
                @Override
                public Object onSuccess(BaseResponse baseResponse) {
                    v.setEnabled(true);
                    return null;
                }
            }, v, CreateTaskFactory.createService(NewsCommonApi.class).likePost(new ForumIdRequest(v_item.id_2, finalSetZan)), 0);
        });


        // Hands the forum bean and a callback to XSBCoreApplication.doSomething with code 1021;
        // the callback deletes the row or raises the share count, depending on which method is
        // called.
        rtv_Share.setOnClickListener(v -> {
            //屏蔽
            if (openForumReporter) {
                return;
            }
            Object tag = v.getTag(R.id.news_List_share_click);
            if (!(tag instanceof NewsBean)) {
                return;
            }
            NewsBean newsBean = (NewsBean) tag;
            NewsForumBean newsForumBean = newsBean.getNews_forum_bean();
            Fragment fragment = BaseFragment.findAttachFragmentByView(v);
            XSBCoreApplication.getInstance().doSomething(1021,
                    v.getContext(), fragment, newsForumBean, new OnForumShareOperateListener() {
                        @Override
                        public void onNewsItemDeleted(String newsId, int position) {

                            delNewsBeanItem(newsBean);

                        }

                        @Override
                        public void onSharePlatformSucceeded(String newsId, PlatformType platformType) {
                            // Parses the share count from the text after stripping its suffix and
                            // adds one, e.g. "7" becomes 8, then writes back the bare number; text
                            // that does not parse leaves the count unchanged.
                            try {
                                int i = 0;
                                TextView textView = (TextView) v;
                                String realPAta = textView.getText().toString();
                                realPAta = realPAta.replace(textView.getResources().getString(R.string.share_count_general_suffix), "");
                                i = Integer.parseInt(realPAta);
                                i = i + 1;
                                if (i < 0) {
                                    i = 0;
                                }
                                newsBean.getNews_forum_bean().share_num = String.valueOf(i);
                                ((TextView) v).setText(newsBean.getNews_forum_bean().share_num);
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onShareSucceeded(String newsId) {
                            onSharePlatformSucceeded(newsId, null);
                        }
                    });
        });
        //收藏点击
        rtv_Collection.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));

        // Unlike the like counter, the collection state and count change only after the server
        // call succeeds, and ClickTracker drops quick repeat taps.
        rtv_Collection.setOnClickListener(v -> {
            //屏蔽
            if (openForumReporter) {
                return;
            }
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            Object tag = v.getTag(R.id.news_List_collection_click);
            if (!(tag instanceof NewsBean)) {
                return;
            }
            NewsBean v_item = (NewsBean) tag;


            if (!XSBCoreApplication.getInstance().isLogin()) {
                //找到 view 所在的 fragment
                Fragment fragment = BaseFragment.findAttachFragmentByView(v);
                // Stores this view app-wide under the collection tag so a successful login can
                // replay the tap.
                XSBCoreApplication.getInstance().setTag(R.id.news_List_collection_click, v);
                if (fragment != null) {
                    JumpUtils.activityJump(fragment, R.string.loginregister_login_path, NEWS_LIST_FORUM_COLLECTION_CLICK_REQUEST);
                } else
                    JumpUtils.activityJump(v.getContext(), R.string.loginregister_login_path, NEWS_LIST_FORUM_COLLECTION_CLICK_REQUEST);
                return;
            }

            v.setEnabled(false);
            NewsForumBean newsForumBean = v_item.getNews_forum_bean();
            if (newsForumBean == null) {
                return;
            }

            ForumIdRequest forumIdRequest = new ForumIdRequest(v_item.id_2);
            // Status 1 asks to collect a post that is not yet collected (is_collect 0), and 2 asks
            // to remove an existing collection.
            forumIdRequest.collectStatus = (newsForumBean.is_collect == 0 ? 1 : 2);
            NetGo.go(CreateTaskFactory.createService(NewsCommonApi.class).collectPost(forumIdRequest), baseResponse -> {
                v.setEnabled(true);
                NewsForumBean realNewsForumBean = v_item.getNews_forum_bean();

                int setCollection = 0;
                // Flips is_collect from the bean's current value, then refreshes icon and colour
                // before the count is adjusted by one, never below 0.
                if (realNewsForumBean.is_collect == 0) {
                    realNewsForumBean.is_collect = 1;
                    setCollection = 1;
                } else {
                    setCollection = 0;
                    realNewsForumBean.is_collect = 0;
                }
                TextView textView = (TextView) v;
                setZanOrCollection(v_item, textView, 0);
                String realData = textView.getText().toString();
                realData = realData.replace(v.getResources().getString(R.string.collection_count_general_suffix), "");
                try {
                    int collectionCount = Integer.parseInt(realData);
                    collectionCount = setCollection != 0 ? collectionCount + 1 : collectionCount - 1;
                    if (collectionCount < 0) {
                        collectionCount = 0;
                    }
                    realNewsForumBean.collect_num = String.valueOf(collectionCount);
                    ((TextView) v).setText(realNewsForumBean.collect_num);
                } catch (Exception e) {
                }
                return null;
            }, (msg, code) -> {
                // On failure the server message is shown as a toast and the view is enabled again,
                // leaving the state and count untouched.
                ToastUtils.showToast(v.getContext(), msg);
                v.setEnabled(true);
                return null;
            });

        });


    }

    /**
     * Static, so the host screen must forward its results here. Nothing happens unless the result
     * is RESULT_OK and the user is now logged in; then the view stored for the matching request
     * code is clicked again, repeating the original tap.
     */
    public static void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == NEWS_LIST_FORUM_ZAN_CLICK_REQUEST) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                //登录成功后模拟点击
                Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_List_zan_click);
                if (tag instanceof View) {
                    ((View) tag).performClick();
                }
            }
        }

        if (requestCode == NEWS_LIST_FORUM_COLLECTION_CLICK_REQUEST) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                //登录成功后模拟点击
                Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_List_collection_click);
                if (tag instanceof View) {
                    ((View) tag).performClick();
                }
            }
        }

        if (requestCode == NEWS_LIST_FORUM_SHARE_CLICK_REQUEST) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                //登录成功后模拟点击
                Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_List_share_click);
                if (tag instanceof View) {
                    ((View) tag).performClick();
                }
            }
        }

    }

    /**
     * type 0 is collection and type 1 is like. selected is always false when openForumReporter is
     * true; otherwise it follows is_collect or is_zan equal to 1 and picks the theme colour or the
     * support text colour.
     */
    public void setZanOrCollection(NewsBean newsBean, TextView textView, int type) {
        //参数0 是收藏
        //参数1 是点赞
        NewsForumBean forumBean = newsBean.getNews_forum_bean();
        boolean selected = forumBean != null && (type == 0 ? (!openForumReporter && forumBean.is_collect == 1) : (!openForumReporter && forumBean.is_zan == 1));
        setZanOrCollectionDrawableLeft(textView, selected, type);
        textView.setTextColor(ResourcesCompat.getColor(textView.getResources(),
                selected ? R.color.color_normal_theme : R.color.news_listTitleTextColor_support, null));
    }

    /**
     * Picks the selected or default icon for collection (type 0) or like (any other type), sizes
     * it to drawableSize square and sets it on the left; nothing changes when the drawable cannot
     * be loaded.
     */
    public void setZanOrCollectionDrawableLeft(TextView textView, boolean selected, int type) {
        Drawable drawableLeft;
        if (type == 0) {
            drawableLeft = ResourcesCompat.getDrawable(itemView.getResources(),
                    selected ? R.drawable.news_item_collection_selected : R.drawable.news_item_collection_default, null);

        } else {
            drawableLeft = ResourcesCompat.getDrawable(itemView.getResources(),
                    selected ? R.drawable.newsdetailspage_newslist_forum_cell_like_selected : R.drawable.newsdetailspage_newslist_forum_cell_like_default, null);

        }
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableSize, drawableSize);
            textView.setCompoundDrawables(drawableLeft, null, null, null);
        }

    }

}
