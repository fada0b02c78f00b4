/*
 * A ListView adapter for ask-bar entries. getView reuses rows through a ViewHolder stored in each
 * row's tag. It fills in text, loads images with Glide and picks a status badge by comparing the
 * entry's begin and end times with the current time. It also attaches two click handlers: the
 * follow button either delegates to AskBarFollowListener or, when the user is not logged in, opens
 * the login screen. A row click either opens the detail screen with a shared-element transition or
 * passes a field map to ActivityUtils.dealAsk. An askbarType of 0 turns on the counts, the follow
 * button and the detail navigation.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusDetailActivity;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.home.model.AskBarListResponse;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AskBarPlusAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    private AskBarFollowListener askBarFollowListener;
    /**
     * Holds the list passed in by reference, without copying it. getCount and getView read it
     * directly, so it has to be non-null.
     */
    private ArrayList<AskBarListResponse.ListEntity> listEntityList = new ArrayList<>();
    private String columName;

    public AskBarPlusAdapter(Activity activity, Context context, AskBarFollowListener askBarFollowListener, ArrayList<AskBarListResponse.ListEntity> listEntityList, String columName) {
        this.activity = activity;
        this.context = context;
        this.askBarFollowListener = askBarFollowListener;
        this.listEntityList = listEntityList;
        this.columName = columName;
    }

    public void setDataList(ArrayList<AskBarListResponse.ListEntity> list) {
        listEntityList = list;
        // Invalidation tells the ListView the old data is no longer valid, so it redraws from the
        // new list.
        notifyDataSetInvalidated();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds a holder only for a new row. A recycled row reuses the holder kept in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.askbar_column_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AskBarListResponse.ListEntity listEntity = listEntityList.get(position);

        viewHolder.tvAskbarAuthorName.setText(listEntity.getAuthorName());
        viewHolder.tvAskbarJob.setText(listEntity.getAuthorTitle());
        viewHolder.tvAskbarTitle.setText(listEntity.getTitle());

        // A blank tag hides the tag label, so a recycled row does not show the previous item's
        // tag.
        if (!StringUtils.isBlank(listEntity.getTag())) {
            viewHolder.tvAskbarTag.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarTag.setText(listEntity.getTag());
        } else {
            viewHolder.tvAskbarTag.setVisibility(View.GONE);
        }

        // The follow and ask counts appear only for askbarType 0. Each count is turned into a
        // string before it goes into the format.
        if (listEntity.getAskbarType() == 0) {
            viewHolder.tvAskbarFollowCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarAskCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarFollowCount.setText(String.format(this.context.getResources().getString(R.string.askbar_follow_count), "" + listEntity.getInterestCount()));
            viewHolder.tvAskbarAskCount.setText(String.format(this.context.getResources().getString(R.string.askbar_ask_count), "" + listEntity.getAskCount()));
        } else {
            viewHolder.tvAskbarFollowCount.setVisibility(View.GONE);
            viewHolder.tvAskbarAskCount.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(listEntity.getAuthorFace())) {
            // With no avatar address the default head icon is set directly instead of being
            // loaded.
            Glide.with(context).asBitmap().load("" + listEntity.getAuthorFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(viewHolder.loginHeadLeft);
        } else {
            viewHolder.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }
        if (!StringUtils.isBlank(listEntity.getImgUrl())) {
            Glide.with(context).load("" + listEntity.getImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_ad).into(viewHolder.imgAskbarImage);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view. Otherwise a
            // finished earlier request could overwrite the default image set next.
            Glide.with(context).clear(viewHolder.imgAskbarImage);
            viewHolder.imgAskbarImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
        }

        // 当前时间和开始时间比较
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        // Both times are parsed with the "yyyy-MM-dd HH:mm:ss" pattern. If either is null the
        // badge is hidden and the time label is not updated. The badge shows only when end is
        // after start.
        Date startTime = DateUtils.str2Date(listEntity.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.str2Date(listEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        String time = null;
        if (startTime == null || endTime == null) {
            viewHolder.tvAskbarStatus.setVisibility(View.GONE);
        } else {
            viewHolder.tvAskbarStatus.setVisibility(endTime.after(startTime) ? View.VISIBLE : View.GONE);
            if (endTime.after(startTime)) {
                // Example with start 10:00 and end 12:00: at 09:00 the badge reads pre-start, at
                // 11:00 it reads starting, and at 13:00 it reads ended. At exactly 10:00 or 12:00
                // no branch matches, so the badge keeps the text and background the row already
                // had.
                if (currentTime.before(startTime)) {
                    time = DateUtils.compressDataTimeForAskBar(currentTime, startTime);
                    // The time label stays hidden, but its text is still set because the row click
                    // reads it into the "askbar_time" extra.
                    viewHolder.tvAskbarTime.setText(String.format(this.context.getResources().getString(R.string.askbar_start_time), time));
                    viewHolder.tvAskbarTime.setVisibility(View.GONE);
                    viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                    viewHolder.tvAskbarStatus.setText(this.context.getResources().getString(R.string.askbar_status_pre_start));
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    // 正在进行中
                    time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                    viewHolder.tvAskbarTime.setText(String.format(this.context.getResources().getString(R.string.askbar_end_time), time));
                    viewHolder.tvAskbarTime.setVisibility(View.GONE);
                    viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                    viewHolder.tvAskbarStatus.setText(this.context.getResources().getString(R.string.askbar_status_starting));
                } else if (currentTime.after(endTime)) {
                    // After the end only the ended badge is set; the time label text is
                    // cleared here.
                    time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                    viewHolder.tvAskbarTime.setText("");
                    viewHolder.tvAskbarTime.setVisibility(View.GONE);
                    viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                    viewHolder.tvAskbarStatus.setText(this.context.getResources().getString(R.string.askbar_status_end));
                }
            }
        }

        Loger.i("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + listEntity.getIsFollow());
        if (listEntity.getAskbarType() == 0) {
            viewHolder.tvAskbarAskFollow.setVisibility(View.VISIBLE);
            // An isFollow of 1 shows the followed text. Any other value shows the follow text.
            viewHolder.tvAskbarAskFollow.setText(listEntity.getIsFollow() == 1 ? this.context.getResources().getString(R.string.askbar_followed) : this.context.getResources().getString(R.string.askbar_follow));
        } else {
            viewHolder.tvAskbarAskFollow.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures this position's entry rather
        // than the one a recycled row last showed.
        viewHolder.tvAskbarAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReaderApplication.getInstace().isLogins) {
                    // An isFollow of 0 requests a follow (type 1), and anything else requests an
                    // unfollow (type 0). The adapter does not change isFollow itself, so the
                    // button text changes only after the data is updated and the list is redrawn.
                    if (listEntity.getIsFollow() == 0) {
                        ToastUtils.showShort(AskBarPlusAdapter.this.context, AskBarPlusAdapter.this.context.getResources().getString(R.string.askbar_follow));
                        askBarFollowListener.askBarfollow(listEntity.getAid(), listEntity.getAuthorID(), 1);
                    } else {
                        askBarFollowListener.askBarfollow(listEntity.getAid(), listEntity.getAuthorID(), 0);
                        ToastUtils.showShort(AskBarPlusAdapter.this.context, AskBarPlusAdapter.this.context.getResources().getString(R.string.askbar_un_follow));
                    }
                } else {
                    // When the user is not logged in, the login screen opens with the
                    // isAskBarLogin flag set, and nothing is sent to the listener.
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtils.showShort(context, context.getResources().getString(R.string.please_login));
                }
            }
        });

        // A final copy of the holder so the click handler below can reach this row's views.
        final ViewHolder holder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listEntity.getAskbarType() == 0) {
                    ActivityOptionsCompat options;
                    // Pairs four row views with transition names from resources. The detail
                    // screen's views need the same names for the animation to link them.
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) holder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)), Pair.create((View) holder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)), Pair.create((View) holder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)), Pair.create((View) holder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4)));
                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", listEntity.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", listEntity.getAid());
                    bundle.putString("article_type", String.valueOf(101));
                    bundle.putString("columnFullName", columName);
                    // Holds the start or end phrase set above, or an empty string after the end.
                    // The label is read here even though it is hidden.
                    bundle.putString("askbar_time", holder.tvAskbarTime.getText().toString());//这个时间是开始时间或者结束时间
                    bundle.putString("imageTopPathUrl", "" + listEntity.getImgUrl());
                    bundle.putString("imageAuthorPathUrl", "" + listEntity.getAuthorFace());
                    intent.putExtras(bundle);
                    // startActivity with an options bundle exists from API 16. Older devices open
                    // the detail screen without the transition.
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    Loger.i("getAskBarColumnListDataBefore", "-getAskBarColumnListDataBefore-" + GsonUtils.object2String(listEntity));
                    // Every value is passed as a string. A null object field becomes the text
                    // "null".
                    HashMap<String, String> thisMap = new HashMap<String, String>();
                    thisMap.put("fileID", String.valueOf(listEntity.getAid()));
                    thisMap.put("title", String.valueOf(listEntity.getTitle()));
                    thisMap.put("abstract", String.valueOf(listEntity.getAbstractStr()));
                    thisMap.put("countDiscuss", String.valueOf(listEntity.getCountDiscuss()));
                    thisMap.put("discussClosed", String.valueOf(listEntity.getDiscussClosed()));
                    thisMap.put("countPraise", String.valueOf(listEntity.getCountPraise()));
                    Loger.i("getAskBarColumnListDataBefore", "-getAskBarColumnListDataBefore-" + thisMap);
                    ActivityUtils.dealAsk(AskBarPlusAdapter.this.context, thisMap);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, bound by ButterKnife in the constructor, so getView does not look
     * them up again for a recycled row.
     */
    static class ViewHolder {
        @Bind(R.id.tv_askbar_author_name)
        TextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_status)
        TextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_tag)
        TextView tvAskbarTag;
        @Bind(R.id.tv_askbar_follow_count)
        TextView tvAskbarFollowCount;
        @Bind(R.id.tv_askbar_ask_count)
        TextView tvAskbarAskCount;
        @Bind(R.id.tv_askbar_ask_follow)
        TextView tvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AskBarFollowListener {
        /**
         * The adapter passes 1 to follow and 0 to unfollow, along with the entry's aid and author
         * id.
         */
        void askBarfollow(int aid, int authorID, int type);
    }

}
