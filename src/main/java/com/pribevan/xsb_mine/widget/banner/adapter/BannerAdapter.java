/*
 * Provides a RecyclerView adapter for banners that can loop. When there are two or more items, the
 * reported count grows by loopMode, and each adapter position is mapped back to an index in items
 * through BannerIndexUtils. Subclasses supply views and binding through createHolder and
 * bindHolder. onBindViewHolder stores the mapped item and index as view tags, and the click
 * handler set up in onCreateViewHolder reads them back to report clicks.
 */
package com.pribevan.xsb_mine.widget.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.banner.listener.OnBannerListener;
import com.pribevan.xsb_mine.widget.banner.util.BannerIndexUtils;
import com.pribevan.xsb_mine.widget.banner.viewholder.BannerHolderBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 适配器，通过ViewHolder自定义viewholder view的实现
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements BannerHolderBinder<T, VH> {

    /**
     * Never null after construction, because setItems swaps a null list for an empty one;
     * otherwise the caller's list is stored as is.
     */
    protected List<T> items = new ArrayList<>();
    private OnBannerListener<T> onItemClickListener;
    /**
     * Holder passed to the most recent onBindViewHolder call, which is not necessarily the page on
     * screen.
     */
    private VH currentViewHolder;

    // 循环时在真实数量之外额外增加的条目数，为2时首尾各多一条
    private int loopMode = 2;

    public BannerAdapter(List<T> mDatas) {
        setItems(mDatas);
    }

    public void setItems(List<T> mDatas) {
        items = mDatas == null ? new ArrayList<T>() : mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with loopMode 2 report 5 positions; 0 or 1 item reports the real count
        // with no extra positions.
        return getRealCount() > 1 ? getRealCount() + loopMode : getRealCount();
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Indexes items directly, unlike getItem, which first maps an adapter position to a real
     * index.
     */
    public T getRawItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnBannerListener<T> mListener) {
        this.onItemClickListener = mListener;
    }

    public VH getCurrentViewHolder() {
        return currentViewHolder;
    }

    public T getItem(int pos) {
        return items.get(getRealPosition(pos));
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        currentViewHolder = holder;
        final int realPosition = getRealPosition(position);
        final T item = items.get(realPosition);
        // Tags are written before bindHolder so the click handler from onCreateViewHolder can
        // later read back the bound item and its real index.
        holder.itemView.setTag(R.id.banner_data_key, item);
        holder.itemView.setTag(R.id.banner_pos_key, realPosition);
        bindHolder(holder, items.get(realPosition), realPosition, getRealCount());
        // When a listener is set, this replaces the handler from onCreateViewHolder with one that
        // captures this item and index.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onBannerClick(item, realPosition);
                }
            });
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final VH holder = createHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so a listener set after holders were
                // created still receives clicks.
                if (onItemClickListener != null) {
                    Object data = holder.itemView.getTag(R.id.banner_data_key);
                    int position = (int) holder.itemView.getTag(R.id.banner_pos_key);
                    onItemClickListener.onBannerClick((T) data, position);
                }
            }
        });
        return holder;
    }


    /**
     * Only loopMode 2 is passed to BannerIndexUtils as looping, together with the position and the
     * real item count.
     */
    public int getRealPosition(int position) {
        return BannerIndexUtils.getRealPosition(loopMode == 2,
                position,
                getRealCount());
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }
}
