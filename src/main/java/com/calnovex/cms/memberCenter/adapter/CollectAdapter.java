/*
 * Fills a ListView with collected items, one row per bean, showing the item's title and, when the
 * item has one, a picture loaded with Glide. getView either reuses the holder stored as the tag of
 * a recycled row or inflates a new row, binds a holder to it and tags the row with it. It then
 * reads the bean at that position to set the text and the image. The list passed to the
 * constructor or to setData is used as given, so the caller decides what the adapter shows.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.grrb.news.R;
import com.calnovex.cms.memberCenter.beans.MyCollectBean;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends android.widget.BaseAdapter {
    /**
     * Only the bean's title and first picture URL are read from each element.
     */
    private ArrayList<MyCollectBean.ListBean> dataList = new ArrayList<>();
    private Context mContext;
    private String TAG = "CollectAdapterV1";
    private Activity activity;

    public CollectAdapter(Activity activity, ArrayList<MyCollectBean.ListBean> dataList) {
        this.activity = activity;
        // Glide is given the application context, so image loads are tied to the application
        // rather than to the activity's lifetime.
        this.mContext = activity.getApplicationContext();
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int location) {
        // Row ids are simply positions, so the id of a row changes whenever items before it are
        // inserted or removed.
        return location;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public class ViewHolder {
        @Bind(R.id.img_mycollent_item_icon)
        SelfadaptionImageView imgMycollentItemIcon;
        @Bind(R.id.tv_mycollent_item_title)
        TypefaceTextView tvMycollentItemTitle;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only rows that carry a holder tag are reused; any other row is inflated fresh and
        // tagged, so every later reuse of that row finds its holder.
        if (convertView != null && convertView.getTag() != null)
            mViewHolder = (ViewHolder) convertView.getTag();
        else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }

        String title = dataList.get(position).getTitle();
        // A title is shown only if it is non-null, not blank after trimming, and not the word
        // "null" in any letter case. For example, "NULL" or "   " both give empty text. The else
        // branch still sets the text, which stops a recycled row from keeping an earlier item's
        // title.
        if (title != null && !StringUtils.isEmpty(title.trim()) && !"".equals(title) && !"null".equalsIgnoreCase(title)) {
            mViewHolder.tvMycollentItemTitle.setText(title);
        } else {
            mViewHolder.tvMycollentItemTitle.setText("");
        }
        String imageUrl = dataList.get(position).getPic1();
        // If the picture URL is empty, the image is set to GONE so the row collapses around the
        // title. The visible branch sets it back because rows are recycled.
        if (!StringUtils.isEmpty(imageUrl)) {
            // A recycled row may have had its image hidden
            mViewHolder.imgMycollentItemIcon.setVisibility(View.VISIBLE);
            // The image is center-cropped into the view and fades in when it arrives.
            Glide.with(mContext)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(mViewHolder.imgMycollentItemIcon);
        } else {
            Loger.i(TAG, "稿件中没有图片");
            mViewHolder.imgMycollentItemIcon.setVisibility(View.GONE);
        }
        return convertView;
    }


    public void setData(ArrayList<MyCollectBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the mapped value or "" when the key is absent. A key that is present but mapped to
     * null returns null.
     */
    public String getString(HashMap<String, String> map, String key) {
        String value = "";
        if (map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }
}
