/*
 * Base view holder for news list rows: it sizes each row's images from the screen width and the
 * item's view type, then loads them with Glide. The constructor reads the dimension resources and
 * sets a starting width. setItemMargin, setScreenWidth and forumLeftRightSpace can change that
 * state afterwards, and getWidth and getAspect read it on every call. So those setters must run
 * before displayImg or setWidth if their values are to count. The image height is the computed
 * width times an aspect factor, taken from the bean's own image size or, failing that, from a
 * fraction resource. Subclasses fill in bindData and may override getAspectType, getDisplayImgUrl
 * and getItemBackground.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.childAdapter.NewsRecommendForumHorizontalAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.selrovel.core.common.glide.GlideApp;
import com.selrovel.core.common.glide.GlideRequest;

/**
 * Abstract base for the news item holders; it supplies width, aspect and image-loading helpers,
 * and the bind hooks do nothing here.
 */
public abstract class NewsBeanViewHolder extends BaseRecycleViewHolder {
    /**
     * Dimensions read once in the constructor as float pixels. picSpace is the gap between
     * pictures and itemPadding is taken off once per side in getWidth.
     */
    protected final float new_news_item_space;
    protected final float picSpace;
    protected final float itemPadding;

    /**
     * Keeps the last value passed to setItemMargin.
     */
    boolean isSetLeftAndRightMargin;
    protected float screenWidth;//item的最大宽度
    //减去占用左右空间
    int needSubtractionLeftAnRightSpace = 0;
    /**
     * When true, the forum branches of getWidth also take 15dp off each side before splitting the
     * width.
     */
    boolean forumLeftRightSpace = false;

    /**
     * Adapter handed in through setNewsBeanListAdapter.
     */
    BaseRecyclerAdapter newsBeanListAdapter;

