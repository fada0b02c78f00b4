/*
 * Binds subscription columns into a RecyclerView with sticky letter headers and a letter index.
 * Each row shows a column's name, subscriber count, image and a subscribe button. The button takes
 * the subscribed look when any article in the separately held article list carries that column's
 * name. Rows are bound from the adapter's own copy of the column list, while header ids and header
 * text come from the base adapter's getItem read as CountryCodeMobel, so both sources must line up
 * by position. getPositionForSection lets an index bar jump to the first row whose channel type
 * starts with a given letter.
 */
package com.calnovex.cms.subscription.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.memberCenter.adapter.BaseAdapter;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.widget.IndexAdapter;
import com.calnovex.cms.widget.customRecyclerView.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends BaseAdapter<CountryCodeMobel,
        CountryCodeAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter {
    /**
     * Receives the adapter position of a tapped row. It is read at click time, so it must be set
     * before any row can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int p);
    }

    /**
     * Rows are bound from this list, not from the base adapter's items.
     */
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> countryCodeMobel = new ArrayList<>();

    /**
     * Articles whose column names decide which rows show as subscribed.
     */
    List<GetSubAndArticlesHotsBean.ListBean> articleList = new ArrayList<>();

    private Context mContext;

    Account accountAdapter;

    /**
     * Both lists are copied into the adapter's own lists with addAll, so later adds or removals on
     * the caller's lists do not reach the adapter, though the elements themselves are shared.
     */
    public CountryCodeAdapter(Context ct, List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> countryCodeMobel,
                              List<GetSubAndArticlesHotsBean.ListBean> article, Account accountAdapter) {
        this.countryCodeMobel.addAll(countryCodeMobel);
        mContext = ct;
        this.articleList.addAll(article);
        this.accountAdapter = accountAdapter;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_examine_subscribe, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        setItemDate(position, holder, countryCodeMobel);
    }

    /**
     * A null or empty name, a -1 count or a missing image URL resets that view (the icon to the
     * placeholder), so a recycled holder keeps nothing of its previous row.
     */
    private void setItemDate(int position, ContactViewHolder viewHolder, final List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> epaper) {
        if (epaper != null) {
            if (epaper.get(position).getColumnName() != null && !TextUtils.equals("", epaper.get(position).getColumnName())) {
                viewHolder.name.setText(epaper.get(position).getColumnName());
            } else {
                viewHolder.name.setText("");
            }
            // -1 marks a missing subscriber count. Otherwise the count is shown with "订阅" appended,
            // e.g. 12 becomes "12订阅".
            if (epaper.get(position).getSubcribeCount() != -1) {
                viewHolder.text_submit_subscribe.setText(epaper.get(position).getSubcribeCount() + "订阅");
            } else {
                viewHolder.text_submit_subscribe.setText("");
            }
            if (epaper.get(position).getSmallImgUrl() != null && !TextUtils.equals("", epaper.get(position).getSmallImgUrl())) {
                Glide.with(mContext).load(epaper.get(position).getSmallImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_left).into(viewHolder.title_icon_item_examine_subscribe);
            } else {
                // Clearing cancels any pending Glide load for this recycled view, so an image
                // requested for an earlier row cannot land after the placeholder is set.
                Glide.with(mContext).clear(viewHolder.title_icon_item_examine_subscribe);
                viewHolder.title_icon_item_examine_subscribe.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            // A column counts as subscribed when its name equals the column name of any article.
            // TextUtils.equals also treats two null names as equal. The row starts from the
            // layout's own look and gets the subscribed look on a match, and repeated matches just
            // set the same state again.
            viewHolder.subscribe_text_item_examine.setText(viewHolder.defaultSubscribeText);
            viewHolder.subscribe_text_item_examine.setBackgroundDrawable(viewHolder.defaultSubscribeBackground);
            if (articleList.size() > 0) {
                for (int i = 0; i < articleList.size(); i++) {
                    if (TextUtils.equals(epaper.get(position).getColumnName(), articleList.get(i).getColumnName())) {
                        viewHolder.subscribe_text_item_examine.setText("已订阅");
                        viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);

                    }
                }
            }
            viewHolder.subscribe_text_item_examine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * For example, a sort letter 'B' gives header id 66, so consecutive rows whose letters start
     * with B share one sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        //集合排好序以后，每个首字母就是一个标题，直接返回首字母的int值作为头部id
        return ((CountryCodeMobel) getItem(position)).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_code_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The header layout's root view must be a TextView, since holder.itemView is cast to it. It
     * shows the same first sort letter that getHeaderId uses.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        String showValue = String.valueOf(((CountryCodeMobel) getItem(position)).getSortLetters().charAt(0));
        textView.setText(showValue);
    }


    /**
     * 根据首字母获取在集合中第一次出现的位置 该方法的作用是字母索引条，只有这样才能获取字母索引条于列表的关联。
     * position集合中第一次出现的位置
     *
     * @return position，未找到时为-1
     */
    public int getPositionForSection(char section) {
        int position = -1;
        for (int index = 0; index < getItemCount(); index++) {
            // The match uses the upper-cased first character of the channel type, so "a…" and "A…"
            // both match section 'A', while the section is compared as given. Each channel type
            // must be non-empty, and the loop runs to getItemCount while reading countryCodeMobel,
            // so the two sizes must agree.
            String sortStr = countryCodeMobel.get(index).getChannelType();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                position = index;
                break;
            }
        }
        return position;
    }

    public void setOnItemClickListener(CountryCodeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the row's views together with the subscribe button's text and background as inflated.
     * These are captured before any binding, so setItemDate can restore the layout's own look on a
     * recycled row.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final ImageView title_icon_item_examine_subscribe;
        private final TextView name;
        private final TextView text_submit_subscribe;
        private final TextView subscribe_text_item_examine;
        private final CharSequence defaultSubscribeText;
        private final Drawable defaultSubscribeBackground;

        public ContactViewHolder(View itemView) {
            super(itemView);
            title_icon_item_examine_subscribe = itemView.findViewById(R.id.title_icon_item_examine_subscribe);
            name = itemView.findViewById(com.wang.avi.R.id.text);
            text_submit_subscribe = itemView.findViewById(R.id.text_submit_subscribe);
            subscribe_text_item_examine = itemView.findViewById(R.id.subscribe_text_item_examine);
            defaultSubscribeText = subscribe_text_item_examine.getText();
            defaultSubscribeBackground = subscribe_text_item_examine.getBackground();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position, which is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.OnItemClick(getAdapterPosition());
                }
            });
        }
    }
}
