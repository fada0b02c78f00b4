/*
 * Feeds a topic column's items to a ListView with a normal and a big-image row layout, chosen per
 * item by its isBigPic flag. The items and config come either straight from the caller or from a
 * map under topiclist and topicconfig. Each row shows capped follow and participation counts with
 * config labels, the title, an image and a follow button. The follow button asks the
 * TopicFollowListener to follow or unfollow when the user is logged in, and otherwise opens
 * NewLoginActivity. Tapping the row itself opens TopicDetailActivity with a shared-element
 * transition.
 */
package com.calnovex.cms.topicPlus.adapter;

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
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.ui.TopicDetailActivity;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.RatioFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends BaseAdapter {

    private final int TYPES_NOMAL = 0;
    private final int TYPES_BIGIMG = 1;
    private ArrayList<TopicListBean.ListBean> listEntityList = new ArrayList<>();//封装列表数据
    private HashMap<String, Object> hashMap = new HashMap<>();
    private Context context;
    private Activity activity;
    private TopicListBean.ConfigBean configBean;
    /**
     * Called from each row's follow button when the user is logged in, so it must be non-null by
     * then.
     */
    private TopicFollowListener topicFollowListener;
    private String catalogID;
    private String columName;

    /**
     * This constructor takes the list and config directly, and hashMap stays an empty map. getView
     * replaces configBean from hashMap only when the map holds a config, so with this constructor
     * the passed config is used.
     */
    public TopicColumnListAdapter(Activity activity, Context context, TopicFollowListener topicFollowListener, ArrayList<TopicListBean.ListBean> listBeen,TopicListBean.ConfigBean configBean,String catalogID,String columName) {
        this.activity = activity;
        this.context = context;
        this.topicFollowListener = topicFollowListener;
        this.listEntityList =listBeen;
        this.configBean = configBean;
        this.catalogID =catalogID;
        this.columName=columName;
    }

    /**
     * When the map is null or lacks either key, the list stays empty and the config null, so no
     * rows show. Otherwise the list object in the map is used directly, not copied.
     */
    public TopicColumnListAdapter(Activity activity, Context context, TopicFollowListener topicFollowListener, HashMap<String, Object> hashMap,String catalogID,String columName) {
        this.activity = activity;
        this.context = context;
        this.topicFollowListener = topicFollowListener;
        this.hashMap = hashMap;
        if (hashMap != null && hashMap.containsKey("topiclist") && hashMap.containsKey("topicconfig")) {
            this.listEntityList = (ArrayList<TopicListBean.ListBean>) hashMap.get("topiclist");
            this.configBean = (TopicListBean.ConfigBean) hashMap.get("topicconfig");
        }
        this.catalogID =catalogID;
        this.columName=columName;
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TopicListBean.ListBean listBean = listEntityList.get(position);
        // Config is read from the map again for every row when the map holds one.
        if (hashMap != null && hashMap.containsKey("topicconfig")) {
            configBean =  (TopicListBean.ConfigBean) hashMap.get("topicconfig");
        }
        final int type = getItemViewType(position);
        ViewHolder holder = null;
        // Views are built only when none is given or it has no holder tag. Because
        // getViewTypeCount and getItemViewType are overridden, the ListView recycles a view only
        // into a row of the same type, so a reused layout matches type.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case TYPES_NOMAL:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case TYPES_BIGIMG:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            convertView.setTag(R.id.WHAT_TYPE_TAG,type);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // topicView is hidden on every row of this list, recycled ones included.
        holder.topicView.setVisibility(View.GONE);

        //关注字段
        if (listBean.getInterestCount() > 9999){
            // Counts over 9999 show as 9999+: 15000 gives 9999+ plus the label, and 320 gives 320
            // plus it. The label is the config attention text, or topic_follow when there is no
            // config or the text is null or empty.
            holder.topicGZtv.setText("9999+"+(configBean!=null&&configBean.getAttention()!=null&&!configBean.getAttention().equals("")?configBean.getAttention():context.getResources().getString(R.string.topic_follow))+"");
        }else {
            holder.topicGZtv.setText(listBean.getInterestCount()+(configBean!=null&&configBean.getAttention()!=null&&!configBean.getAttention().equals("")?configBean.getAttention():context.getResources().getString(R.string.topic_follow))+"");
        }

        //参与字段
        if (listBean.getTopicCount() > 9999){
            // Same cap for participation, labelled with the config participate text or topic_join.
            holder.topicCYtv.setText("9999+"+(configBean!=null&&configBean.getParticipate()!=null&&!configBean.getParticipate().equals("")?configBean.getParticipate():context.getResources().getString(R.string.topic_join))+"");
        }else {
            holder.topicCYtv.setText(listBean.getTopicCount()+(configBean!=null&&configBean.getParticipate()!=null&&!configBean.getParticipate().equals("")?configBean.getParticipate():context.getResources().getString(R.string.topic_join))+"");
        }

        //关注按钮
        if(listBean.getIsFollow()==0){
            // isFollow 0 is the unfollowed state; any other value counts as followed, both here
            // and in the button's click handler.
            holder.topicGZbtn.setText((configBean!=null&&configBean.getAttention()!=null&&!configBean.getAttention().equals("")?configBean.getAttention():context.getResources().getString(R.string.topic_follow))+"");
            holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
        }else{
            // The label shown is the config hasAttention text. Without hasAttention text, the
            // topic_followed resource is used.
            holder.topicGZbtn.setText((configBean!=null&&configBean.getHasAttention()!=null&&!configBean.getHasAttention().equals("")?configBean.getHasAttention():context.getResources().getString(R.string.topic_followed))+"");
            // Followed rows get text_color_666 on topic_column_ygz_s in the normal layout, and
            // white text on topic_column_ygz in the big-image layout.
            switch (type) {
                case TYPES_NOMAL:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case TYPES_BIGIMG:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }
        }

        holder.topictitle.setText(listBean.getTitle());

        if (!StringUtils.isBlank(listBean.getImgUrl())) {
            // Center-cropped with a cross-fade and cached on disk with DiskCacheStrategy.ALL, with
            // new_list_nomal_item_image_big shown while loading.
            Glide.with(context).load(""+listBean.getImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big).into(holder.topicUrl);
        } else {
            // Clearing cancels any load still bound for this recycled ImageView, so an image from
            // an earlier row cannot replace the default set next.
            Glide.with(context).clear(holder.topicUrl);
            holder.topicUrl.setImageResource(R.drawable.new_list_nomal_item_image_big);
        }
        // A fresh listener on every bind captures this row's listBean, so a recycled button acts
        // on its current topic.
        holder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, asks for state 1 when the topic is not followed and 0 when it
                // is. listBean is not changed here, so the label stays as drawn until getView runs
                // again with changed data.
                if (ReaderApplication.getInstace().isLogins) {
                    if (listBean.getIsFollow()==0) {
                        topicFollowListener.topicfollow(listBean.getTopicID(), 1);
                    } else {
                        topicFollowListener.topicfollow(listBean.getTopicID(), 0);
                    }
                } else {
                    // When not logged in, opens NewLoginActivity with isTopicLogin set to true and
                    // shows the please_login toast; no follow request is sent.
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTopicLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtils.showShort(context, context.getResources().getString(R.string.please_login));
                }
            }
        });

        // Extras for TopicDetailActivity: title, topic id, the column name from the constructor
        // and the image URL.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", listBean.getTitle());
        bundle.putInt("news_id", listBean.getTopicID());
        bundle.putString("columnFullName", columName);
        bundle.putString("imageTopPathUrl", ""+listBean.getImgUrl());
        convertView.setOnClickListener(new OnItemClick(holder.topicUrl, bundle));
        return convertView;
    }

    /**
     * 点击条目跳转
     */
    public class OnItemClick implements View.OnClickListener {
        ImageView imageView;
        Bundle bundle;

        public OnItemClick(ImageView imageView, Bundle b) {
            this.imageView = imageView;
            this.bundle = b;
        }

        @Override
        public void onClick(View v) {
            // The row's ImageView is the shared element, under the transitions_name1 transition
            // name.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create((View) imageView, context.getResources().getString(R.string.transitions_name1)));
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(bundle);
            // Only API 16 and above pass the transition options; older versions start the activity
            // without them.
            if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }

        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        TopicListBean.ListBean listBean = listEntityList.get(position);
        if (listBean != null) {
            // isBigPic 0 gives the normal layout and any other value the big-image layout; a null
            // entry falls back to normal.
            return listBean.getIsBigPic() == 0 ? TYPES_NOMAL : TYPES_BIGIMG;
        }
        return TYPES_NOMAL;
    }

    public interface TopicFollowListener {
        /**
         * The follow button passes the topic id as follwId, with state 1 when the row is not
         * followed and 0 when it is.
         */
        public void topicfollow(int follwId, int state);
    }

    /**
     * listView滑动优化ViewHolder控件缓存
     */
    static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;
        @Bind(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            // Binds the annotated fields through TopicColumnListAdapter$ViewHolder$$ViewBinder,
            // which fails if the row view lacks any of the seven ids.
            ButterKnife.bind(this, view);
        }
    }
}
