/*
 * Feeds a ListView of live-feed entries and gives each row one of four layouts according to how
 * many pictures the entry carries: none, one, two, or a grid for three or more. getItemViewType
 * classifies the entry. getView then inflates or reuses the matching layout, keeps its
 * ButterKnife-bound holder in the view tag, and fills in the name, relative time, text, avatar,
 * pictures and video cover with Glide. getAttachmentsUrl turns an entry's picture list into the
 * URL list that every gallery tap passes to ImageGalleryActivity, and that the nested grid adapter
 * displays. setDataList swaps the backing list and triggers a rebind.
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
import com.calnovex.cms.ReaderApplication;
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

public class DetailLivingListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to make Glide requests, to copy text and to start the gallery and
     * video activities.
     */
    private Context mContext;
    /**
     * May be null. getCount then reports 0, so the ListView asks for no rows and never reaches the
     * methods that index this list without a null check.
     */
    private ArrayList<LivingResponse.MainEntity> mDataList;
    /**
     * Must equal the number of TYPE_ constants. ListView's recycler keeps one scrap pool per type
     * and requires every getItemViewType result to lie between 0 and VIEW_COUNTER - 1.
     */
    final int VIEW_COUNTER = 4;
    /**
     * TYPE_0 to TYPE_3 are the row kinds: no pictures, exactly one, exactly two, and three or more
     * shown in a grid. Both switches in getView branch on them to pick the layout and the holder.
     */
    final int TYPE_0 = 0;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    final int TYPE_3 = 3;
    /**
     * Holds only the most recent getItemViewType result. getView declares its own local with the
     * same name and never reads this field.
     */
    private int type;

    /**
     * Keeps the passed list itself rather than a copy; a null or empty list yields no rows.
     */
    public DetailLivingListAdapter(Context context, ArrayList<LivingResponse.MainEntity> list) {
        mContext = context;
        mDataList = list;
    }

    /**
     * Replaces the list reference, then notifyDataSetChanged makes the ListView re-read getCount
     * and rebind its visible rows from the new entries.
     */
    public void setDataList(ArrayList<LivingResponse.MainEntity> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when there is no list. With a list present, an out-of-range position
        // throws from ArrayList.get.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setDataList calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    /**
     * Classifies the entry by the size of its pics list. Size 1 gives TYPE_1, size 2 gives TYPE_2,
     * and three or more give TYPE_3. Size 0, a null pics list or null attachments give TYPE_0. For
     * example, an entry with four pictures gets TYPE_3 and is drawn in the grid layout. getView
     * relies on this result to index pics without further checks.
     */
    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments();
        if (attachmentsEntity != null && attachmentsEntity.getPics() != null) {
            int length = attachmentsEntity.getPics().size();
            if (length == 1) {
                type = TYPE_1;
            } else if (length == 2) {
                type = TYPE_2;
            } else if (length > 2) {
                type = TYPE_3;
            } else {
                type = TYPE_0;
            }
        } else {
            type = TYPE_0;
        }
        return type;
    }

    /**
     * Resolves the row type, then either inflates a fresh layout or reuses convertView's tagged
     * holder, and finally fills the holder from the entry at position. Every branch resets the
     * name, time, text, avatar and video-frame visibility on each call, because a recycled row
     * still shows its previous entry.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type gets assigned below. The other three stay null, and
        // the fill switch touches only the one that matches type.
        ViewNoPicHolder noPicHolder = null;
        ViewOnePicHolder onePicHolder = null;
        ViewTwoPicsHolder twoPicsHolder = null;
        ViewGridHolder gridHolder = null;
        int type = getItemViewType(position);
        // A view with no tag is treated like a missing view, and a new layout is inflated.
        // ListView hands back only views of the same type because of getViewTypeCount and
        // getItemViewType, so each cast in the else branch matches the holder stored for that
        // type.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case TYPE_0:
                    // Inflated with a null parent. The holder's constructor binds every annotated
                    // id and throws if the layout lacks one.
                    convertView = View.inflate(mContext, R.layout.living_list_item_no_pic, null);
                    noPicHolder = new ViewNoPicHolder(convertView);
                    convertView.setTag(noPicHolder);
                    break;
                case TYPE_1:
                    convertView = View.inflate(mContext, R.layout.living_list_item_1pic, null);
                    onePicHolder = new ViewOnePicHolder(convertView);
                    convertView.setTag(onePicHolder);
                    break;
                case TYPE_2:
                    convertView = View.inflate(mContext, R.layout.living_list_item_2pics, null);
                    twoPicsHolder = new ViewTwoPicsHolder(convertView);
                    convertView.setTag(twoPicsHolder);
                    break;
                case TYPE_3:
                    convertView = View.inflate(mContext, R.layout.living_list_item_grid, null);
                    gridHolder = new ViewGridHolder(convertView);
                    convertView.setTag(gridHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_0:
                    noPicHolder = (ViewNoPicHolder) convertView.getTag();
                    break;
                case TYPE_1:
                    onePicHolder = (ViewOnePicHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    twoPicsHolder = (ViewTwoPicsHolder) convertView.getTag();
                    break;
                case TYPE_3:
                    gridHolder = (ViewGridHolder) convertView.getTag();
                    break;
            }
        }
        // Final because the click listeners created below capture it and read it when tapped.
        final LivingResponse.MainEntity seeLiving = mDataList.get(position);
        // Built once per bind and captured by the gallery listeners. It is never null, only
        // possibly empty.
        final ArrayList<String> mUrls = getAttachmentsUrl(position);
        // Can be null only for TYPE_0 rows; the video checks below test for null before reading
        // it.
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = seeLiving.getAttachments();
        switch (type) {
            case TYPE_0:
                // getUserType returns an empty string for user types other than 0, 1 and 2, so
                // only the name is shown.
                noPicHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                noPicHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                noPicHolder.livingListItemContent.setText(seeLiving.getContent());
                // A new copy listener is made on each bind with this entry's text, so a recycled
                // row copies the current entry rather than an earlier one.
                noPicHolder.livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                // A blank faceUrl falls back to the default avatar resource. Setting that resource
                // explicitly replaces whatever avatar the recycled row was showing.
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(noPicHolder.livingListItemHead);
                } else {
                    noPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The video frame appears only when the entry has at least one video and at least
                // one video cover. For example, one video with an empty videoPics list hides the
                // frame with GONE.
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0|| attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Loger.i("videopic", "videopic:" + attachmentsEntity.getVideoPics());
                    // Only the first cover is used. A blank first cover skips loading and falls
                    // through to the static background.
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext).load("" + attachmentsEntity.getVideoPics().get(0).toString()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().
                                placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.ALL).into(noPicHolder.livingListItemVideo);
                    } else {
                        // Clearing cancels any Glide request still tied to this recycled
                        // ImageView, so a late load cannot replace the fallback background set
                        // next.
                        Glide.with(mContext).clear(noPicHolder.livingListItemVideo);
                        noPicHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                }
                // The handler reads the entry's first video URL at tap time, so attachments and at
                // least one video must exist when the tap arrives.
                noPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            //如果不支持Tbs视频播放，则调用自定义的播放界面
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            // Cuts off anything before the first "http", so "xyhttpzz" becomes
                            // "httpzz". A string with no "http" gives indexOf -1, which Math.max
                            // clamps to 0, and the whole string is passed unchanged.
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_1:
                // Same name, time, text, avatar and video handling as the no-picture row, plus one
                // picture slot.
                onePicHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                onePicHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                onePicHolder.livingListItemContent.setText(seeLiving.getContent());
                onePicHolder.livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                onePicHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(onePicHolder.livingListItemHead);
                } else {
                    onePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // TYPE_1 guarantees that attachments and pics are non-null and hold exactly one
                // element, so get(0) cannot fail here.
                String picUrl = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(picUrl)) {
                    // Only an exact ".gif" or ".GIF" suffix takes the animated path. A suffix such
                    // as ".Gif" is loaded as a still image with cross-fade and centre crop.
                    if (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) {
                        // asGif keeps the animation, and DATA caches only the fetched source
                        // bytes, not a resized result.
                        Glide.with(mContext).asGif().load(picUrl)
                                .placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.DATA).into(onePicHolder.livingListItemPic1);
                    } else {
                        Glide.with(mContext).load("" + picUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.ALL).into(onePicHolder.livingListItemPic1);
                    }
                } else {
                    // A blank URL shows a fixed background image instead of starting a load.
                    onePicHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }
                // Opens the gallery on the entry's full picture list, starting at index 0. If the
                // list is empty, the tap does nothing.
                onePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls == null || mUrls.size() <= 0)
                            return;
                        Intent i = new Intent(mContext, ImageGalleryActivity.class);
                        // The gallery receives the URL list under "urls" and the start index under
                        // "position".
                        i.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", mUrls.size() + "");
                        i.putExtra("position", 0);
                        mContext.startActivity(i);
                    }
                });
                //Video事件处理
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    // Same rule as the no-picture row: the frame needs at least one video and at
                    // least one cover to be shown.
                    onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext).load("" + attachmentsEntity.getVideoPics().get(0).toString()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().
                                placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.ALL).into(onePicHolder.livingListItemVideo);
                    } else {
                        Glide.with(mContext).clear(onePicHolder.livingListItemVideo);
                        onePicHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                }
                // Same player choice and URL trimming as the no-picture row.
                onePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            //如果不支持Tbs视频播放，则调用自定义的播放界面
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_2:
                // Same shared fields as the other row kinds, plus two picture slots, each with its
                // own gallery start index.
                twoPicsHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                twoPicsHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                twoPicsHolder.livingListItemContent.setText(seeLiving.getContent());
                twoPicsHolder.livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoPicsHolder.livingListItemHead);
                } else {
                    twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // TYPE_2 guarantees exactly two pictures, so both index 0 and index 1 exist.
                String picUrl1 = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(picUrl1)) {
                    if (picUrl1.endsWith(".gif") || picUrl1.endsWith(".GIF")) {
                        Glide.with(mContext).asGif().load(picUrl1)
                                .placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.DATA).into(twoPicsHolder.livingListItemPic1);
                    } else {
                        Glide.with(mContext).load("" + picUrl1).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoPicsHolder.livingListItemPic1);
                    }
                } else {
                    twoPicsHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }

                // The second slot uses the smaller placeholder and caches GIFs with ALL rather
                // than DATA, unlike the first slot.
                String picUrl2 = seeLiving.getAttachments().getPics().get(1);
                if (!StringUtils.isBlank(picUrl2)) {
                    if (picUrl2.endsWith(".gif") || picUrl2.endsWith(".GIF")) {
                        Glide.with(mContext).asGif().load(picUrl2)
                                .placeholder(R.drawable.new_list_nomal_item_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoPicsHolder.livingListItemPic2);
                    } else {
                        Glide.with(mContext).load("" + picUrl2).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.drawable.new_list_nomal_item_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoPicsHolder.livingListItemPic2);
                    }
                } else {
                    twoPicsHolder.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }
                twoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls == null || mUrls.size() <= 0)
                            return;
                        Intent i = new Intent(mContext, ImageGalleryActivity.class);
                        i.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", mUrls.size() + "");
                        i.putExtra("position", 0);
                        mContext.startActivity(i);
                    }
                });
                // Opens the same URL list at index 1, the second picture.
                twoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls == null || mUrls.size() <= 0)
                            return;
                        Intent i = new Intent(mContext, ImageGalleryActivity.class);
                        i.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", mUrls.size() + "");
                        i.putExtra("position", 1);
                        mContext.startActivity(i);
                    }
                });
                //Video事件处理
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    // The frame is shown only when both a video and a cover exist. The cover
                    // placeholder for this row kind is the smaller image.
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext).load("" + attachmentsEntity.getVideoPics().get(0).toString()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().
                                placeholder(R.drawable.new_list_nomal_item_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoPicsHolder.livingListItemVideo);
                    } else {
                        Glide.with(mContext).clear(twoPicsHolder.livingListItemVideo);
                        twoPicsHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                }
                // Same player choice and URL trimming as the other row kinds.
                twoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            //如果不支持Tbs视频播放，则调用自定义的播放界面
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_3:
                // Grid rows display their pictures through a nested adapter instead of fixed
                // slots.
                gridHolder.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                gridHolder.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                gridHolder.livingListItemContent.setText(seeLiving.getContent());
                gridHolder.livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                gridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // A new grid adapter is built on each bind from a fresh URL list, separate from
                // mUrls, so a recycled grid row never keeps the earlier entry's pictures.
                gridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(mContext, getAttachmentsUrl(position)));
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(gridHolder.livingListItemHead);
                } else {
                    gridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The listener's own position parameter shadows the row position, so the gallery
                // opens at the tapped cell; tapping the third cell passes 2.
                gridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mUrls == null || mUrls.size() <= 0)
                            return;
                        Intent i = new Intent(mContext, ImageGalleryActivity.class);
                        i.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", mUrls.size() + "");
                        i.putExtra("position", position);
                        mContext.startActivity(i);
                    }
                });
                //Video事件处理
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    // Same video-frame rule as the other row kinds.
                    gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    gridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext).load("" + attachmentsEntity.getVideoPics().get(0).toString()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().
                                placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.ALL).into(gridHolder.livingListItemVideo);
                    } else {
                        Glide.with(mContext).clear(gridHolder.livingListItemVideo);
                        gridHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                }
                // Same player choice and URL trimming as the other row kinds.
                gridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        if (TbsVideo.canUseTbsPlayer(mContext)) {
                            TbsVideo.openVideo(mContext, url);
                        } else {
                            //如果不支持Tbs视频播放，则调用自定义的播放界面
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", url.substring(Math.max(0, url.indexOf("http"))));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }

        // The returned view carries its holder as its tag, so a later call can reuse it.
        return convertView;
    }

    /**
     * Copies the entry's picture URLs in order. add(i, url) with i counting up from 0 appends, so
     * [a, b, c] yields [a, b, c]. Missing attachments or pics give an empty list, never null, and
     * getView and LivingGridImageAdapter.getCount depend on that.
     */
    public ArrayList<String> getAttachmentsUrl(int position) {
        ArrayList<String> urls = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments();
        if (attachmentsEntity != null) {
            if (attachmentsEntity.getPics() != null) {
                for (int i = 0; i < attachmentsEntity.getPics().size(); i++) {
                    String url = attachmentsEntity.getPics().get(i);
                    Loger.i("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                    urls.add(i, url);
                }
            }
        }
        return urls;
    }

    /**
     * Returns the label shown before the user name for types 0, 1 and 2. Any other value returns
     * an empty string.
     */
    private String getUserType(int userType) {
        // Starts empty so that unmatched types return it unchanged. The labels come from the
        // application's resources, not from mContext.
        String userTypeStr = "";
        switch (userType) {
            case 0:
                userTypeStr = ReaderApplication.getInstace().getResources().getString(R.string.detail_jiabing);
                break;
            case 1:
                userTypeStr = ReaderApplication.getInstace().getResources().getString(R.string.detail_zhuchiren);
                break;
            case 2:
                userTypeStr = ReaderApplication.getInstace().getResources().getString(R.string.detail_wang);
                break;
        }
        return userTypeStr;
    }

    /**
     * Builds the picture list with ".2" appended to each URL, so "p.jpg" becomes "p.jpg.2". Unlike
     * getAttachmentsUrl, it does no null checks, so an entry without attachments or pics throws
     * NullPointerException.
     */
    public ArrayList<String> getAttachmentsUrl2(int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < mDataList.get(position).getAttachments().getPics().size(); i++) {
            urls.add(i, mDataList.get(position).getAttachments().getPics().get(i) + ".2");
        }
        return urls;
    }

    /**
     * Long-press handler that passes a row's text to StringUtils.copy. The text is fixed when the
     * listener is created.
     */
    private class LivingConentCopyLisener implements View.OnLongClickListener {
        private String livingContent;

        private LivingConentCopyLisener(String livingContent) {
            this.livingContent = livingContent;
        }

        @Override
        public boolean onLongClick(View v) {
            // Copies only while the view is in the pressed state. Returning false leaves the long
            // click unconsumed, so the view's own long-click handling still runs.
            if (v.isPressed()) {
                StringUtils.copy(mContext, livingContent);
            }
            return false;
        }
    }

    /**
     * Shows one image per URL in a grid row. Being non-static, it is created from getView through
     * the outer instance, and its own context field shadows the outer one.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Must not be null because getCount reads its size. getView always passes a list built by
         * getAttachmentsUrl.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Passing parent with false gives the cell layout parameters from the grid but
                // leaves attaching the cell to the grid.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String url = dataListUrls.get(position);
            if (!StringUtils.isBlank(url)) {
                // Uses the same exact-suffix GIF test as the list rows. GIFs are cached with DATA
                // and shown without cross-fade.
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.new_list_nomal_item_image_square).into(viewHolder.rowGridviewImageview);
                } else {
                    Glide.with(mContext).load("" + url).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.new_list_nomal_item_image_square).into(viewHolder.rowGridviewImageview);
                }
            }
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return dataListUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds both image views through ButterKnife, so the item_grid_img layout must contain
         * both ids or the constructor throws.
         */
        class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holder for rows without pictures. Its layout must contain every bound id, and the same ids
     * recur in the other holders, so the fill code reads alike across the row kinds.
     */
    static class ViewNoPicHolder {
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

        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for single-picture rows: the shared row views plus one picture slot, all required in
     * living_list_item_1pic.
     */
    static class ViewOnePicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        TypefaceTextViewInCircle livingListItemContent;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for two-picture rows: the shared row views plus two picture slots, all required in
     * living_list_item_2pics.
     */
    static class ViewTwoPicsHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        TypefaceTextViewInCircle livingListItemContent;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for rows with three or more pictures, where the pictures sit in a non-scrolling grid
     * fed by LivingGridImageAdapter.
     */
    static class ViewGridHolder {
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
}
