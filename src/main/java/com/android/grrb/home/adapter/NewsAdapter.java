/*
 * Binds a mixed list of Article items to RecyclerView rows, picking a layout for each item's
 * integer view type from the table built in the constructor and filling the row in convert. Each
 * bind first applies shared decorations where the layout has the view: a bottom divider on the
 * special screen, a source badge, and a timestamp whose field depends on the hosting activity. It
 * then switches on the view type to fill ordinary article, video, special and link rows, or builds
 * nested content such as a worker-number grid, a horizontal video strip, a special banner and a
 * title flipper. The last bound nested video RecyclerView is kept in a field so that
 * scrollVideoItem can move it later. Several paths cast getContext() to Activity, so the adapter
 * must be attached under an Activity context.
 */
package com.android.grrb.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.android.grrb.ActivityUtils;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.SpecialColumnTitleArticle;
import com.android.grrb.home.bean.SpecialColumnLoadMoreArticle;
import com.android.grrb.home.bean.BannerArticleSpecial;
import com.android.grrb.home.bean.BannerArticleVideo;
import com.android.grrb.home.bean.HomeWorkerNumArticle;
import com.android.grrb.home.bean.SpecialArticle;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.listener.NewsAdapterClickListener;
import com.android.grrb.home.listener.SpecialLoadMoreClickListener;
import com.android.grrb.home.listener.VideoItemCommentSharePraiseClickListener;
import com.android.grrb.home.view.FigureIndicatorView;
import com.android.grrb.home.view.SpecialActivity;
import com.android.grrb.home.viewholder.SpecialBannerViewholder;
import com.android.grrb.user.view.CollectArticlesActivity;
import com.android.grrb.user.view.MyCreatArticlesActivity;
import com.android.grrb.usercenter.view.HistoryActivity;
import com.android.grrb.usercenter.view.PushArticlesActivity;
import com.android.grrb.utils.DateUtils;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.android.grrb.widget.barragephoto.adapter.BarrageAdapter;
import com.android.grrb.widget.barragephoto.model.BarrageData;
import com.android.grrb.widget.barragephoto.ui.BarrageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.depends.utils.DisplayUtil;

/**
 * Rows are recycled, so each branch of convert sets visibility in both directions where it can;
 * otherwise a row could keep the state of the item it showed before.
 */
public class NewsAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {

    private VideoItemAdapter mAdapter;
    /**
     * Each holds the RecyclerView of the most recently bound type 11 or type 10 row and is
     * overwritten on every bind. If several such rows exist, only the last one bound is kept.
     */
    private RecyclerView mReyclerVideoBanner, mRecyclerWorkerNum;
    private RecyclerView mRecyclerSpecials;
    private BarrageView barrageView;
    private BarrageAdapter<BarrageData> barrageAdapter;
    /**
     * Flipper of the last bound type 16 row, overwritten on each bind of that type.
     */
    private ViewFlipper mSecondFlipper;
    private Article article;
    /**
     * Read when a comment or share icon is clicked, not when the row is bound, so setting it after
     * binding still takes effect; while it is null those clicks do nothing.
     */
    private VideoItemCommentSharePraiseClickListener mVideoClickListener;

    /**
     * The numbers passed to addItemType must equal the item type each Article reports, because the
     * base multi-item adapter looks up the layout by that value. A type with no entry here, such
     * as 5 or 15, has no layout registered.
     */
    public NewsAdapter(ArrayList<Article> data) {
        super(data);
        // 绑定 item 类型
        addItemType(0, R.layout.item_news_article);//单图新闻
        addItemType(1, R.layout.item_news_three_images);//多图新闻
        addItemType(2, R.layout.item_news_video);//视频
        addItemType(4, R.layout.item_news_specials);//专题新闻
        // Registration order does not matter, because each call maps one type number to one
        // layout.
        addItemType(3, R.layout.item_news_link);
        addItemType(10, R.layout.item_layout_environment);//工人号
        addItemType(11, R.layout.layout_home_video);//首页视频
        addItemType(12, R.layout.item_special_banner);//专题轮播图
        addItemType(13, R.layout.item_special_head);//栏目标题头
        addItemType(14, R.layout.item_layout_loadmore);//专题界面加载更多
        addItemType(16, R.layout.item_special_view);//专题轮播下边栏目
        addItemType(17, R.layout.layout_danmaku_top_view);//弹幕
        // Row taps for the whole list go through one NewsAdapterClickListener built from the same
        // list passed to the base class.
        setOnItemClickListener(new NewsAdapterClickListener(data));
    }

    /**
     * Stays null until setSpecialLoadMoreListener is called; type 14 clicks do nothing while it is
     * null.
     */
    private SpecialLoadMoreClickListener mSpecialLoadMoreClickListener;

    public void setSpecialLoadMoreListener(SpecialLoadMoreClickListener mSpecialLoadMoreClickListener) {
        this.mSpecialLoadMoreClickListener = mSpecialLoadMoreClickListener;
    }

