/*
 * Binds one news item to a list row made of a title, an optional audio play icon, a local-account
 * header and a bottom bar of time, read, comment, like and channel labels. The constructor chooses
 * which ViewStub holds the title, top or bottom, from the view type, an Integer tag stored on the
 * application and boolean resources, then inflates it before looking up tv_title. bindData calls
 * setData, which first rewires the bottom-bar constraints, then fills title, header, time, channel
 * and counts, and last sets the bar container's visibility from its children. Many views are
 * optional in the layouts, so most steps null-check. The holder keeps its current player callback,
 * attach listener and like-icon target so the next bind can drop the previous item's ones.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import cn.torvavel.news.listen.AbsPlayerCallbacks;
import cn.torvavel.news.listen.AudioPlayer;
import cn.torvavel.news.listen.AudioPlayerCompat;
import cn.torvavel.news.listen.IPlayer;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.LikeConfigBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.CountEnum;
import com.pribevan.xsb_news_common.utils.CustomLikeUtilsKt;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.selrovel.core.common.glide.GlideApp;

/**
 * Subclasses can override the hooks initSubTitle, isShowLl_zanGone, showPlayVoice, showTimeTv and
 * getZanPadding, which here do nothing, return true or delegate, to change the row without
 * touching the bind flow.
 */
public class NewsNoPicViewHolder extends NewsBeanViewHolder {
    /**
     * 是否显示直播按钮
     */
    protected boolean isShowLiveButton;
    /**
     * 标题View
     */
    protected View titleView;
    /**
     * 统一播放按钮和小喇叭处理,切换
     */
    ImageView civ_playVoice;
    /**
     * 点赞数
     */
    public TextView rtv_zanNum;
    /**
     * Looked up only after the title stub is inflated, so a view of this id inside the inflated
     * title layout is found too; filled only when list_type is 111.
     */
    public TextView rtv_smallTitle;
    public TextView rtv_remark;
    /**
     * 标题 样式支持Html
     */
    protected AlignCornerTextView tv_title;
    TextView rtv_commentNum;
    public TextView rtv_readNum;
    /**
     * icon左浮动 显示时间
     */
    TextView rtv_time;
    /**
     * 显示频道
     */
    TextView rtv_channel;

    protected ViewGroup ll_zan;

    /**
     * The callback currently added to AudioPlayer for this row; setTv_title removes it before
     * binding a new item so a recycled row does not react to the old item's playback.
     */
    private IPlayer.PlayerCallbacks playerCallbacks;
    /**
     * Listener that removes the player callback when the play icon leaves the window; it is
     * removed and replaced on each bind so listeners do not pile up on the icon.
     */
    private View.OnAttachStateChangeListener playAttachListener;
    /**
     * The Glide target of a pending or finished remote like-icon load; cleared at the next
     * setZanNumber so a slow load for an earlier item cannot paint its icon onto this reused
     * label.
     */
    private CustomTarget<Drawable> zanIconTarget;

    /**
     * The stub picked in the constructor; null if the layout has no view with that id.
     */
    ViewStub viewStub;

    /**
     * 地方号布局
     */
    View viewStubPlaceNumber;
    /**
     * 从配置中读出标题中标签是否放在标题前
     */
    boolean news_isListTagBeforeTitle;

