/*
 * Shows a list of live-post entries through a BaseAdapter and picks one of four row layouts by how
 * many pictures an entry carries. getItemViewType maps the picture count to a type. getView then
 * inflates or reuses the matching layout and holder, fills in the author label, relative time,
 * text, avatar, pictures and optional video thumbnail, and sets click handlers. A picture click
 * opens ImageGalleryActivity with the entry's full URL list and the tapped index. A video click
 * opens the TbsVideo player or falls back to VideoViewActivity. Entries with three or more
 * pictures fill a nested grid adapter from getAttachmentsUrl.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.tencent.smtt.sdk.TbsVideo;
import com.calnovex.cms.activity.VideoViewActivity;
import com.calnovex.cms.newsdetail.ImageGalleryActivity;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.multiplechoicealbun.ui.NoScrollGridView;
import com.calnovex.cms.view.CircleImageView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

public class DetailLivingPicListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference. getCount and getItem tolerate null, but
     * getItemViewType, getView and both URL helpers index into it directly, so they assume a
     * non-null list and a position in range.
     */
    private ArrayList<LivingResponse.MainEntity> mDataList;
    /**
     * Written on every getItemViewType call and returned right away. getView declares a local of
     * the same name and never reads this field.
     */
    private int type;

    /**
     * Must equal the number of distinct values getItemViewType can return, which are 0 through 3.
     * The list recycles rows only by type indexes below this count.
     */
    final int VIEW_COUNTER = 4;

    /**
     * These ids serve both as recycling type indexes and as switch labels in getView, so they must
     * stay distinct and within 0..3.
     */
    final int TYPE_0 = 0;//一条状态0图
    final int TYPE_1 = 1;//一条状态1图
    final int TYPE_2 = 2;//一条状态2图
    final int TYPE_3 = 3;//一条状态多图

    public DetailLivingPicListAdapter(Context context, ArrayList<LivingResponse.MainEntity> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the list asks again for its
     * count and rows. If the old list is changed in place, this adapter still has to be notified.
     */
    public void setDataList(ArrayList<LivingResponse.MainEntity> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before data arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;//一共四种type
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the size of the pics list. Null attachments, a null pics list
        // or an empty list give TYPE_0; one picture gives TYPE_1; two give TYPE_2; anything above
        // two, such as 5, gives TYPE_3. Videos do not affect the type. getView relies on TYPE_1
        // having a pics entry at index 0 and TYPE_2 having entries at 0 and 1.
        LivingResponse.MainEntity.AttachmentsEntity attachments = this.mDataList.get(position).getAttachments();
        if (attachments == null || attachments.getPics() == null) {
            type = TYPE_0;
        } else {
            int tempCounter = attachments.getPics().size();//获取多少图
            if (tempCounter == 1) {
                type = TYPE_1;
            } else if (tempCounter == 2) {
                type = TYPE_2;
            } else if (tempCounter > 2) {
                type = TYPE_3;
            } else {
                type = TYPE_0;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches this row's type is assigned below. The other holders stay
        // null, and the fill switch for that type never touches them.
        ViewNoPicHolder noPicHolder = null;
        ViewOnePicHolder onePicHolder = null;
        ViewTwoPicsHolder twoPicsHolder = null;
        ViewGridHolder gridHolder = null;
        int type = getItemViewType(position);
        // A fresh row is inflated when there is no view to reuse or the offered view has no holder
        // tag. Otherwise the tag is cast according to the type. That cast holds because the list
        // only hands back a convertView recycled under the same type index that getItemViewType
        // returned.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case TYPE_0://0图
                    // The tag set right after inflation is what the reuse branch later reads. The
                    // holder constructor has already bound the layout's views by then.
                    convertView = View.inflate(mContext, R.layout.living_list_item_no_picpic, null);
                    noPicHolder = new ViewNoPicHolder(convertView);
                    convertView.setTag(noPicHolder);
                    break;
                case TYPE_1://1图
                    convertView = View.inflate(mContext, R.layout.living_list_item_pic1pic, null);
                    onePicHolder = new ViewOnePicHolder(convertView);
                    convertView.setTag(onePicHolder);
                    break;
                case TYPE_2://2图
                    convertView = View.inflate(mContext, R.layout.living_list_item_pic2pics, null);
                    twoPicsHolder = new ViewTwoPicsHolder(convertView);
                    convertView.setTag(twoPicsHolder);
                    break;
                case TYPE_3://多图
                    //3图及以上
                    convertView = View.inflate(mContext, R.layout.living_list_item_picgrid, null);
                    gridHolder = new ViewGridHolder(convertView);
                    convertView.setTag(gridHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_0:
                    //0图
                    noPicHolder = (ViewNoPicHolder) convertView.getTag();
                    break;
                case TYPE_1:
                    //1图
                    onePicHolder = (ViewOnePicHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    //2图
                    twoPicsHolder = (ViewTwoPicsHolder) convertView.getTag();
                    break;
                case TYPE_3:
                    //3图及以上
                    gridHolder = (ViewGridHolder) convertView.getTag();
                    break;
            }
        }
        // getAttachmentsUrl returns a new list, which is empty rather than null when there are no
        // pictures. The click listeners below capture it, so each one opens the gallery with the
        // URLs of the entry bound at this moment.
        final LivingResponse.MainEntity seeLiving = mDataList.get(position);
        final ArrayList<String> mUrls = getAttachmentsUrl(position);//点击九宫格用

        // attachments can be null for TYPE_0 rows, which is why every video check below tests it
        // first.
        final LivingResponse.MainEntity.AttachmentsEntity attachments = seeLiving.getAttachments();

        switch (type) {
            case TYPE_0://0图
                // The name line is the role label from getUserType followed by the user name. For
                // example, user type 1 gives the host label and then the name.
                noPicHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                noPicHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                noPicHolder.livingListItemContent.setText(seeLiving.getContent());
                // A blank face URL sets the default avatar directly. Without this else branch, a
                // reused row would keep the previous author's picture. The same pattern repeats
                // for every row type.
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext)
                            .load(seeLiving.faceUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(noPicHolder.livingListItemHead);
                } else {
                    noPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //有视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
                        && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    // The video frame is shown only when both the videos list and the
                    // video-thumbnail list are non-empty. A video without a thumbnail entry, or a
                    // thumbnail without a video, hides the frame.
                    noPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Loger.i("videopic", "videopic:" + attachments.getVideoPics());
                    // A blank first thumbnail goes to the else branch. There, any Glide request
                    // still tied to this reused image view is cancelled before the fallback
                    // background is set, so an earlier row's thumbnail cannot arrive here late.
                    if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                        Glide.with(mContext)
                                .load("" + attachments.getVideoPics().get(0).toString())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(noPicHolder.livingListItemVideo);
                    } else {//没有视频bitmap
                        Glide.with(mContext).clear(noPicHolder.livingListItemVideo);
                        noPicHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {//没有视频
                    // GONE rather than INVISIBLE, so the hidden frame takes up no space in the
                    // row.
                    noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                //最后加上视频点击事件
                noPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is replaced on every bind, so a recycled row never keeps
                        // the previous entry's handler. The video URL is read from the entry only
                        // when the view is tapped.
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        // When the TbsVideo player can be used, the URL is passed unchanged.
                        // Otherwise VideoViewActivity gets the URL cut to start at the first
                        // "http": if it starts at index 4, the first four characters are dropped.
                        // A URL with no "http" gives indexOf -1, which Math.max raises to 0, so
                        // the whole URL is passed.
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_1://1图
                onePicHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                onePicHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                onePicHolder.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext)
                            .load(seeLiving.faceUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(onePicHolder.livingListItemHead);
                } else {
                    onePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Index 0 needs no bounds check because TYPE_1 is chosen only when pics holds
                // exactly one element. That element can still be blank, in which case a fixed
                // background image is shown instead.
                String pic1 = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(pic1)) {
                    // Only a literal .gif or .GIF suffix takes the animated branch, so a suffix
                    // such as .Gif goes through the first branch. The GIF branch loads with asGif,
                    // skips the cross-fade and centerCrop, and caches only the source data through
                    // DiskCacheStrategy.DATA.
                    if (!pic1.endsWith(".gif") && !pic1.endsWith(".GIF")) {
                        Glide.with(mContext)
                                .load("" + pic1)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(onePicHolder.livingListItemPic1);
                    } else {
                        Glide.with(mContext)
                                .asGif()
                                .load(pic1)
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(onePicHolder.livingListItemPic1);
                    }
                } else {//bitmap
                    // A blank picture URL sets content_view_bg_h directly, which replaces any
                    // image left over from a reused row.
                    onePicHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }
                //最后加上1图点击事件
                onePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAttachmentsUrl never returns null, so the size check is what prevents
                        // a launch when the list is empty. Tapping the single picture opens the
                        // gallery at index 0 with the whole URL list.
                        if (null != mUrls) {
                            if (mUrls.size() > 0) {
                                //可以直接启动查看大图，把集合传过去 reference:ImageGalleryActivity.class
                                Intent i = new Intent(mContext, ImageGalleryActivity.class);
                                i.putStringArrayListExtra("urls", mUrls);
                                Log.d("test", "" + mUrls.size());
                                i.putExtra("position", 0);
                                mContext.startActivity(i);
                            }
                        }
                    }
                });
                //有视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
                        && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                        Glide.with(mContext)
                                .load("" + attachments.getVideoPics().get(0).toString())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(onePicHolder.livingListItemVideo);
                    } else {//没有视频bitmap
                        Glide.with(mContext).clear(onePicHolder.livingListItemVideo);
                        onePicHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {//没有视频
                    onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                //最后加上视频点击事件
                onePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_2://2图
                twoPicsHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                twoPicsHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                twoPicsHolder.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext)
                            .load(seeLiving.faceUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(twoPicsHolder.livingListItemHead);
                } else {
                    twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // TYPE_2 is chosen only for exactly two pics, so indexes 0 and 1 both exist.
                String pic11 = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(pic11)) {
                    if (!pic11.endsWith(".gif") && !pic11.endsWith(".GIF")) {
                        Glide.with(mContext)
                                .load("" + pic11)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(twoPicsHolder.livingListItemPic1);
                    } else {
                        Glide.with(mContext)
                                .asGif()
                                .load(pic11)
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(twoPicsHolder.livingListItemPic1);
                    }
                } else {//bitmap
                    twoPicsHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }
                // The second picture uses the new_list_nomal_item_image placeholder, not the big
                // one. Unlike the first picture, it caches its GIF with DiskCacheStrategy.ALL.
                String pic12 = seeLiving.getAttachments().getPics().get(1);
                if (!StringUtils.isBlank(pic12)) {
                    if (!pic12.endsWith(".gif") && !pic12.endsWith(".GIF")) {
                        Glide.with(mContext)
                                .load("" + pic12)
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.drawable.new_list_nomal_item_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(twoPicsHolder.livingListItemPic2);
                    } else {
                        Glide.with(mContext)
                                .asGif()
                                .load(pic12)
                                .placeholder(R.drawable.new_list_nomal_item_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(twoPicsHolder.livingListItemPic2);
                    }
                } else {//bitmap
                    twoPicsHolder.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }
                //最后加上2图点击事件
                twoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each picture opens the gallery at its own index: 0 for this one and 1
                        // for the second picture.
                        if (null != mUrls) {
                            if (mUrls.size() > 0) {
                                //可以直接启动查看大图，把集合传过去 reference:ImageGalleryActivity.class
                                Intent i = new Intent(mContext, ImageGalleryActivity.class);
                                i.putStringArrayListExtra("urls", mUrls);
                                Log.d("test", "" + mUrls.size());
                                i.putExtra("position", 0);
                                mContext.startActivity(i);
                            }
                        }
                    }
                });
                //最后加上2图点击事件
                twoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mUrls) {
                            if (mUrls.size() > 0) {
                                //可以直接启动查看大图，把集合传过去 reference:ImageGalleryActivity.class
                                Intent i = new Intent(mContext, ImageGalleryActivity.class);
                                i.putStringArrayListExtra("urls", mUrls);
                                Log.d("test", "" + mUrls.size());
                                i.putExtra("position", 1);
                                mContext.startActivity(i);
                            }
                        }
                    }
                });
                //有视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
                        && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                        // This row type shows the non-big placeholder while the thumbnail loads,
                        // but falls back to the big drawable when the thumbnail URL is blank.
                        Glide.with(mContext)
                                .load("" + attachments.getVideoPics().get(0).toString())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(twoPicsHolder.livingListItemVideo);
                    } else {//没有视频bitmap
                        Glide.with(mContext).clear(twoPicsHolder.livingListItemVideo);
                        twoPicsHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {//没有视频
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                //最后加上视频点击事件
                twoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_3://多图
                // In addition to the common fields, this type fills a grid through a new
                // LivingGridImageAdapter on every bind. That adapter is built from a second
                // getAttachmentsUrl call, so its list is separate from mUrls. Gallery indexes
                // still match the grid cells because both lists are copied from the same pics in
                // the same order.
                gridHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                gridHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                gridHolder.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext)
                            .load(seeLiving.faceUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(gridHolder.livingListItemHead);
                } else {
                    gridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //设置适配器数据
                gridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(mContext, getAttachmentsUrl(position)));
                //grid最后加上图片点击事件
                gridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position here is the tapped grid cell and shadows the row position.
                        // Tapping the third cell, for example, opens the gallery at index 2 of
                        // mUrls.
                        if (null != mUrls) {
                            if (mUrls.size() > 0) {
                                Intent i = new Intent(mContext, ImageGalleryActivity.class);
                                i.putStringArrayListExtra("urls", mUrls);
                                Log.d("test", "" + mUrls.size());
                                i.putExtra("position", position);
                                mContext.startActivity(i);
                            }
                        }
                    }
                });
                //有视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
                        && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    gridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                        Glide.with(mContext)
                                .load("" + attachments.getVideoPics().get(0).toString())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(gridHolder.livingListItemVideo);
                    } else {//没有视频bitmap
                        Glide.with(mContext).clear(gridHolder.livingListItemVideo);
                        gridHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {//没有视频
                    gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                //最后加上视频点击事件
                gridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
        // getItemViewType only returns 0 to 3, so one of the inflate or reuse branches always ran
        // and convertView is never null here.
        return convertView;
    }

    /**
     * Copies the entry's picture URLs in order into a new list and logs each one. Missing
     * attachments or a null pics list give an empty list, never null. add(i, url) with i equal to
     * the current size simply appends.
     */
    public ArrayList<String> getAttachmentsUrl(int position) {
        ArrayList<String> urls = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachments = this.mDataList.get(position).getAttachments();
        if (attachments != null && attachments.getPics() != null) {
            for (int i = 0; i < attachments.getPics().size(); i++) {
                String url = attachments.getPics().get(i);
                Loger.i("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                urls.add(i, url);
            }
        }
        return urls;
    }

    /**
     * Turns the entry's user type into the prefix of the name line: 0 gives the guest label, 1 the
     * host label and 2 the web user label. Any other value returns null.
     */
    private String getUserType(int type) {
        String userType = null;
        switch (type) {
            case 0:
                userType = "嘉宾:";
                break;
            case 1:
                userType = "主持人:";
                break;
            case 2:
                userType = "网友:";
                break;
        }
        return userType;
    }

    /**
     * 给每个图片地址加上".2"的标志
     */
    public ArrayList<String> getAttachmentsUrl2(int position) {
        // This method requires the entry to have attachments with a non-null pics list, because
        // nothing is checked before indexing. Each URL gets the suffix appended, so "a.jpg"
        // becomes "a.jpg.2".
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < this.mDataList.get(position).getAttachments().getPics().size(); i++) {
            urls.add(i, this.mDataList.get(position).getAttachments().getPics().get(i) + ".2");
        }
        return urls;
    }

    //-----------0图
    static class ViewNoPicHolder {
        /**
         * The holder fields are package-private so the binder class in this package can assign
         * them. They are filled by the ButterKnife.bind call in the constructor.
         */
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        TypefaceTextViewInCircle livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        /**
         * Binding in the constructor means the holder is ready as soon as getView creates it,
         * before it is stored as the row's tag.
         */
        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //-----------1图
    static class ViewOnePicHolder {
        /**
         * Same fields as the no-picture holder, plus the single picture view.
         */
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        TypefaceTextViewInCircle livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //-----------2图
    static class ViewTwoPicsHolder {
        /**
         * Same fields as the no-picture holder, plus two picture views. Both are filled on every
         * bind.
         */
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        TypefaceTextViewInCircle livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //-----------3图及以上
    static class ViewGridHolder {
        /**
         * Same common fields, plus a grid in place of individual picture views.
         */
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        TypefaceTextViewInCircle livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;

        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 非Activity 三图及以上Adapter
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        /**
         * Shadows the outer adapter's mContext. getView passes in the same context when it creates
         * this adapter.
         */
        private Context mContext;

        /**
         * getCount, getItem and getView all assume this list is non-null, which holds when it
         * comes from getAttachmentsUrl.
         */
        public ArrayList<String> dataListUrls;

        public LivingGridImageAdapter(Context mContext, ArrayList<String> dataList) {
            this.mContext = mContext;
            this.dataListUrls = dataList;
        }

        @Override
        public int getCount() {
            return dataListUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return dataListUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Cells are inflated against the parent without being attached, so the grid's layout
            // parameters apply. The holder tag then lets later calls reuse the cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置图片
            String url = dataListUrls.get(position);
            // A blank URL loads nothing, so a reused cell keeps the image it already shows.
            if (!StringUtils.isBlank(url)) {
                // URLs ending in .gif or .GIF skip the cross-fade and cache only the source data.
                // All other URLs cross-fade in and cache everything. Neither branch applies
                // centerCrop here.
                if (!url.endsWith(".gif") && !url.endsWith(".GIF")) {
                    Glide.with(mContext)
                            .load("" + url)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.new_list_nomal_item_image_square)
                            .into(viewHolder.rowGridviewImageview);
                } else {
                    Glide.with(mContext)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.new_list_nomal_item_image_square)
                            .into(viewHolder.rowGridviewImageview);
                }
            }
            return convertView;
        }

        class ViewHolder {
            /**
             * Filled by ButterKnife.bind in the constructor. getView loads images only into
             * rowGridviewImageview.
             */
            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