    public void setVideoCommentSharePraiselistener(VideoItemCommentSharePraiseClickListener videoCommentSharePraiselistener) {
        this.mVideoClickListener = videoCommentSharePraiselistener;
    }

    /**
     * Runs on every bind, including rebinds of recycled rows. Shared decorations are applied
     * before the switch, so a branch can override them, as the special-screen branch of type 1
     * does for the source badge.
     */
    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // The three picture URLs are read once and used by several cases; whether pic2 and pic3
        // are empty decides between one-image and three-image layouts.
        String pic1 = item.getPic1();
        String pic2 = item.getPic2();
        String pic3 = item.getPic3();
        int bigPic = item.getBigPic();
        // Only some layouts contain view_bottom, so the divider logic runs only when findView
        // returns a view.
        View view = helper.findView(R.id.view_bottom);
        if (null != view && item.getColumnID() == ReadApplication.getInstance().getFirstColumn().getColumnID()) {
            if (getContext() instanceof HomeActivity) {
                //是否是 首页/头条 界面
            }
        }
        // On the special screen only. A layout position equal to getData().size() hides the
        // divider. A smaller position reads getData() at that same index, so this assumes layout
        // positions line up with data indexes. A larger position leaves the divider as it was.
        if (null != view
                && getContext() instanceof SpecialActivity) {
            //在专题界面
            if (helper.getLayoutPosition() == getData().size()) {
                //说明是最后一条数据
                view.setVisibility(View.GONE);
            } else if (helper.getLayoutPosition() < getData().size()) {
                // Rows backed by SpecialColumnTitleArticle or SpecialColumnLoadMoreArticle items drop the divider. Every other row in
                // the special screen shows it.
                if (getData().get(helper.getLayoutPosition()) instanceof SpecialColumnTitleArticle
                        ||
                        getData().get(helper.getLayoutPosition()) instanceof SpecialColumnLoadMoreArticle
                ) {

                    view.setVisibility(View.GONE);

                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        // Badge priority: a positive source ID wins over the exclusive flag. For example, sourceID
        // 5 with isExclusive 1 shows the worker-number badge, not the original one.
        if (null != helper.findView(R.id.text_source)) {
            TextView textSource = helper.findView(R.id.text_source);
            // mutate() gives this row its own drawable state, so changing the stroke colour does
            // not affect other views that share the same background. The cast requires the
            // text_source background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) textSource.getBackground().mutate();
            if (item.getSourceID() > 0) {
                //工人号文章--显示源自工人号的标签
                textSource.setVisibility(View.VISIBLE);
                textSource.setText("工人号");
                textSource.setTextColor(getContext().getResources().getColor(R.color.alivc_blue));
                // Stroke width is 2 pixels, matching the outline in the other badge branches.
                gradientDrawable.setStroke(2, getContext().getResources().getColor(R.color.alivc_blue));

            } else if (item.getIsExclusive() == 1) {
                //原创
                textSource.setVisibility(View.VISIBLE);//显示只属于自有媒体的标识，即原创、独家标签
                textSource.setText("原创");
                textSource.setTextColor(Color.parseColor("#E57721"));
                gradientDrawable.setStroke(2, Color.parseColor("#E57721"));
                //设置描边颜色

            } else if (item.getIsExclusive() == 2) {
                //独家
                textSource.setVisibility(View.VISIBLE);//显示只属于自有媒体的标识，即原创、独家标签
                textSource.setText("独家");
                textSource.setTextColor(Color.parseColor("#E57721"));
                gradientDrawable.setStroke(2, Color.parseColor("#E57721"));
                //设置描边颜色
            } else {
                // Any other exclusive value, for example 0, with no positive source ID hides the
                // badge entirely.
                textSource.setVisibility(View.GONE);
            }

        }

        if (helper.findView(R.id.text_time) != null) {
            // The displayed time depends on the host screen: favourite time in the collection
            // screen, publish time in the user's own articles screen, create time in history, push
            // time in the push list, and publish time everywhere else.
            helper.setText(R.id.text_time, (getContext() instanceof CollectArticlesActivity) ? DateUtils.setDate_MD_HM(item.getFavoriteTime()) :
                    (getContext() instanceof MyCreatArticlesActivity) ? DateUtils.setDate_MD_HM(item.getPublishTime()) :
                            (getContext() instanceof HistoryActivity) ? DateUtils.setDate_MD_HM(item.getCreateTime()) :
                                    (getContext() instanceof PushArticlesActivity) ? DateUtils.setDate_MD_HM(item.getPushTime()) :
                                            DateUtils.setDate_MD_HM(item.getPublishTime()));
        }

        // Each case uses ids from the layout registered for that type in the constructor, so
        // getView on an id missing from that layout would fail.
        switch (helper.getItemViewType()) {
            // Multi-image row: exactly one of the big image, the single left or right thumbnail,
            // or the three-image strip ends up visible.
            case 1: {
                View relativeLayoutBigImg = helper.getView(R.id.layout_bigimg);
                View threeImgLayout = helper.getView(R.id.layout_threeimg);
                ImageView imageBig = helper.getView(R.id.image_big);
                TextView title = helper.getView(R.id.text_title);
                View leftImageLayout = helper.getView(R.id.layout_left);
                View rightImageLayout = helper.getView(R.id.layout_right);
                ImageView imageLeft = helper.getView(R.id.image_left);
                ImageView imageRight = helper.getView(R.id.image_right);
                ImageView image1 = helper.getView(R.id.image_1);
                ImageView image2 = helper.getView(R.id.image_2);
                ImageView image3 = helper.getView(R.id.image_3);

                // bigPic equal to 1 selects the full-width image; any other value falls through to
                // the thumbnail logic.
                if (1 == item.getBigPic()) {
                    relativeLayoutBigImg.setVisibility(View.VISIBLE);
                    threeImgLayout.setVisibility(View.GONE);
                    leftImageLayout.setVisibility(View.GONE);
                    rightImageLayout.setVisibility(View.GONE);//显示大图布局
                    Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageBig);
                    // getHideTitle returns an Object. An Integer of 1 or a Boolean true hides the
                    // title, any other Integer or false shows it, and a value of any other type
                    // keeps the visible default set just below.
                    Object hideTitleBig = item.getHideTitle();
                    if (null != hideTitleBig) {
                        //默认显示标题
                        title.setVisibility(View.VISIBLE);
                        // A failure while reading the flag is only logged; the title keeps the
                        // visible state set just before the try.
                        try {
                            if (hideTitleBig instanceof Integer) {
                                //根据PC的设置显示或隐藏标题
                                int isHide = ((Integer) hideTitleBig).intValue();
                                if (1 == isHide) {
                                    title.setVisibility(View.GONE);
                                } else {
                                    title.setVisibility(View.VISIBLE);
                                }
                            }
                            if (hideTitleBig instanceof Boolean) {
                                //根据PC的设置显示或隐藏标题
                                boolean isHide = ((Boolean) hideTitleBig).booleanValue();
                                if (isHide) {
                                    title.setVisibility(View.GONE);
                                } else {
                                    title.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Loger.e("123", "hideTitle parse error! " + e.getMessage());
                        }
                    } else {
                        //默认显示标题
                        title.setVisibility(View.VISIBLE);
                    }
                } else {
                    // One thumbnail only when pic1 is set and pic2 is empty. Every other
                    // combination, including both empty, takes the three-image branch, where empty
                    // URLs show the placeholder.
                    if (!TextUtils.isEmpty(pic1) && TextUtils.isEmpty(pic2)) {//显示单张的小图布局
                        // The resource string "0" means the thumbnail sits on the left; any other
                        // value puts it on the right.
                        boolean isLeftImage = getContext().getString(R.string.newListImageIsLeft).equals("0");
                        rightImageLayout.setVisibility(isLeftImage ? View.GONE : View.VISIBLE);
                        leftImageLayout.setVisibility(isLeftImage ? View.VISIBLE : View.GONE);

                        relativeLayoutBigImg.setVisibility(View.GONE);
                        threeImgLayout.setVisibility(View.GONE);
                        // The same resource is read again here to choose which ImageView receives
                        // pic1, so it must agree with the visibility choice above.
                        if (getContext().getString(R.string.newListImageIsLeft).equals("0")) {
                            Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageLeft);
                        } else {
                            Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imageRight);
                        }
                    } else {
                        relativeLayoutBigImg.setVisibility(View.GONE);
                        threeImgLayout.setVisibility(View.VISIBLE);
                        rightImageLayout.setVisibility(View.GONE);
                        leftImageLayout.setVisibility(View.GONE);
                        //判断是否有三张图，显示
                        String listThreeArticalImageShowRatioStr = getContext().getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
                        float listThreeArticalImageShowRatioL = Float.valueOf(listThreeArticalImageShowRatioStr);

                        // Width comes from the helper using a count of 3 and the value 30; height
                        // comes from that width and the ratio resource, so all three images share
                        // one size.
                        int imageViewWidth = MultipleImageItemUtils.getImageViewWidth((Activity) getContext(), 3, 30);
                        int imageViewHeight = MultipleImageItemUtils.getImageViewHeight(imageViewWidth, listThreeArticalImageShowRatioL);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
                        Loger.e("123", "--------imageViewWidth-----" + imageViewWidth + "-------imageViewHeight----" + imageViewHeight);
                        // The 5 dp right margin is converted to pixels. The single LayoutParams
                        // instance is applied to all three images.
                        layoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 5);
                        image1.setLayoutParams(layoutParams);
                        image2.setLayoutParams(layoutParams);
                        image3.setLayoutParams(layoutParams);
                        Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image1);
                        Glide.with(getContext()).load(pic2).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image2);
                        Glide.with(getContext()).load(pic3).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image3);
                    }
                }
                // Runs after the shared badge logic and overrides it, so the special screen never
                // shows the badge on this row type.
                if (getContext() instanceof SpecialActivity) {
                    helper.setVisible(R.id.text_source, false);
                }
                title.setText(item.getTitle());
                break;
            }
            // Single-image row. Either the big image or the configured side thumbnail becomes
            // imgLayout, and later steps toggle that chosen view.
            case 0: {
                LinearLayout threeImgLayout = helper.getView(R.id.layout_threeimg);
                TextView imgtitle = helper.getView(R.id.text_title);
                // At most 3 title lines. The minimum is set below: 0 with no image, 1 beside a big
                // image or above the three-image strip, 2 beside a small thumbnail.
                imgtitle.setMaxLines(3);
                View imgLayout;
                ImageView imgbigimg;
                // Big-image mode hides both side thumbnails and the bottom info bar; small mode
                // shows the bottom bar.
                if (bigPic == 1) {
                    //显示大图布局
                    imgbigimg = helper.getView(R.id.image_big);
                    imgLayout = helper.getView(R.id.layout_bigimg);
                    helper.getView(R.id.layout_left).setVisibility(View.GONE);
                    helper.getView(R.id.layout_right).setVisibility(View.GONE);
                    helper.getView(R.id.relative_bottom).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.layout_bigimg).setVisibility(View.GONE);
                    if (getContext().getString(R.string.newListImageIsLeft).equals("0")) {//显示小图
                        imgbigimg = helper.getView(R.id.image_left);
                        imgLayout = helper.getView(R.id.layout_left);
                    } else {
                        imgbigimg = helper.getView(R.id.image_right);
                        imgLayout = helper.getView(R.id.layout_right);
                    }
                    helper.getView(R.id.relative_bottom).setVisibility(View.VISIBLE);
                }
                // With no pic1 the row is text only: the chosen image layout and the strip are
                // hidden, and the title may shrink to zero minimum lines.
                if (TextUtils.isEmpty(pic1)) {
                    imgLayout.setVisibility(View.GONE);
                    threeImgLayout.setVisibility(View.GONE);
                    imgtitle.setMinLines(0);
                } else {
                    imgLayout.setVisibility(View.VISIBLE);
                    // pic1 alone gives a one-image row. If pic2 or pic3 is set, the else branch
                    // shows all three images and hides the single image.
                    if (!TextUtils.isEmpty(pic1) && TextUtils.isEmpty(pic2) && TextUtils.isEmpty(pic3)) {
                        if (bigPic == 1) {
                            imgtitle.setMinLines(1);
                            // Same rule as in type 1: Integer 1 or Boolean true hides the title.
                            // This check happens only in big-image mode with a single picture.
                            Object hideTitleBig = item.getHideTitle();
                            if (null != hideTitleBig) {
                                //默认显示标题
                                imgtitle.setVisibility(View.VISIBLE);
                                try {
                                    if (hideTitleBig instanceof Integer) {
                                        //根据PC的设置显示或隐藏标题
                                        int isHide = ((Integer) hideTitleBig).intValue();
                                        if (1 == isHide) {
                                            imgtitle.setVisibility(View.GONE);
                                        } else {
                                            imgtitle.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (hideTitleBig instanceof Boolean) {
                                        //根据PC的设置显示或隐藏标题
                                        boolean isHide = ((Boolean) hideTitleBig).booleanValue();
                                        if (isHide) {
                                            imgtitle.setVisibility(View.GONE);
                                        } else {
                                            imgtitle.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.e("123", "hideTitle parse error! " + e.getMessage());
                                }
                            } else {
                                //默认显示标题
                                imgtitle.setVisibility(View.VISIBLE);
                            }
                        } else {
                            imgtitle.setMinLines(2);
                        }
                        Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imgbigimg);
                        threeImgLayout.setVisibility(View.GONE);
                    } else {
                        // The three-image strip replaces the single image, so imgLayout is hidden
                        // below even though it was made visible above.
                        imgtitle.setMinLines(1);
                        //显示三张小图
                        ImageView image1 = helper.getView(R.id.image_1);
                        ImageView image2 = helper.getView(R.id.image_2);
                        ImageView image3 = helper.getView(R.id.image_3);

                        String listThreeArticalImageShowRatioStr = getContext().getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
                        float listThreeArticalImageShowRatioL = Float.valueOf(listThreeArticalImageShowRatioStr);

                        // Same sizing as the type 1 strip: the helper width for 3 images, a height
                        // from the ratio resource, and a 5 dp right margin.
                        int imageViewWidth = MultipleImageItemUtils.getImageViewWidth((Activity) getContext(), 3, 30);
                        int imageViewHeight = MultipleImageItemUtils.getImageViewHeight(imageViewWidth, listThreeArticalImageShowRatioL);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
                        layoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 5);
                        image1.setLayoutParams(layoutParams);
                        image2.setLayoutParams(layoutParams);
                        image3.setLayoutParams(layoutParams);
                        Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image1);
                        Glide.with(getContext()).load(pic2).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image2);
                        Glide.with(getContext()).load(pic3).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(image3);
                        imgLayout.setVisibility(View.GONE);
                        threeImgLayout.setVisibility(View.VISIBLE);
                    }
                }
                helper.setText(R.id.text_title, item.getTitle());
                break;
            }
            // Video row: the player gets the video URL, and pic1 is loaded into its poster image.
            case 2:
                JzvdStd videoView = helper.getView(R.id.player_video);
                // The empty string is passed as the player's title and 0 as the last argument; the
                // row's own TextView shows the title instead.
                videoView.setUp(item.getVideoUrl(), "", 0);
                // FIT_XY stretches the poster to fill the player, without keeping its aspect
                // ratio.
                videoView.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(videoView.posterImageView);
                helper.setText(R.id.text_title, item.getTitle());
                helper.getView(R.id.iv_comment).setOnClickListener(v -> {
                    //点击跳转到评论界面
                    if (null != mVideoClickListener) {
                        // The layout position is read at click time, so the listener gets the
                        // row's current position even if rows moved after binding.
                        mVideoClickListener.onClickComment(item, helper.getLayoutPosition());
                    }
                });
                helper.getView(R.id.iv_share).setOnClickListener(v -> {
                    //点击弹出分享
                    if (null != mVideoClickListener) {
                        mVideoClickListener.onClickShare(item, helper.getLayoutPosition());
                    }
                });
                break;
            // Special-article row: an optional image above a title of 1 to 2 lines.
            case 4:
                TextView imgtitleSpecials = helper.getView(R.id.text_title);
                View imgLayoutSpecials = helper.getView(R.id.layout_image);
                ImageView imgbigimgSpecials = helper.getView(R.id.image);
                imgtitleSpecials.setMaxLines(2);
                imgtitleSpecials.setMinLines(1);
                imgtitleSpecials.setVisibility(View.VISIBLE);
                //专题新闻
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imgLayoutSpecials.getLayoutParams();
                // An empty pic1 hides the image area; otherwise pic1 is loaded into it.
                if (TextUtils.isEmpty(pic1)) {
                    //置空
                    imgLayoutSpecials.setVisibility(View.GONE);
                } else {
                    imgLayoutSpecials.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imgbigimgSpecials);
                }
                imgtitleSpecials.setText(item.getTitle());
                // When the title is hidden, a 10 dp bottom margin is put under the image;
                // otherwise it is 0. Integer 1 or Boolean true hides the title, as in the other
                // rows.
                Object hideTitleBig = item.getHideTitle();
                if (null != hideTitleBig) {
                    layoutParam.bottomMargin = 0;
                    //默认显示标题
                    imgtitleSpecials.setVisibility(View.VISIBLE);
                    try {
                        if (hideTitleBig instanceof Integer) {
                            //根据PC的设置显示或隐藏标题
                            int isHide = ((Integer) hideTitleBig).intValue();
                            if (1 == isHide) {
                                layoutParam.bottomMargin = DisplayUtil.dip2px(getContext(), 10);
                                imgtitleSpecials.setVisibility(View.GONE);
                            } else {
                                layoutParam.bottomMargin = 0;
                                imgtitleSpecials.setVisibility(View.VISIBLE);
                            }
                        }
                        if (hideTitleBig instanceof Boolean) {
                            //根据PC的设置显示或隐藏标题
                            boolean isHide = ((Boolean) hideTitleBig).booleanValue();
                            if (isHide) {
                                layoutParam.bottomMargin = DisplayUtil.dip2px(getContext(), 10);
                                imgtitleSpecials.setVisibility(View.GONE);
                            } else {
                                layoutParam.bottomMargin = 0;
                                imgtitleSpecials.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        Loger.e("123", "hideTitle parse error! " + e.getMessage());
                    }
                } else {
                    layoutParam.bottomMargin = 0;
                    //默认显示标题
                    imgtitleSpecials.setVisibility(View.VISIBLE);
                }
                break;
            // Link row. bigPic 0 uses the side thumbnail chosen by the resource string; any other
            // value uses the full-width image and hides the time, bottom bar, containers, and the
            // play and live markers.
            case 3: {
                TextView imgtitleLink = helper.getView(R.id.text_title);
                View imgLayoutLink = helper.getView(R.id.layout_image);
                ImageView imgbigimgLink;
                View imgSmallLayoutLink;
                if (getContext().getString(R.string.newListImageIsLeft).equals("0")) {
                    imgbigimgLink = helper.getView(R.id.image_left);
                    imgSmallLayoutLink = helper.getView(R.id.layout_left);
                } else {
                    imgbigimgLink = helper.getView(R.id.image_right);
                    imgSmallLayoutLink = helper.getView(R.id.layout_right);
                }
                item.getArticleUrl();
                if (item.getBigPic() == 0) {
                    //显示小图布局
                    imgSmallLayoutLink.setVisibility(View.VISIBLE);
                    imgLayoutLink.setVisibility(View.GONE);
                    helper.getView(R.id.text_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.relative_bottom).setVisibility(View.VISIBLE);
                    helper.getView(R.id.containers).setVisibility(View.VISIBLE);
                    // imgLayoutLink is reassigned to the thumbnail layout, so the pic1 check below
                    // toggles the thumbnail in small mode and the big image in big mode.
                    imgLayoutLink = imgSmallLayoutLink;
                } else {
                    //显示大图布局
                    imgSmallLayoutLink.setVisibility(View.GONE);
                    imgLayoutLink.setVisibility(View.VISIBLE);
                    // In big mode the image target switches from the side thumbnail to R.id.image
                    // inside layout_image.
                    imgbigimgLink = helper.getView(R.id.image);
                    helper.getView(R.id.image_play).setVisibility(View.GONE);
                    helper.getView(R.id.image_content_live).setVisibility(View.GONE);
                    helper.getView(R.id.text_time).setVisibility(View.GONE);
                    helper.getView(R.id.relative_bottom).setVisibility(View.GONE);
                    helper.getView(R.id.containers).setVisibility(View.GONE);
                    // The title-hiding rule applies only in big mode. In small mode title
                    // visibility is not set here.
                    Object hideTitleLink = item.getHideTitle();
                    if (null != hideTitleLink) {
                        //默认显示标题
                        imgtitleLink.setVisibility(View.VISIBLE);
                        try {
                            if (hideTitleLink instanceof Integer) {
                                //根据PC的设置显示或隐藏标题
                                int isHide = ((Integer) hideTitleLink).intValue();
                                if (1 == isHide) {
                                    imgtitleLink.setVisibility(View.GONE);
                                } else {
                                    imgtitleLink.setVisibility(View.VISIBLE);
                                }
                            }
                            if (hideTitleLink instanceof Boolean) {
                                //根据PC的设置显示或隐藏标题
                                boolean isHide = ((Boolean) hideTitleLink).booleanValue();
                                if (isHide) {
                                    imgtitleLink.setVisibility(View.GONE);
                                } else {
                                    imgtitleLink.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Loger.e("123", "hideTitle parse error! " + e.getMessage());
                        }
                    } else {
                        //默认显示标题
                        imgtitleLink.setVisibility(View.VISIBLE);
                    }
                }
                // An empty pic1 hides whichever image layout was chosen above, even though the
                // branches just showed it.
                if (TextUtils.isEmpty(pic1)) {
                    imgLayoutLink.setVisibility(View.GONE);
                } else {
                    imgLayoutLink.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(imgbigimgLink);
                }
                helper.setText(R.id.text_title, item.getTitle());
                break;
            }
            // Worker-number grid. The field is overwritten, so it always refers to the last grid
            // bound.
            case 10:
                RecyclerView recyclerViewTv = helper.getView(R.id.recycler);
                mRecyclerWorkerNum = recyclerViewTv;
                insertWorkerNumView(item, mRecyclerWorkerNum);
                break;
            // Horizontal video strip; the field kept here is what scrollVideoItem scrolls.
            case 11:
                RecyclerView recyclerView = helper.getView(R.id.recycler);
                mReyclerVideoBanner = recyclerView;
                initVideoItem(recyclerView, item);
                break;
            // Special banner row. The header view inside this layout is always hidden here.
            case 12:
                //专题上部轮播图
                View headView = helper.getView(R.id.view);
                headView.setVisibility(View.GONE);
                FrameLayout layout = helper.getView(R.id.frame_content);
                View relativeLayout = helper.getView(R.id.relative_click);
                BannerViewPager bannerViewPager = helper.getView(R.id.banner_view);
                FigureIndicatorView multiShapeView = helper.getView(R.id.indicator_view);
                initSpecailBanner(multiShapeView, bannerViewPager, item, relativeLayout);
                break;
            case 13:
                // Column header rows only show the column name.
                helper.setText(R.id.text_head, item.getColumnName());
                break;
            case 14:
                // Only SpecialColumnLoadMoreArticle items react. The tag is raised by one before the callback, so the
                // listener receives the advanced value. Each click adds one more.
                helper.getView(R.id.text_loadmore).setOnClickListener(v -> {
                    //点击回调--专题
                    if (null != mSpecialLoadMoreClickListener && item instanceof SpecialColumnLoadMoreArticle) {
                        SpecialColumnLoadMoreArticle loadMore = (SpecialColumnLoadMoreArticle) item;
                        loadMore.setIntTag(loadMore.getIntTag() + 1);
                        mSpecialLoadMoreClickListener.OnSpecialLoadMoreClickListener(loadMore, helper.getLayoutPosition());
                    }
                });
                break;
            case 17:
                initDanmaku(item, helper);
                break;
            // No break: control falls into default, which only breaks.
            case 16://专题轮播下边界面
                ImageView imageTitle = helper.getView(R.id.image_title);
                // The logo URL is read from the application config on every bind and loaded as a
                // bitmap.
                Glide.with(getContext()).asBitmap().load(ReadApplication.getInstance().getAppConfig().getConfig().getHome().getTsColumnLogo()).into(imageTitle);
                mSecondFlipper = helper.getView(R.id.viewflipper);
                initSpecialView(item, mSecondFlipper);
            default:
                break;
        }
    }

    public BarrageView getBarrageView() {
        return barrageView;
    }

    //专题轮播下边栏目
    private void initSpecialView(Article item, ViewFlipper mSecondFlipper) {
        // Items that are not SpecialArticle are ignored, which leaves the flipper with whatever
        // pages it had before.
        if (!(item instanceof SpecialArticle)) {
            return;
        }
        // Titles are paged three per flipper page. The last page may hold one or two.
        List<Article> mArticlesList = ((SpecialArticle) item).getArrayList();
        int size = mArticlesList.size();
        Log.e("123---", size + "");
        // Worked example: size 7 gives remainder 1 and 2 + 1 = 3 pages; pages 0 and 1 are full and
        // page 2 shows only item 6. Size 8 gives remainder 2, and the last page shows items 6 and
        // 7. Size 6 gives 2 full pages. Size 0 gives no pages.
        int heng = size % 3;
        //每页显示三条，计算 flipper 的页数
        int mFacadeNum = size / 3 + (0 < heng ? 1 : 0);
        // Clearing first keeps a rebind from adding the pages a second time.
        mSecondFlipper.removeAllViews();
        for (int i = 0; i < mFacadeNum; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_flipper_special, null);
            TextView textContent = view.findViewById(R.id.text_newscontent);
            TextView textContentTwo = view.findViewById(R.id.text_newscontent_two);
            TextView textContentThree = view.findViewById(R.id.text_newscontent_three);
            // Unused slots on a short last page are made INVISIBLE, not GONE, so they keep their
            // space and the page height matches full pages.
            if (heng == 1 && i == mFacadeNum - 1) {
                textContent.setText(mArticlesList.get(i * 3).getTitle());
                textContentTwo.setVisibility(View.INVISIBLE);
                textContentThree.setVisibility(View.INVISIBLE);
                Article article1 = mArticlesList.get(i * 3);
                // Each text view captures its own Article, and ArticleRouteListener opens it when
                // tapped.
                textContent.setOnClickListener(v -> new ArticleRouteListener(article1).onClick(getContext()));
            } else if (heng == 2 && i == (mFacadeNum - 1)) {
                textContent.setText(mArticlesList.get(i * 3).getTitle());
                textContentTwo.setText(mArticlesList.get(i * 3 + 1).getTitle());
                textContentThree.setVisibility(View.INVISIBLE);
                Article article1 = mArticlesList.get(i * 3);
                Article article2 = mArticlesList.get(i * 3 + 1);
                textContent.setOnClickListener(v -> new ArticleRouteListener(article1).onClick(getContext()));
                textContentTwo.setOnClickListener(v -> new ArticleRouteListener(article2).onClick(getContext()));
            } else {
                // A full page reads indexes i*3 to i*3+2; the remainder checks above make sure
                // these exist on every page but a short last page.
                textContent.setText(mArticlesList.get(i * 3).getTitle());
                textContentTwo.setText(mArticlesList.get(i * 3 + 1).getTitle());
                textContentThree.setText(mArticlesList.get(i * 3 + 2).getTitle());
                Article article1 = mArticlesList.get(i * 3);
                Article article2 = mArticlesList.get(i * 3 + 1);
                Article article3 = mArticlesList.get(i * 3 + 2);
                textContent.setOnClickListener(v -> new ArticleRouteListener(article1).onClick(getContext()));
                textContentTwo.setOnClickListener(v -> new ArticleRouteListener(article2).onClick(getContext()));
                textContentThree.setOnClickListener(v -> new ArticleRouteListener(article3).onClick(getContext()));
            }
            mSecondFlipper.addView(view);
            // Pages change every 4000 ms. These calls run once per page inside the loop, with the
            // same values each time.
            mSecondFlipper.setFlipInterval(4000);
            mSecondFlipper.startFlipping();
            mSecondFlipper.setAutoStart(true);
        }
    }

    /**
     * 加载--工人号文章数
     *
     * @param mRecyclerWorkerNum
     */
    private void insertWorkerNumView(Article item, RecyclerView mRecyclerWorkerNum) {
        // Items that are not HomeWorkerNumArticle leave the grid untouched.
        if (!(item instanceof HomeWorkerNumArticle)) {
            return;
        }
        List<AppConfig.ConfigBean.WemediaBean> wemediaBeanList = ((HomeWorkerNumArticle) item).getArrayList();
        // A 4-column grid. Nested scrolling is off, so the outer list handles vertical scrolling.
        mRecyclerWorkerNum.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerWorkerNum.setNestedScrollingEnabled(false);
        mRecyclerWorkerNum.setHasFixedSize(true);
        mRecyclerWorkerNum.setFocusable(false);
        // A new child adapter is created on every bind and replaces the previous one.
        HomeWorkerNumItemAdapter mMagazineAdapter = new HomeWorkerNumItemAdapter(R.layout.item_environment_icon_item);
        mMagazineAdapter.setNewData(wemediaBeanList);
        mRecyclerWorkerNum.setAdapter(mMagazineAdapter);
        //填充数据点击回调跳转
        List<AppConfig.ConfigBean.WemediaBean> mConfigBeans = new ArrayList<>();
        mConfigBeans.addAll(wemediaBeanList);
        mMagazineAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position indexes the same list given to the child adapter, and its value
            // is passed to the route helper.
            ActivityUtils.routeWeMeidaArticlesListActivity(((Activity) getContext()), wemediaBeanList.get(position).getValue());
        });
    }

    /**
     * Scrolls the horizontal video strip by (x, y) only when its top edge is at or above
     * mid-screen. For example, on a 1920 px screen a top of 900 scrolls (900 ≤ 960) and a top of
     * 1000 does not. Nothing happens before a type 11 row is bound.
     */
    public void scrollVideoItem(int x, int y) {
        int screenHeight = MultipleImageItemUtils.getScreenHeight(((Activity) getContext()));
        if (null != mReyclerVideoBanner) {
            int[] location = new int[2];
            // getLocationOnScreen fills [x, y], so location[1] is the strip's top on screen.
            mReyclerVideoBanner.getLocationOnScreen(location);
            if (location[1] <= screenHeight / 2) {
                mReyclerVideoBanner.scrollBy(x, y);
            }
        }
    }

    /**
     * 加载--首页视频
     *
     * @param mReyclerVideoBanner
     */
    private void initVideoItem(RecyclerView mReyclerVideoBanner, Article item) {
        // Items that are not BannerArticleVideo leave the strip untouched.
        if (!(item instanceof BannerArticleVideo)) {
            return;
        }
        List<Article> articlesListVideo = ((BannerArticleVideo) item).getArrayList();
        ArrayList<Article> arrayList = new ArrayList<>();
        // At most the first 10 videos are shown. For example, 14 items yield indexes 0 to 9, and 6
        // items are copied in full.
        if (articlesListVideo.size() > 10) {
            //只取前十条
            arrayList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                arrayList.add(articlesListVideo.get(i));
            }
        } else {
            arrayList.addAll(articlesListVideo);
        }
        // Horizontal and not reversed; nested scrolling is off, so the strip moves only through
        // horizontal gestures or scrollVideoItem.
        mReyclerVideoBanner.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mReyclerVideoBanner.setNestedScrollingEnabled(false);
        mReyclerVideoBanner.setHasFixedSize(true);
        mReyclerVideoBanner.setFocusable(false);
        VideoItemAdapter mVideoitemAdapter = new VideoItemAdapter(R.layout.item_news_video_banner);
        mVideoitemAdapter.setNewData(arrayList);
        mReyclerVideoBanner.setAdapter(mVideoitemAdapter);
        // The click listener is built from the trimmed list, so a tapped position maps to the same
        // article the strip shows.
        mVideoitemAdapter.setOnItemClickListener(new NewsAdapterClickListener(arrayList));
    }

    /**
     * 加载特色栏目
     *
     * @param bannerViewPager
     */
    private void initSpecailBanner(FigureIndicatorView multiShapeView, BannerViewPager<Article> bannerViewPager, Article item, View relativeLayout) {
        // Unlike the other helpers there is no type check, so the item must be a
        // BannerArticleSpecial. At most the first 5 articles go into the banner.
        List<Article> items = ((BannerArticleSpecial) item).getArrayList();
        ArrayList<Article> articlesList = new ArrayList<>();
        if (items.size() > 5) {
            //只取前五条
            articlesList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                articlesList.add(items.get(i));
            }
        } else {
            articlesList.addAll(items);
        }
        // The ratio comes from a string resource parsed as a float. The banner height is the
        // helper's height for the full screen width at that ratio plus 30 dp, converted to pixels.
        String style = getContext().getString(R.string.radio_3_68);
        float ratio = Float.valueOf(style);
        int screenWidth = MultipleImageItemUtils.getScreenWidth((Activity) getContext());
        int imageViewHeight = MultipleImageItemUtils.getImageViewHeight(screenWidth, ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, (imageViewHeight + DisplayUtil.dip2px(getContext(), 30)));
        bannerViewPager.setLayoutParams(layoutParams);
        ArrayList<Article> finalArticlesList = articlesList;
        // Pages advance every 3000 ms with a 1000 ms scroll animation. Looping is off, so
        // auto-play stops at the last page.
        bannerViewPager.setInterval(3000).setAdapter(new SpecialBannerViewholder())
                .setCanLoop(false)
                .setAutoPlay(true)
                .setScrollDuration(1000)
                .setPageStyle(0)
                .setIndicatorView(multiShapeView)
                .setOnPageClickListener((view, position) -> {
                    // Page clicks index the trimmed list, which matches the pages handed to
                    // create.
                    Article mArticlesList = finalArticlesList.get(position);
                    //路由跳转
                    new ArticleRouteListener(mArticlesList).onClick((Activity) getContext());
                }).create(articlesList);
        // The overlay click indexes the untrimmed items with the banner's current page. Since the
        // page index is below 5 and the first five entries are the same in both lists, it opens
        // the same article as a page click.
        relativeLayout.setOnClickListener((v) -> {
            int currentItem = bannerViewPager.getCurrentItem();
            Article mArticlesList = items.get(currentItem);
            //路由跳转
            new ArticleRouteListener(mArticlesList).onClick((Activity) getContext());
        });
    }

    private void initDanmaku(Article item, BaseViewHolder helper) {
    }
}