    /**
     * Picks the title stub per view type: most types ask getTitleTop for a flag, true selecting
     * vs_topTitle and false vs_bottomTitle, while singlePic, singlePic_leftPic and unlisted types
     * always take vs_topTitle. Example: a singleVideo row whose application tag under
     * news_isVideoNewsTitleTop is Integer 2 gets vs_bottomTitle whatever the boolean resource
     * says.
     */
    NewsNoPicViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);
        // Read once here; setTitleTag uses it to decide which view types pass list_tag along with
        // the title text.
        news_isListTagBeforeTitle = itemView.getResources().getBoolean(R.bool.news_isListTagBeforeTitle);
        civ_playVoice = itemView.findViewById(R.id.civ_playVoice);
        rtv_zanNum = itemView.findViewById(R.id.rtv_zanNum);
        rtv_commentNum = itemView.findViewById(R.id.rtv_commentNum);
        rtv_channel = itemView.findViewById(R.id.rtv_channel);
        rtv_time = itemView.findViewById(R.id.rtv_time);
        viewStubPlaceNumber = itemView.findViewById(R.id.vs_PlaceNumber);
        ll_zan = itemView.findViewById(R.id.ll_zan);
        rtv_readNum = itemView.findViewById(R.id.rtv_readNum);
        isShowLiveButton = resources.getBoolean(R.bool.isShowLiveButton);


        if (viewType == NewsBeanListAdapter.singleTopicPic) {
            //专题新闻
            boolean news_isTopicNewsTitleTop = getTitleTop(R.bool.news_isTopicNewsTitleTop);
            // Each branch names its own boolean resource; getTitleTop maps it to the matching
            // application tag, if any, before falling back to the resource.
            viewStub = itemView.findViewById(news_isTopicNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.news_activity) {
            //活动新闻
            boolean news_isActivityNewsTitleTop = getTitleTop(R.bool.news_isActivityNewsTitleTop);
            viewStub = itemView.findViewById(news_isActivityNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.singleVideo) {
            //视频新闻
            boolean news_isVideoNewsTitleTop = getTitleTop(R.bool.news_isVideoNewsTitleTop);
            viewStub = itemView.findViewById(news_isVideoNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.singleLive) {
            //直播新闻
            boolean news_isLiveNewsTitleTop = getTitleTop(R.bool.news_isLiveNewsTitleTop);
            viewStub = itemView.findViewById(news_isLiveNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.singleVideoAlbum) {
            //视频专辑新闻
            boolean news_isVideoAlbumNewsTitleTop = getTitleTop(R.bool.news_isVideoAlbumNewsTitleTop);
            viewStub = itemView.findViewById(news_isVideoAlbumNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.singlePic|| viewType == NewsBeanListAdapter.singlePic_leftPic) {
            //单图新闻
            viewStub = itemView.findViewById(R.id.vs_topTitle);
        } else if (viewType == NewsBeanListAdapter.threePic
                || viewType == NewsBeanListAdapter.twoPic) {
            //三图、两图新闻
            boolean news_isCommNewsTitleTop = getTitleTop(R.bool.news_isCommNewsTitleTop);
            // Three- and two-picture rows share the common flag, which getTitleTop lets the common
            // application tag override.
            viewStub = itemView.findViewById(news_isCommNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.horizontalLayout) {
            //横滑新闻集合
            boolean news_isHorizontalLayoutTitleTop = getTitleTop(R.bool.news_isHorizontalLayoutTitleTop);
            // getTitleTop has no tag branch for the two horizontal layout resources, so for these
            // types only the boolean resource decides.
            viewStub = itemView.findViewById(news_isHorizontalLayoutTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.horizontalLayout_recommendLoop) {
            //横滑轮播
            boolean news_isHorizontalLayoutViewpagerTitleTop = getTitleTop(R.bool.news_isHorizontalLayoutViewpagerTitleTop);
            viewStub = itemView.findViewById(news_isHorizontalLayoutViewpagerTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.singleBigPic) {
            //大图新闻
            boolean news_isSingleBigPicTitleTop = getTitleTop(R.bool.news_isSingleBigPicTitleTop);
            // Big-picture, four-picture and voice-album resources are all mapped in getTitleTop to
            // the common news_isCommNewsTitleTop tag, not to a tag of their own.
            viewStub = itemView.findViewById(news_isSingleBigPicTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.fourPic) {
            //四图新闻
            boolean news_isFourPicTitleTop = getTitleTop(R.bool.news_isFourPicTitleTop);
            viewStub = itemView.findViewById(news_isFourPicTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.news_list_voiceAlbum_big) {
            //大图语音集文章
            boolean news_isVoiceAlbumNewsTitleTop = getTitleTop(R.bool.news_isVoiceAlbumNewsTitleTop);
            viewStub = itemView.findViewById(news_isVoiceAlbumNewsTitleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
            // Called only for this view type, after the stub is chosen but before it is inflated;
            // the base version is empty, so only an override acts on the chosen position.
            initSubTitle(news_isVoiceAlbumNewsTitleTop);
        } else {
            //以上都不是
            viewStub = itemView.findViewById(R.id.vs_topTitle);
        }
        // ViewStub.inflate replaces the stub in its parent and can run only once, which is why it
        // happens in the constructor and not at bind time; later binds only toggle titleView.
        if (viewStub != null) {
            titleView = viewStub.inflate();
            viewStub.setVisibility(View.VISIBLE);
        }

        //find title view
        initTitleView(itemView, viewType);

        rtv_smallTitle = itemView.findViewById(R.id.rtv_smallTitle);
        rtv_remark = itemView.findViewById(R.id.rtv_remark);

        if (rtv_channel != null) {
            NewsCommonUtils.addTouchDelegate(rtv_channel);
            rtv_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read from the view tag that setChannelText sets when it shows a
                    // channel name, so the click uses the item last bound with a name rather than
                    // one captured here; an empty original_channel_url does nothing.
                    Object tag = rtv_channel.getTag();
                    if (tag instanceof NewsBean) {
                        NewsBean newsBean = (NewsBean) tag;
                        //跳转到专栏 父频道
                        if (!TextUtils.isEmpty(newsBean.original_channel_url))
                            JumpUtils.activityJump(itemView.getContext(), newsBean.original_channel_url);
                    }
                }
            });
        }
    }


    /**
     * 初始化副标题
     *
     * @param isTop
     */
    public void initSubTitle(boolean isTop) {

    }

    /**
     * Runs after the stub is inflated so tv_title can live inside the inflated layout; the line
     * limit from getMaxLine can be replaced later by setTv_title for list_type 111.
     */
    protected void initTitleView(@NonNull View itemView, int viewType) {
        tv_title = itemView.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.disableSpannable();
            tv_title.setMaxLines(getMaxLine(viewType));
        }
    }

    /**
     * Three-state decision: localConfig stays -1 unless the resource maps to an application tag, 1
     * forces true, 2 forces false, and anything else falls back to the boolean resource. Example:
     * resId news_isFourPicTitleTop with the common tag holding 1 returns true even if the resource
     * is false; with no tag stored it returns the resource value.
     */
    protected boolean getTitleTop(int resId) {
        int localConfig = -1;
        if (resId == R.bool.news_isCommNewsTitleTop
                || resId == R.bool.news_isFourPicTitleTop
                || resId == R.bool.news_isSingleBigPicTitleTop
                || resId == R.bool.news_isVoiceAlbumNewsTitleTop) {
            //显示通用新闻等取决于频道的配置
            localConfig = isTitleTop(R.id.news_isCommNewsTitleTop);
        }
        if (resId == R.bool.news_isTopicNewsTitleTop) {
            localConfig = isTitleTop(R.id.news_isTopicNewsTitleTop);
        }
        if (resId == R.bool.news_isActivityNewsTitleTop) {
            localConfig = isTitleTop(R.id.news_isActivityNewsTitleTop);
        }
        if (resId == R.bool.news_isVideoNewsTitleTop) {
            localConfig = isTitleTop(R.id.news_isVideoNewsTitleTop);
        }
        if (resId == R.bool.news_isLiveNewsTitleTop) {
            localConfig = isTitleTop(R.id.news_isLiveNewsTitleTop);
        }
        if (resId == R.bool.news_isVideoAlbumNewsTitleTop) {
            localConfig = isTitleTop(R.id.news_isVideoAlbumNewsTitleTop);
        }
        if (localConfig == 1) {
            //本地配置为true，则true
            return true;
        } else if (localConfig == 2) {
            //本地配置为false，则false
            return false;
        }
        return resources.getBoolean(resId);
    }

    /**
     * 获取当前tag标识[本地控制二级频道显示style ]
     *
     * @param key 二级频道唯一标识
     * @return
     */
    public int isTitleTop(int key) {
        // Only an Integer of 1 or 2 under this id counts; null, a non-Integer or any other number
        // yields -1, which makes getTitleTop use the resource instead.
        Object object = XSBCoreApplication.getInstance().getTag(key, false);
        if (object instanceof Integer) {
            if (((Integer) object) == 1) {
                //true
                return 1;
            } else if (((Integer) object) == 2) {
                //false
                return 2;
            }
        }
        return -1;
    }

    @Override
    public void bindData(int position, NewsBean data) {
        // The position is not used; all binding goes through setData.
        setData(data);
    }


    /**
     * Order matters: shuffle repositions the labels before their content is set, and
     * set_ll_zanShow must stay last because it reads the visibility the earlier calls have just
     * set.
     */
    public void setData(NewsBean data) {
        shuffle(data);
        setTv_title(data);
        //显示地方号布局,默认隐藏,类型为地方号且配置有数据
        initDiFangHaoLayout(data);
        setTimeText(data);
        if (rtv_channel != null) {
            setChannelText(data);
        }
        setRtv_zanNum(data);
        set_ll_zanShow(data);
    }

    /**
     * 显示地方号布局,默认隐藏,类型为地方号且配置有数据
     *
     * @param newsBean
     */
    public void initDiFangHaoLayout(final NewsBean newsBean) {
        // The place-number view is optional in the layouts; without it the whole step is skipped.
        if (viewStubPlaceNumber == null) {
            return;
        }
        // Shown only for an item NewsCommonUtils.isDiFangHao accepts that also has a
        // place_number_name; otherwise set to GONE so a recycled row does not keep the previous
        // item's header.
        if (NewsCommonUtils.isDiFangHao(newsBean)
                && !TextUtils.isEmpty(newsBean.place_number_name)) {
            viewStubPlaceNumber.setVisibility(View.VISIBLE);
            ImageView imgHeader = viewStubPlaceNumber.findViewById(R.id.place_number_imgHeader);
            TextView titleName = viewStubPlaceNumber.findViewById(R.id.place_number_titleName);
            titleName.setText(newsBean.place_number_name);
            // An empty or failing place_number_url shows the default local-number image from the
            // error fallback.
            GlideApp.with(imgHeader).load(newsBean.place_number_url)
                    .error(R.mipmap.news_item_news_localnumber_img_default)
                    .into(imgHeader);
            // A new listener is set on each bind so the click captures the item bound now, not an
            // earlier one.
            viewStubPlaceNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLocalNumberBean numberBean = new NewsLocalNumberBean();
                    numberBean.name = newsBean.place_number_name;
                    numberBean.url = newsBean.place_number_url;
                    numberBean.local_url = newsBean.local_url;
                    //解析url中，取出id
                    String localChannelId = null;

                    if (!TextUtils.isEmpty(numberBean.local_url)) {
                        // The related channel id comes from the id query parameter of local_url;
                        // example, a local_url whose query is id=42 gives related_channel_id "42",
                        // while an empty local_url or a missing id parameter falls back to
                        // channel_id.
                        localChannelId = Uri.parse(newsBean.local_url).getQueryParameter("id");
                    }
                    numberBean.related_channel_id = TextUtils.isEmpty(localChannelId)
                            ? newsBean.channel_id : localChannelId;

                    Bundle bundle = new Bundle();
                    // The bean travels as a Parcelable under this fixed key, and local_url is also
                    // the jump target passed to JumpUtils.
                    bundle.putParcelable("NewsLocalNumberDetailActivityKey", numberBean);
                    JumpUtils.activityJump(v.getContext(), numberBean.local_url, bundle);
                }
            });
        } else {
            viewStubPlaceNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 设置频道按钮数据
     *
     * @param data
     */
    public void setChannelText(NewsBean data) {
        // A null or empty name hides the label; a name longer than five characters is cut to five
        // plus "...", so "ABCDEFG" shows as "ABCDE..." while "ABCDE" stays as is. The tag is set
        // only when the label is shown.
        if (data.original_channel_name == null || data.original_channel_name.isEmpty()) {
            NewsCommonUtils.setVisibility(rtv_channel, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(rtv_channel, View.VISIBLE);
            String channel_name = data.original_channel_name;
            if (channel_name.length() > 5) {
                channel_name = channel_name.substring(0, 5) + "...";
            }
            rtv_channel.setText(channel_name);
            rtv_channel.setTag(data);
        }
    }

    /**
     * True only when the application tag under news_bottom_show_style is Integer 2 and doc_type is
     * not 14; null data, no tag or any other value give false. shuffle, bindCount, setZanNumber
     * and setTimeText each call it to switch between the two bottom-bar styles.
     */
    protected boolean showNewType(NewsBean data) {
        if (data == null) {
            return false;
        }
        //是否显示新样式[底部四项样式]
        Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_bottom_show_style, false);
        boolean newShowStyle = false;
        if (tag instanceof Integer) {
            newShowStyle = ((Integer) tag) == 2;
        }
        if (newShowStyle) {
            boolean isSpecial = data.doc_type == 14;
            return !isSpecial;
        }
        return false;
    }

    /**
     * Works only when ll_zan is a ConstraintLayout; it rewrites each label's left anchor so the
     * labels form one row along the parent bottom. The new style orders time, read, comment, like,
     * channel with 8dp right padding; the other orders read, comment, like, time, channel with
     * 10dp padding and none after time. As each label is anchored to the previous one's id,
     * ConstraintLayout lets the next label slide into the place of a GONE one.
     */
    protected void shuffle(NewsBean data) {
        if (data == null) {
            return;
        }
        if (ll_zan instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ll_zan;
            if (showNewType(data)) {
                //固定显示4项
                int padding = getShuffleTextPadding(true);

                if (rtv_time != null) {
                    ConstraintLayout.LayoutParams rtvTimeLayoutParams = (ConstraintLayout.LayoutParams) rtv_time.getLayoutParams();
                    rtvTimeLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtvTimeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_time.setPadding(0,0,padding,0);
                }

                if (rtv_readNum != null) {
                    ConstraintLayout.LayoutParams rtvReadNumLayoutParams = (ConstraintLayout.LayoutParams) rtv_readNum.getLayoutParams();
                    rtvReadNumLayoutParams.leftToRight = rtv_time.getId();
                    rtvReadNumLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_readNum.setPadding(0,0,padding,0);
                }


                if (rtv_commentNum != null) {
                    ConstraintLayout.LayoutParams rtvCommitNumLayoutParams = (ConstraintLayout.LayoutParams) rtv_commentNum.getLayoutParams();
                    rtvCommitNumLayoutParams.leftToRight = rtv_readNum.getId();
                    rtvCommitNumLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_commentNum.setPadding(0,0,padding,0);
                }

                if (rtv_zanNum != null) {
                    ConstraintLayout.LayoutParams rtvZanNumLayoutParams = (ConstraintLayout.LayoutParams) rtv_zanNum.getLayoutParams();
                    rtvZanNumLayoutParams.leftToRight = rtv_commentNum.getId();
                    rtvZanNumLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_zanNum.setPadding(0,0,padding,0);
                }
                if (rtv_channel != null) {
                    ConstraintLayout.LayoutParams rtvChannelLayoutParams = (ConstraintLayout.LayoutParams) rtv_channel.getLayoutParams();
                    rtvChannelLayoutParams.leftToRight = rtv_zanNum.getId();
                    rtvChannelLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                }
            } else {

                int padding = getShuffleTextPadding(false);

                if (rtv_readNum != null) {
                    ConstraintLayout.LayoutParams rtvReadNumLayoutParams = (ConstraintLayout.LayoutParams) rtv_readNum.getLayoutParams();
                    rtvReadNumLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtvReadNumLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_readNum.setPadding(0,0,padding,0);
                }


                if (rtv_commentNum != null) {
                    ConstraintLayout.LayoutParams rtvCommitNumLayoutParams = (ConstraintLayout.LayoutParams) rtv_commentNum.getLayoutParams();
                    rtvCommitNumLayoutParams.leftToRight = rtv_readNum.getId();
                    rtvCommitNumLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_commentNum.setPadding(0,0,padding,0);
                }

                if (rtv_zanNum != null) {
                    ConstraintLayout.LayoutParams rtvZanNumLayoutParams = (ConstraintLayout.LayoutParams) rtv_zanNum.getLayoutParams();
                    rtvZanNumLayoutParams.leftToRight = rtv_commentNum.getId();
                    rtvZanNumLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_zanNum.setPadding(0,0,getZanPadding(false),0);
                }

                if (rtv_time != null) {
                    ConstraintLayout.LayoutParams rtvTimeLayoutParams = (ConstraintLayout.LayoutParams) rtv_time.getLayoutParams();
                    rtvTimeLayoutParams.leftToRight = rtv_zanNum.getId();
                    rtvTimeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    rtv_time.setPadding(0,0,0,0);
                }

                if (rtv_channel != null) {
                    ConstraintLayout.LayoutParams rtvChannelLayoutParams = (ConstraintLayout.LayoutParams) rtv_channel.getLayoutParams();
                    rtvChannelLayoutParams.leftToRight = rtv_time.getId();
                    rtvChannelLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                }
            }
            // The LayoutParams objects were changed in place rather than passed to
            // setLayoutParams, so this call is what makes the new constraints take effect on the
            // next layout pass.
            constraintLayout.requestLayout();
        }
    }

    /**
     * 底部各项的右间距
     * @param hasSub 是否为新样式
     * @return
     */
    public int getShuffleTextPadding(boolean hasSub) {
        // Example: true gives the pixel size of 8dp, false of 10dp, as converted by
        // NewsCommonUtils.dp2px.
        return NewsCommonUtils.dp2px(hasSub? 8:10);
    }

    /**
     * 赞控件的右间距
     * @param hasTitle
     * @return
     */
    public int getZanPadding(boolean hasTitle) {
        // Kept as its own method so the like label's padding can differ; in this class it is
        // called only from the older style branch of shuffle, with false.
        return getShuffleTextPadding(hasTitle);
    }


    /**
     * Returns this for chaining; a null tv_title returns at once, so the play icon and the
     * list_type 111 extras are skipped too.
     */
    public NewsNoPicViewHolder setTv_title(final NewsBean data) {
        if (tv_title == null) {
            return this;
        }
        // The previous item's callback and detach listener are removed before anything else,
        // whether or not this item has audio, so a row never updates its icon for two items.
        if (civ_playVoice != null) {
            if (playerCallbacks != null) {
                AudioPlayer.get().removePlayerCallbacks(playerCallbacks);
                playerCallbacks = null;
            }
            if (playAttachListener != null) {
                civ_playVoice.removeOnAttachStateChangeListener(playAttachListener);
                playAttachListener = null;
            }
            // The icon appears only when the item has an audio_url and showPlayVoice allows it;
            // id_2 is the id compared with the player's current item.
            if (!TextUtils.isEmpty(data.audio_url) && showPlayVoice()) {
                NewsCommonUtils.setVisibility(civ_playVoice, View.VISIBLE);
                final String id = data.id_2;
                // Sets the starting colour, since the callback only fires on later player events.
                if (isPlayCurrent(id)) {
                    civ_playVoice.setImageResource(R.drawable.article_list_voice_play_red);
                } else {
                    civ_playVoice.setImageResource(R.drawable.article_list_voice_play_grey);
                }

                // Red only while the player reports playing and its current item has this row's
                // id; any other state, including playback of a different item, turns the icon
                // grey.
                final IPlayer.PlayerCallbacks callbacks = new AbsPlayerCallbacks() {
                    @Override
                    public void onPlayState(boolean playing) {
                        if (playing && isPlayCurrent(id)) {
                            civ_playVoice.setImageResource(R.drawable.article_list_voice_play_red);
                        } else {
                            civ_playVoice.setImageResource(R.drawable.article_list_voice_play_grey);
                        }
                    }

                    @Override
                    public void onPlayerRelease() {
                        //释放播放器 恢复灰色图标
                        civ_playVoice.setImageResource(R.drawable.article_list_voice_play_grey);
                    }
                };

                AudioPlayer.get().addPlayerCallbacks(callbacks);
                playerCallbacks = callbacks;

                // Nothing re-adds the callback on attach; it comes back with the next setTv_title
                // or a tap on the icon.
                civ_playVoice.addOnAttachStateChangeListener(playAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        AudioPlayer.get().removePlayerCallbacks(callbacks);
                    }
                });
                civ_playVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing first keeps a tap from adding the same callback twice, and
                        // adding again restores it if a detach had removed it; the current time is
                        // passed with the item to AudioPlayerCompat.playAudioBean.
                        AudioPlayer.get().removePlayerCallbacks(callbacks);
                        AudioPlayer.get().addPlayerCallbacks(callbacks);
                        AudioPlayerCompat.playAudioBean(data, System.currentTimeMillis());
                    }
                });
            } else {
                NewsCommonUtils.setVisibility(civ_playVoice, View.GONE);
            }
        }
        //标题消失（标签和标题为空且无频道或隐藏列表标题）
        //determine the title is show ?
        if (TextUtils.isEmpty(data.list_tag) && TextUtils.isEmpty(data.channel_url)
                && (TextUtils.isEmpty(data.list_title) || data.is_show_list_title == 0)) {
            // The whole title area goes only when the item has no list_tag, no channel_url, and
            // either no list_title or is_show_list_title of 0.
            NewsCommonUtils.setVisibility(titleView, View.GONE);
            NewsCommonUtils.setVisibility(tv_title, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(titleView, View.VISIBLE);
            // The title area stays but the text view hides when is_show_list_title is 0 and there
            // is no tag or list_type is 104. Example: a tag present, is_show_list_title 0 and
            // list_type 0 keeps tv_title visible, and setTitleTag passes an empty title with the
            // tag.
            if (data.is_show_list_title == 0 && (TextUtils.isEmpty(data.list_tag) || data.list_type == 104)) {
                NewsCommonUtils.setVisibility(tv_title, View.GONE);
            } else {
                NewsCommonUtils.setVisibility(tv_title, View.VISIBLE);
                //列表标题
                setTitleTag(data);
                //已读 字体变色
                tv_title.setTextColor(data.mark_read == 1 ? tv_title.getContext().getResources().getColor(R.color.news_listTitleTextColor_hasRead) :
                        tv_title.getContext().getResources().getColor(R.color.news_listTitleTextColor));
            }
        }
        // For list_type 111 the line limit set in initTitleView is replaced: one line when a
        // subtitle exists, two otherwise, and the subtitle and remark views follow their own
        // fields. tv_title is non-null here because of the early return.
        if (data.list_type == 111) {
            boolean hasSubTitle = !TextUtils.isEmpty(data.subtitle);
            tv_title.setMaxLines(hasSubTitle ? 1 : 2);
            if (rtv_smallTitle != null) {
                if (!hasSubTitle) {
                    NewsCommonUtils.setVisibility(rtv_smallTitle, View.GONE);
                } else {
                    NewsCommonUtils.setVisibility(rtv_smallTitle, View.VISIBLE).setText(data.subtitle);
                }
            }
            boolean hasRemark = !TextUtils.isEmpty(data.remark);
            if (rtv_remark != null) {
                if (!hasRemark) {
                    NewsCommonUtils.setVisibility(rtv_remark, View.GONE);
                } else {
                    NewsCommonUtils.setVisibility(rtv_remark, View.VISIBLE).setText(data.remark);
                }
            }
        }
        return this;
    }

    /**
     * 设置列表标题
     */
    public void setTitleTag(final NewsBean data) {
        // Plain list_title is the default; when highlight_fields is a JSON object with a non-empty
        // list_title string, that string is parsed as HTML with Html.fromHtml and replaces it, so
        // markup such as <b> tags renders as styled text.
        CharSequence title = data.list_title;
        //新增高亮颜色
        String highlight_fields = data.highlight_fields;
        if (!TextUtils.isEmpty(highlight_fields)) {
            highlight_fields = JSON.parseObject(highlight_fields).getString("list_title");
            if (!TextUtils.isEmpty(highlight_fields)) {
                title = Html.fromHtml(highlight_fields);
            }
        }

        // With the tag-before-title flag set, the tag goes along for every view type
        // isPutTagBeforeTitle accepts; otherwise only noPic rows pass it. A null second argument
        // means no tag, and is_show_list_title 0 sends an empty title so only the tag text
        // remains.
        if (news_isListTagBeforeTitle) {
            NewsCommonUtils.setVisibility(tv_title, View.VISIBLE)
                    .setText(data.is_show_list_title == 0 ? "" : title, isPutTagBeforeTitle() ? data.list_tag : null);//标签不为null的时候带上标签
        } else {
            NewsCommonUtils.setVisibility(tv_title, View.VISIBLE)
                    .setText(data.is_show_list_title == 0 ? "" : title, getItemViewType() == NewsBeanListAdapter.noPic ? data.list_tag : null);//标签不为null的时候带上标签
        }
    }

    /**
     * 是否将标签放入在标题的前面
     *
     * @return 专题、视频、视频专辑、大图、大图语音集以外的类型为true
     */
    public boolean isPutTagBeforeTitle() {
        // False for the topic, video, video album, big picture and big-picture voice album types,
        // true for every other view type.
        return getItemViewType() != NewsBeanListAdapter.singleTopicPic &&
                getItemViewType() != NewsBeanListAdapter.singleVideo &&
                getItemViewType() != NewsBeanListAdapter.singleVideoAlbum &&
                getItemViewType() != NewsBeanListAdapter.singleBigPic &&
                getItemViewType() != NewsBeanListAdapter.news_list_voiceAlbum_big;
    }


    /**
     * 设置阅读数 赞数 评论数
     */
    public NewsNoPicViewHolder setRtv_zanNum(NewsBean data) {
        // When the news_detail_display_read_count resource is true the read label is hidden here
        // instead of being filled.
        if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_display_read_count)) {
            NewsCommonUtils.setVisibility(rtv_readNum, View.GONE);
        } else {
            bindCount(rtv_readNum, data.read_count_general, data, CountEnum.READ_COUNT);
        }
        // Like, then comment, then channel; the channel label is filled again here, so this method
        // also works when called on its own.
        setZanNumber(data);
        bindCount(rtv_commentNum, data.comment_count_general, data, CountEnum.COMMENT_COUNT);
        if (rtv_channel != null) {
            setChannelText(data);
        }
        return this;
    }

    /**
     * A missing view counts as not visible, so optional labels never keep the bar shown.
     */
    private boolean isViewVisibility(View rtv) {
        if (rtv == null) {
            return false;
        } else {
            return rtv.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * 设置显示赞的样式
     *
     * @param data
     */
    private void setZanNumber(final NewsBean data) {
        // Clearing through Glide cancels a load still in flight, so its onResourceReady never runs
        // for the old item.
        if (zanIconTarget != null) {
            Glide.with(rtv_zanNum.getContext()).clear(zanIconTarget);
            zanIconTarget = null;
        }
        // An empty like count hides the label and skips any icon load.
        if (TextUtils.isEmpty(data.like_count_general)) {
            NewsCommonUtils.setVisibility(rtv_zanNum, View.GONE);
        } else {
            // INVISIBLE keeps the label's space while a remote icon loads; each branch below makes
            // it visible, the remote branch only once the icon arrives.
            rtv_zanNum.setVisibility(View.INVISIBLE);
            // New style: no icon, text is the count's desc, an en quad (U+2000) and the number;
            // "%1s" only sets a minimum width of one, so longer values are not padded.
            if (showNewType(data)) {
                rtv_zanNum.setVisibility(View.VISIBLE);
                rtv_zanNum.setCompoundDrawables(null,null,null,null);
                rtv_zanNum.setCompoundDrawablePadding(0);
                String desc = CountEnum.LIKE_COUNT.desc();
                rtv_zanNum.setText(String.format("%1s\u2000%1s", desc, data.like_count_general));
            } else {
                //获取配置的点赞图标url
                LikeConfigBean likeStyleConfig = data.like_style_config;
                // A null like_style_config gives no URL, which sends control to the built-in icon
                // branch.
                String firstUrl = likeStyleConfig == null ? null : CustomLikeUtilsKt.getFirstUrl(likeStyleConfig);
                if (!TextUtils.isEmpty(firstUrl)) {
                    int drawable = CountEnum.LIKE_COUNT.drawableId();
                    Drawable drawable1 = ResourcesCompat.getDrawable(itemView.getResources(), drawable, null);
                    // Starts at 36 pixels and takes the built-in like drawable's intrinsic width
                    // when it exists, so the remote icon is requested at the same square size as
                    // the local one.
                    int imgSize = 36;
                    if (drawable1 != null) {
                        imgSize = drawable1.getIntrinsicWidth();
                    }
                    //加载点赞图标url
                    RequestBuilder<Drawable> builder = Glide.with(rtv_zanNum.getContext())
                            .load(firstUrl).override(imgSize);
                    // DiskCacheStrategy.ALL keeps both the original and the resized image on disk,
                    // so rebinding the same icon URL avoids refetching.
                    builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(zanIconTarget = new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    rtv_zanNum.setVisibility(View.VISIBLE);
                                    resource.setBounds(
                                            0,
                                            0,
                                            resource.getIntrinsicWidth(),
                                            resource.getIntrinsicHeight());
                                    rtv_zanNum.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                                    rtv_zanNum.setCompoundDrawablePadding(NewsCommonUtils.dp2px(2));
                                    // This path shows the bare count; only the built-in icon
                                    // branch appends the suffix string.
                                    String like_count_general = data.like_count_general;
                                    rtv_zanNum.setText(like_count_general);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    rtv_zanNum.setVisibility(View.VISIBLE);

                    // A drawableId of -1 means the count has no icon, so only the text is set.
                    int drawable = CountEnum.LIKE_COUNT.drawableId();
                    if (drawable != -1) {
                        Drawable drawable1 = ResourcesCompat.getDrawable(itemView.getResources(), drawable, null);
                        rtv_zanNum.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                        rtv_zanNum.setCompoundDrawablePadding(NewsCommonUtils.dp2px(2));
                    }

                    String like_count_general = data.like_count_general;
                    // The suffix comes from a string resource; when it is non-empty it is appended
                    // straight to the count, so a count "12" reads "12" followed by the suffix.
                    String suffix = rtv_zanNum.getResources().getString(CountEnum.LIKE_COUNT.suffix());
                    if (!TextUtils.isEmpty(suffix)) {
                        like_count_general = like_count_general + suffix;
                    }
                    rtv_zanNum.setText(like_count_general);
                }

            }
        }
    }

    /**
     * Returning false from an override hides the bottom bar whatever its labels show.
     */
    public boolean isShowLl_zanGone(NewsBean data) {
        return true;
    }

    public void set_ll_zanShow(NewsBean data) {
        // The bar stays only if at least one of the five labels is VISIBLE; example, empty read,
        // comment and like counts, hidden time and no channel name give GONE.
        boolean visibility = isViewVisibility(rtv_readNum) || isViewVisibility(rtv_commentNum) || isViewVisibility(rtv_zanNum) || isViewVisibility(rtv_time) || isViewVisibility(rtv_channel);
        boolean ll_zanShow = isShowLl_zanGone(data) && visibility;
        NewsCommonUtils.setVisibility(ll_zan, ll_zanShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Same two styles as the like label: an empty count hides the view; the new style drops any
     * compound icon left from the other style and shows desc, U+2000 and the count; the other
     * style adds the enum's icon when drawableId is not -1 and appends a non-empty suffix.
     */
    public void bindCount(TextView rtv, String count, NewsBean newsItemBean, CountEnum countEnum) {
        if (rtv == null) {
            return;
        }
        //gone
        if (TextUtils.isEmpty(count)) {
            NewsCommonUtils.setVisibility(rtv, View.GONE);
        }
        //数据存在显示
        else {
            NewsCommonUtils.setVisibility(rtv, View.VISIBLE);
            if (showNewType(newsItemBean)) {
                rtv.setCompoundDrawables(null,null,null,null);
                rtv.setCompoundDrawablePadding(0);
                rtv.setText(String.format("%1s\u2000%1s", countEnum.desc(), count));
            } else {
                int drawable = countEnum.drawableId();
                if (drawable != -1) {
                    Drawable drawable1 = ResourcesCompat.getDrawable(itemView.getResources(), drawable, null);
                    rtv.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    rtv.setCompoundDrawablePadding(NewsCommonUtils.dp2px(2));
                }

                CharSequence text = count;
                Resources resources = rtv.getResources();
                String suffix = resources.getString(countEnum.suffix());
                if (!TextUtils.isEmpty(suffix)) {
                    text = count + suffix;
                }
                rtv.setText(text);
            }
        }

    }

    /**
     * Override to return false to keep the play icon hidden even for items with audio.
     */
    public boolean showPlayVoice() {
        return true;
    }

    /**
     * True only when the player is playing, has an item at its current window index and that
     * item's id equals the given one; TextUtils.equals also counts two null ids as equal.
     */
    public static boolean isPlayCurrent(String id) {
        if (AudioPlayer.get().isPlay() && AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex()) != null && TextUtils.equals(AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex()).getId(), id)) {
            return true;
        }
        return false;
    }


    /**
     * Null is treated as length 0.
     */
    public static int stringLength(String s) {
        return s == null ? 0 : s.length();
    }

    /**
     * 设置视频的时间图标
     *
     * @param textView
     */
    public void setVideoTimeDrawable(TextView textView) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
        // size first; without that the icon would have empty bounds and not show.
        if (textView == null) {
            return;
        }
        Drawable itemDrawable = ResourcesCompat.getDrawable(XSBCoreApplication.getInstance().getResources(), R.mipmap.news_video_time_icon, null);
        if (itemDrawable != null) {
            itemDrawable.setBounds(0, 0, itemDrawable.getMinimumWidth(), itemDrawable.getMinimumHeight());
            textView.setCompoundDrawables(itemDrawable, null, null, null);
        }
    }

    /**
     * 设置底部各项的文字颜色
     *
     * @param data
     */
    private void updateTextColor(NewsBean data) {
        //时间和阅读数
        int color = showNewType(data) ? Color.parseColor("#9CA1A7") : itemView.getResources().getColor(R.color.news_listTitleTextColor_support);
        // The colour depends on showNewType: a fixed literal colour in the new style, the
        // news_listTitleTextColor_support resource otherwise; each of the five labels that exists
        // gets it.
        if (rtv_time != null) {
            rtv_time.setTextColor(color);
        }
        if (rtv_readNum != null) {
            rtv_readNum.setTextColor(color);
        }
        if (rtv_commentNum != null) {
            rtv_commentNum.setTextColor(color);
        }
        if (rtv_zanNum != null) {
            rtv_zanNum.setTextColor(color);
        }

        if (rtv_channel != null) {
            rtv_channel.setTextColor(color);
        }
    }


    public void setTimeText(NewsBean data) {
        // A published_at of 0 or no time view hides the time; otherwise the text is formatted per
        // style, set while the view is made visible, and then the visibility is replaced by the
        // combination of the news_list_show_time resource and showTimeTv. Example: with the
        // resource false the text is still set but the view ends GONE, so set_ll_zanShow does not
        // count it.
        if (data.published_at != 0 && rtv_time != null) {
            boolean newsListShowTime = rtv_time.getResources().getBoolean(R.bool.news_list_show_time);
            newsListShowTime = newsListShowTime && showTimeTv();
            //发布时间
            String time;
            //新样式时间转换
            if (showNewType(data)) {
                time = NewsCommonUtils.newTimeFormat(data.published_at);
            } else {
                time = NewsCommonUtils.displayTimeByMS(data.published_at);
            }
            NewsCommonUtils.setVisibility(rtv_time, View.VISIBLE).setText(time);
            NewsCommonUtils.setVisibility(rtv_time, newsListShowTime ? View.VISIBLE : View.GONE);
        } else {
            NewsCommonUtils.setVisibility(rtv_time, View.GONE);
        }
    }

    /**
     * 是否显示时间
     */
    public boolean showTimeTv() {
        // Override to return false to hide the time label for every item bound by the holder.
        return true;
    }

}
