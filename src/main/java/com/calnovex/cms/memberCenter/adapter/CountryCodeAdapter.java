/*
 * Shows country dialling codes in a RecyclerView, grouped under sticky headers that each carry a
 * letter, with a lookup from an index letter to the first row starting with it. The constructor
 * hands the items to the base adapter through addAll. The items are expected to be ordered by
 * their sort letters, since the header id is the first of those letters and neighbouring rows that
 * share it fall under one header. The row whose code equals currentCode is drawn in the theme
 * colour with its marker image shown. Clicking a row passes its adapter position to the listener
 * set through setOnItemClickListener.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;
import com.calnovex.cms.widget.IndexAdapter;
import com.calnovex.cms.widget.customRecyclerView.StickyRecyclerHeadersAdapter;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter<CountryCodeMobel, CountryCodeAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter {
    //    需要展示的数据集
    private List<CountryCodeMobel> countryCodeMobel;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * The caller's currently selected code; onBindViewHolder calls equals on it, so it must not be
     * null.
     */
    private String currentCode;

    public CountryCodeAdapter(Context ct, List<CountryCodeMobel> countryCodeMobel, String currentCode) {
        super();
        this.countryCodeMobel = countryCodeMobel;
        this.mContext = ct;
        this.currentCode = currentCode;
        addAll(countryCodeMobel);
    }


    //    得到标题的id
    @Override
    public long getHeaderId(int position) {
        // The header id is the character value of the first sort letter, so 'A' gives 65. Each
        // item needs a non-empty sort letter string.
        return getItem(position).getSortLetters().charAt(0);
    }

    //    创建选项Item布局
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false);
        return new ContactViewHolder(view);
    }

    //    绑定选项数据
    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.tvCountryCodeName.setText(getItem(position).getCountry());
        holder.tvCountryCode.setText(getItem(position).getCode());
        // The code is turned into text before the comparison. Both branches set visibility and
        // both colours, so a recycled holder never keeps the highlight from another row.
        if (currentCode.equals(String.valueOf(getItem(position).getCode()))) {
            holder.imgCountryCodeIsShow.setVisibility(View.VISIBLE);
            holder.tvCountryCode.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            holder.tvCountryCodeName.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the code and name stay in
            // the same place on every row.
            holder.imgCountryCodeIsShow.setVisibility(View.INVISIBLE);
            holder.tvCountryCode.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvCountryCodeName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    //    创建分组标题
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    //    绑定标题
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    //    首字母对应的第一个位置
    @Override
    public int getPositionForSection(char section) {
        // The scan is linear from the top, so the first match is returned. The first letter is
        // upper-cased before comparing, which lets "a…" match section 'A'. A letter that no item
        // starts with, such as 'X' in a list without one, gives -1.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = countryCodeMobel.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    //    选项Item的ViewHolder
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountryCodeName;
        public TextView tvCountryCode;
        public ImageView imgCountryCodeIsShow;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tvCountryCodeName = itemView.findViewById(R.id.tv_country_code_name);
            tvCountryCode = itemView.findViewById(R.id.tv_country_code);
            imgCountryCodeIsShow = itemView.findViewById(R.id.img_country_code_is_show);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before any row can be clicked. getAdapterPosition
                    // gives the row's current position, which can be -1 if the item was removed
                    // before the click was handled.
                    onItemClickListener.OnItemClick(getAdapterPosition());
                }
            });

        }
    }

    //    设置点击接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //    实现一个点击的接口
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the clicked row, which can be passed to getItem to look
         * up the selected country.
         */
        void OnItemClick(int position);
    }

}