    public NewsBeanViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        Context context = itemView.getContext();
        // The starting width takes the margin on both sides off the DensityUtil.getScreenWidth value, the same
        // as setItemMargin(true). getWidth reads this field on every call.
        screenWidth = DensityUtil.getScreenWidth(context) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right) * 2;
        new_news_item_space = context.getResources().getDimension(R.dimen.new_news_item_space);
        picSpace = context.getResources().getDimension(R.dimen.news_item_pic_space);
        itemPadding = context.getResources().getDimension(R.dimen.new_news_img_item_space);//图片布局item的总内间距
        // Read with getDimensionPixelSize, so it is a rounded whole pixel count, unlike the float
        // dimensions above.
        news_item_Horizontal_pic_space = context.getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        resources = context.getResources();
    }

    /**
     * Used by getAspect to resolve fraction resources; set in the constructor.
     */
    protected Resources resources;

    /**
     * Hook with no behaviour here; subclasses may use the banner mode.
     */
    public void setHeaderBannerMode(int headerBannerMode) {

    }

    /**
     * Set through setNestingInside; the default of false means the holder is a top-level row.
     */
    boolean isNestingInside = false;

    //一些适用于列表子项的设置,展示数据
    public void bindData(int position, NewsBean bean) {

    }

    /**
     * 评论的数据在holder里会转bean对象,处理这种情况的数据
     *
     * @param msgBean
     */
    public void bindData(int position, NewsCommentBean msgBean) {

    }

    //内嵌到另一个Recyclerview中
    public boolean isNestingInside() {
        return isNestingInside;
    }

    public void setNestingInside(boolean nestingInside) {
        isNestingInside = nestingInside;
    }

    /**
     * Public flag with a setter; this class only stores it.
     */
    public boolean forceNoShowDiFangHao;//强制不显示地方号

    public void setForceNoShowDiFangHao(boolean forceNoShowDiFangHao) {
        this.forceNoShowDiFangHao = forceNoShowDiFangHao;
    }

    //获取ItemView的背景，让子类重写
    public int getItemBackground(@Nullable NewsBean bean, int position) {
        return com.pribevan.xsb_news_common.R.drawable.bg_list_item_white_border;
    }

    //设置该item要移除的左右边距,需要根据最外层Recyclrview左右边距计算
    public void setItemMargin(boolean setLeftAndRightMargin) {
        // Recomputing screenWidth here also throws away any value set earlier through
        // setScreenWidth.
        isSetLeftAndRightMargin = setLeftAndRightMargin;
        if (!setLeftAndRightMargin) {
            // No margin: the row uses the full width returned by DensityUtil.getScreenWidth.
            screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
        } else {
            screenWidth = DensityUtil.getScreenWidth(itemView.getContext()) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right) * 2;
        }
    }

    /**
     * Despite its name, position is compared against the adapter's view-type constants. noPic,
     * singlePic and the small-video types return 200 only when the application tag
     * display_article_list_full_title holds Boolean true. The tag is read with a default of false,
     * and any non-Boolean value falls through to 2. The horizontal and recommend-more types return
     * 1, and every other type returns 2.
     */
    public int getMaxLine(int position) {
        if (position == NewsBeanListAdapter.threePic || position == NewsBeanListAdapter.threePic_forum) {
            return 2;
        } else if (position == NewsBeanListAdapter.twoPic) {
            return 2;
        } else if (position == NewsBeanListAdapter.noPic) {
            Object displayArticleList = XSBCoreApplication.getInstance().getTag(R.id.display_article_list_full_title, false);
            if (displayArticleList instanceof Boolean) {
                if ((boolean) displayArticleList) {
                    return 200;
                }
            }
            return 2;
        } else if (position == NewsBeanListAdapter.singlePic || position == NewsBeanListAdapter.singlePic_leftPic) {
            Object displayArticleList = XSBCoreApplication.getInstance().getTag(R.id.display_article_list_full_title, false);
            if (displayArticleList instanceof Boolean) {
                if ((boolean) displayArticleList) {
                    return 200;
                }
            }
            return 2;
        } else if (position == NewsBeanListAdapter.singleVideo) {
            return 2;
        } else if (position == NewsBeanListAdapter.singleTopicPic) {
            return 2;
        } else if (position == NewsBeanListAdapter.news_activity) {
            return 2;
        } else if (position == NewsBeanListAdapter.horizontalLayout) {
            return 1;
        } else if (position == NewsBeanListAdapter.news_item_news_recommend_news_vertical_more) {
            return 1;
        } else if (position == NewsBeanListAdapter.news_item_news_recommend_localnumber_more) {
            return 1;
        } else if (position == NewsBeanListAdapter.singleSmallVideoPic_leftPic || position == NewsBeanListAdapter.singleSmallVideoPic) {
            Object displayArticleList = XSBCoreApplication.getInstance().getTag(R.id.display_article_list_full_title, false);
            if (displayArticleList instanceof Boolean) {
                if ((boolean) displayArticleList) {
                    return 200;
                }
            }
            return 2;
        }
        return 2;
    }

    //用来设置一些宽度，这个是这些子类视图一些共用的东西的计算
    protected int getWidth(int position) {
        //三图的情况
        if (position == NewsBeanListAdapter.threePic) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        } else if (position == NewsBeanListAdapter.threePic_forum || position == NewsRecommendForumHorizontalAdapter.Companion.getThreePic()) {
            // In a forum cell, DensityUtil.dip2px(…, 15) is also subtracted once per side before
            // splitting the width into three.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace ? (DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15) * 2) : 0)) / 3;
        }//有一些需要左右间距的情况
        //两图的情况
        else if (position == NewsBeanListAdapter.twoPic) {
            // Two pictures have one gap between them, so picSpace is taken off once before
            // halving.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace - itemPadding * 2) / 2;
        }
        //四图的情况，这里新图集列表没用这种布局，需根据大图加小图列表布局，图片宽度计算公式为：（总宽度 - 所需扣除的左右宽度 - 图片总数量宽度 - 间距总和）/ 要显示的列数
        else if (position == NewsBeanListAdapter.fourPic) {
            // Takes off one picSpace plus a literal 6 pixels, then halves, so each image is half
            // the row.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace - 6 - itemPadding * 2) / 2;
        }
        //文件图片
        else if (position == NewsBeanListAdapter.singlePic
                || position == NewsBeanListAdapter.singlePic_leftPic || position == NewsBeanListAdapter.news_list_voiceAlbum_small) {
            // Single-picture layouts use a third of the row, the same formula as threePic, so
            // their thumbnails match the three-picture row.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        } else if (position == NewsBeanListAdapter.singleSmallVideoPic || position == NewsBeanListAdapter.singleSmallVideoPic_leftPic) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        }//有一些需要左右间距的情况
        else if (position == NewsBeanListAdapter.singlePic_forum || position == NewsBeanListAdapter.singlePic_leftPic_forum) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace ? (DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15) * 2) : 0)) / 3;
        } else if (position == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic() || position == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic_left()) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace ? (DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15) * 2) : 0)) / 3;
        } else if (position == NewsBeanListAdapter.news_activity) {
            // Full-width types: only the inner padding and the extra subtraction come off.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.singleLive) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.singleBigPic) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.singleVideo) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.singleTopicPic) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.singleVideoAlbum) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.news_list_voiceAlbum_big) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.singlePic_forum_Big) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        } else if (position == NewsBeanListAdapter.horizontalLayout) {
            // One horizontal gap comes off before halving. The more-item branch below takes off
            // three gaps and divides by 5.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - news_item_Horizontal_pic_space - itemPadding * 2) / 2;

        } else if (position == NewsBeanListAdapter.horizontalLayout_more_item) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - news_item_Horizontal_pic_space * 3 - itemPadding * 2) / 5;
        } else if (position == NewsBeanListAdapter.hot_recommend_item) {
            // hot_recommend_item and ads_feed_banner ignore the extra subtraction and itemPadding.
            // They take a fixed 15dp off each side instead, converted to pixels with the display
            // metrics.
            float mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15
                    , XSBCoreApplication.getInstance().getResources().getDisplayMetrics());
            return (int) (screenWidth - mPadding * 2);
        } else if (position == NewsBeanListAdapter.ads_feed_banner) {
            float mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15
                    , XSBCoreApplication.getInstance().getResources().getDisplayMetrics());
            return (int) (screenWidth - mPadding * 2);
        } else if (position == NewsBeanListAdapter.ads_feed_article) {
            // The feed article ad is sized like a single picture, a third of the row.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        }

        return 0;
    }

    /**
     * Integer pixel gap used by the two horizontal layout branches of getWidth.
     */
    protected final float news_item_Horizontal_pic_space;

    /**
     * Returns the factor that setWidth multiplies the width by to get the height. A result of -1
     * from getHeightWidthProportion means the size pair is unusable, and the next source is tried.
     * The sources are tried in this order: customImg sizes, then custom_img sizes, then header
     * image sizes (only when list_type is 104), then img sizes, then a fraction resource chosen by
     * view type. When none of these applies, the factor is 1, which makes a square. Example: a
     * width of 313 with a factor of 0.75 gives (int) 234.75, so the height is 234.
     */
    protected float getAspect(NewsBean mObject) {
        float aspect = NewsBean.getHeightWidthProportion(mObject.customImgWidth, mObject.customImgHeight);
        if (aspect != -1) return aspect;
        aspect = NewsBean.getHeightWidthProportion(mObject.custom_img_width, mObject.custom_img_height);
        if (aspect != -1) return aspect;
        //仅list_type为104时使用头图宽高
        aspect = NewsBean.getHeightWidthProportion(mObject.header_img_width, mObject.header_img_height);
        if (mObject.list_type == 104 && aspect != -1) return aspect;
        aspect = NewsBean.getHeightWidthProportion(mObject.img_width, mObject.img_height);
        if (aspect != -1) return aspect;
        int fractionId = 0;
        // The view type passes through getAspectType, so a subclass can map its own type onto one
        // of the ratios below.
        int type = getAspectType(getItemViewType());
        if (type == NewsBeanListAdapter.news_activity) {
            fractionId = R.fraction.news_list_one_Activity_ratio;
        } else if (type == NewsBeanListAdapter.singleVideo) {
            fractionId = R.fraction.news_list_one_big_video_pic_ratio;
        } else if (type == NewsBeanListAdapter.singleLive) {
            fractionId = R.fraction.news_list_one_big_live_pic_ratio;
        } else if (type == NewsBeanListAdapter.singleTopicPic) {
            fractionId = R.fraction.news_list_one_Topic_ratio;
        } else if (type == NewsBeanListAdapter.singlePic
                || type == NewsBeanListAdapter.singlePic_leftPic
                || type == NewsBeanListAdapter.news_list_voiceAlbum_small
                || type == NewsBeanListAdapter.singleSmallVideoPic
                || type == NewsBeanListAdapter.singleSmallVideoPic_leftPic
                || type == NewsBeanListAdapter.singlePic_forum
                || type == NewsBeanListAdapter.singlePic_leftPic_forum) {
            fractionId = R.fraction.news_list_one_pic_ratio;
        } else if (type == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic()
                || type == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic_left()) {
            fractionId = R.fraction.news_list_one_pic_ratio_forum_horizontal;
        } else if (type == NewsBeanListAdapter.news_list_voiceAlbum_big) {
            fractionId = R.fraction.news_list_one_voice_albumBig_ratio;
        } else if (type == NewsBeanListAdapter.twoPic) {
            fractionId = R.fraction.news_list_two_pic_ratio;
        } else if (type == NewsBeanListAdapter.threePic) {
            fractionId = R.fraction.news_list_three_pic_ratio;
        } else if (type == NewsBeanListAdapter.threePic_forum) {
            fractionId = R.fraction.news_list_three_pic_ratio;
        } else if (type == NewsRecommendForumHorizontalAdapter.Companion.getThreePic()) {
            fractionId = R.fraction.news_list_one_pic_ratio_forum_horizontal;
        } else if (type == NewsBeanListAdapter.fourPic) {
            fractionId = R.fraction.news_list_four_pic_ratio;
        } else if (type == NewsBeanListAdapter.horizontalLayout) {
            fractionId = R.fraction.news_list_horizontal_ratio;
        } else if (type == NewsBeanListAdapter.horizontalLayout_more_item) {
            fractionId = R.fraction.news_horizontal_more_item;
        } else if (type == NewsBeanListAdapter.singleVideoAlbum) {
            fractionId = R.fraction.news_list_one_VideoAlbum_ratio;
        } else if (type == NewsBeanListAdapter.news_video_list_layout) {
            fractionId = R.fraction.news_video_list_ratio;
        } else if (type == NewsBeanListAdapter.news_banner_layout) {
            fractionId = R.fraction.news_banner_item_ratio;
        } else if (type == NewsBeanListAdapter.singleBigPic) {
            fractionId = R.fraction.news_single_pic_big_ratio;
        } else if (type == NewsBeanListAdapter.ads_feed_article) {
            fractionId = R.fraction.news_list_one_pic_ratio;
        }
        // getFraction with base 1 and parent base 1 returns the fraction's plain value; an id of 0
        // means no type matched.
        return fractionId != 0 ? resources.getFraction(fractionId, 1, 1) : 1;
    }

    //获取当前item_view比例的类型，子类可根据type统一改成对应比例的type
    public int getAspectType(int type) {
        return type;
    }


    /**
     * Shortcut that always resizes the view before loading.
     */
    void displayImg(NewsBean mObject, ImageView mImageView, String url) {
        displayImg(mObject, mImageView, url, true);
    }


    @SuppressLint("CheckResult")
    void displayImg(NewsBean mObject, ImageView mImageView, String src,
                    boolean setWidth) {
        // A missing ImageView skips both resizing and loading.
        if (mImageView == null)
            return;
        if (setWidth)
            setWidth(mImageView, mObject);
        displayImg(mImageView, src);
    }

    /**
     * Width comes from getItemViewType directly, while the aspect uses getAspectType. The view
     * must already have layout params, such as those from inflation, because they are read and
     * changed here.
     */
    protected void setWidth(View mImageView, NewsBean mObject) {
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = getWidth(getItemViewType());
        layoutParams.height = (int) (layoutParams.width * getAspect(mObject));
        mImageView.setLayoutParams(layoutParams);
    }

    @SuppressLint("CheckResult")
    void displayImg(NewsBean mObject, ViewGroup mImageView, ImageView imageView, String src) {
        if (imageView == null)
            return;
        setWidth(mImageView, mObject);
        // The corner radius dimension is cast to whole pixels. Crop and corner transforms are
        // applied only when the radius is above 0.
        int radios = (int) imageView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        GlideRequest<Drawable> request = GlideApp.with(imageView)
                .load(getDisplayImgUrl(src, imageView))
                .error(TextUtils.isEmpty(src) ? R.color.transparent : R.color.color_img_bg_line)
                .placeholder(TextUtils.isEmpty(src) ? R.color.transparent : R.color.color_img_bg_line);
        if (radios > 0) {
            request.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radios)));
        }
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result in the disk
        // cache.
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Hook for rewriting the image address per view; by default it returns the address unchanged.
     */
    public String getDisplayImgUrl(String defaultPic, ImageView mImageView) {
        return defaultPic;
    }

    /**
     * Unlike the overloads above, this one does not resize the view or check it for null before
     * loading.
     */
    public void displayImg(ImageView mImageView, String src) {
        //圆角
        int radios = (int) mImageView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        GlideRequest<Drawable> request = GlideApp.with(mImageView)
                .load(getDisplayImgUrl(src, mImageView))
                .error(TextUtils.isEmpty(src) ? R.color.transparent : R.color.color_img_bg_line)
                .placeholder(TextUtils.isEmpty(src) ? R.color.transparent : R.color.color_img_bg_line);
        if (radios > 0) {
            request.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radios)));
        }
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
    }

    /**
     * Stores the flag that the forum branches of getWidth read. Set it before sizing the images.
     */
    public void forumLeftRightSpace(boolean inNewsRecommendForumCell) {
        forumLeftRightSpace = inNewsRecommendForumCell;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    /**
     * Replaces the width base used by getWidth until the next setItemMargin call.
     */
    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Only stores the adapter reference.
     */
    public void setNewsBeanListAdapter(BaseRecyclerAdapter newsBeanListAdapter) {
        this.newsBeanListAdapter = newsBeanListAdapter;
    }
}
