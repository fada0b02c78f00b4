/*
 * Feeds a ListView with the user's followed ask-bar entries, where each row shows author,
 * description, title, avatar, cover image, a status badge with a countdown, and a follow label.
 * getView inflates or reuses a row, reaches its views through the ViewHolder, and fills them from
 * the entry at that position. It then attaches a click listener that opens the detail screen with
 * shared-element transitions. The caller's list is kept by reference and read on every getCount
 * and getView call.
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
import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.bean.MyAskBarFollowsBean;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusDetailActivity;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.CircleImageView;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Date;
import java.util.List;

public class MyAskBarFollowsListAdatper extends BaseAdapter {
    private Context context;
    private List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList;
    /**
     * This is the same object as context, held as an Activity because makeSceneTransitionAnimation
     * needs one.
     */
    private Activity activity;

    /**
     * The passed Context must be an Activity, because the cast throws ClassCastException for any
     * other Context, such as the application context.
     */
    public MyAskBarFollowsListAdatper(Context mainActivity, List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        this.activity = (Activity) mainActivity;
        this.context = mainActivity;
        this.myAskBarFollowsBeanList = myAskBarFollowsBeanList;
    }

    @Override
    public int getCount() {
        return myAskBarFollowsBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return myAskBarFollowsBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so an entry's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder ;
        // A null view means there is no row to recycle. Otherwise the holder stored as the tag is
        // reused, so each view below must be written on every call to overwrite what the previous
        // entry left there.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_followslist_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyAskBarFollowsBean.ListEntity listEntity = myAskBarFollowsBeanList.get(i);
        holder.tvAskbarAuthorName.setText(listEntity.getAuthorName());
        holder.tvAskbarJob.setText(listEntity.getAuthorDesc());
        holder.tvAskbarTitle.setText(listEntity.getTitle());
        // A blank avatar URL first clears any pending Glide load on the reused view, so a late
        // load for an earlier entry cannot replace the default head shown here.
        if (!StringUtils.isBlank(listEntity.getAuthorFace())){
            Glide.with(context).asBitmap().load(listEntity.getAuthorFace()).placeholder(R.drawable.me_icon_head).into(holder.loginHeadLeft);
        } else {
            Glide.with(context).clear(holder.loginHeadLeft);
            holder.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }
        // The cover image follows the same pattern: loads cross-fade and center-crop, and a blank
        // URL clears the view and shows the default image.
        if (!StringUtils.isBlank(listEntity.getImgUrl())){
            Glide.with(context).
                    load(listEntity.getImgUrl()).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    centerCrop().
                    placeholder(R.drawable.new_list_nomal_item_image_ad).
                    into(holder.imgAskbarImage);
        } else {
            Glide.with(context).clear(holder.imgAskbarImage);
            holder.imgAskbarImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
        }

        // Example: with begin 10:00 and end 12:00 on one day, now 09:30 gives pre-start with a
        // countdown to 10:00. Now 11:00 gives starting with a countdown to 12:00, and now 12:00 or
        // later gives ended.
        Date dateNow = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        Date beginTime = DateUtils.str2Date(listEntity.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.str2Date(listEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Status and time are written from the times only when both parse and end is strictly
        // after begin; otherwise they are cleared.
        if (beginTime != null && endTime != null && endTime.after(beginTime)) {
            // A current time equal to begin counts as started, and one equal to end counts as
            // ended.
            if (dateNow.before(beginTime)) {
                // The countdown runs from now to begin and is inserted into the start-time string
                // resource.
                String s2 = DateUtils.compressDataTimeForAskBar(dateNow, beginTime);
                holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), s2));
                holder.tvAskbarTime.setVisibility(View.VISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
            } else if (!dateNow.before(beginTime) && dateNow.before(endTime)) {
                String s = DateUtils.compressDataTimeForAskBar(dateNow, endTime);
                holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), s));
                holder.tvAskbarTime.setVisibility(View.VISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
            } else if (!dateNow.before(endTime)) {
                DateUtils.compressDataTimeForAskBar(dateNow, endTime);
                holder.tvAskbarTime.setText("");
                // INVISIBLE keeps the time view's layout space. The emptied text also makes the
                // askbar_time extra empty when the row is clicked.
                holder.tvAskbarTime.setVisibility(View.INVISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            }

        } else {
            holder.tvAskbarTime.setText("");
            holder.tvAskbarTime.setVisibility(View.INVISIBLE);
            // Resource 0 removes the badge background, so a reused row shows no leftover badge for
            // entries with missing or inverted times.
            holder.tvAskbarStatus.setBackgroundResource(0);
            holder.tvAskbarStatus.setText("");
        }
        Loger.i("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + listEntity.getIsFollow());
        // An isFollow of 1 shows the followed label, and any other value shows the follow label.
        // Background and text color are reset on every bind because the row may be reused.
        holder.tvAskbarAskFollow.setText(listEntity.getIsFollow()==1?context.getResources().getString(R.string.askbar_followed):
                context.getResources().getString(R.string.askbar_follow));
        holder.tvAskbarAskFollow.setBackgroundResource(R.drawable.shape_askbar_follow_btn_normal);
        holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // A new listener replaces the previous one on every bind. It captures this call's holder
        // and entry, so a click acts on the entry currently shown in the row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the four row views is paired with a transition name from string
                // resources, and the detail screen animates views with matching names.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        Pair.create((View) holder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                        Pair.create((View) holder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                        Pair.create((View) holder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                        Pair.create((View) holder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4)));
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", listEntity.getTitle());
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", listEntity.getAid());
                bundle.putString("article_type", String.valueOf(101));
                // The time extra is read from the view, so it carries the countdown text for
                // pre-start and running entries and is empty otherwise.
                bundle.putString("askbar_time", holder.tvAskbarTime.getText().toString());
                // Concatenating with an empty string turns a null URL into the text "null".
                bundle.putString("imageTopPathUrl", "" + listEntity.getImgUrl());
                bundle.putString("imageAuthorPathUrl", "" + listEntity.getAuthorFace());
                intent.putExtras(bundle);
                // startActivity with an options bundle exists only from API 16, so older devices
                // open the detail screen without the transition.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, options.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }


    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder class, which assigns
     * them directly, so they must stay non-private.
     */
    static class ViewHolder {

        @Bind(R.id.tv_askbar_author_name)
        TypefaceTextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TypefaceTextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_status)
        TypefaceTextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TypefaceTextView    tvAskbarTitle;
        @Bind(R.id.tv_askbar_ask_follow)
        TypefaceTextView    tvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
