/*
 * Shows a list of picture paths as tiles: the marker entry "show_add_new_image_btn" gets the add
 * icon and no delete mark, while every other entry is loaded with Glide, center-cropped, and gets
 * a visible delete mark. Taps on a tile or on its delete mark go to the two listeners with the
 * holder's current adapter position; changing the list is left to the caller.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;

import java.util.ArrayList;

/**
 * The pictures picked for a discussion, each with a delete mark; the entry
 * "show_add_new_image_btn" is the add-picture tile.
 */
public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public interface TopicDiscussDeleteOnClickListener {
        void onDiscussDelete(int position);
    }

    private final Context mContext;
    /**
     * Not final: setDataList replaces it without any notify call, so the RecyclerView does not
     * redraw on its own.
     */
    private ArrayList<String> dataList;
    private final OnRecyclerViewItemClickListener onItemClickListener;
    private final TopicDiscussDeleteOnClickListener deleteOnClickListener;

    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> dataList,
                                           TopicDiscussDeleteOnClickListener deleteOnClickListener,
                                           OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.deleteOnClickListener = deleteOnClickListener;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.topic_discuss_commit_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String path = dataList.get(position);
        // The literal is the receiver of equals, so a null entry is simply not the marker and goes
        // to Glide.
        boolean addTile = "show_add_new_image_btn".equals(path);
        holder.delete.setVisibility(addTile ? View.GONE : View.VISIBLE);
        if (addTile) {
            holder.image.setImageResource(R.drawable.ic_topic_discuss_add_image);
        } else {
            Glide.with(mContext).load(path).centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).into(holder.image);
        }
        // Listeners are set again on every bind and read getAdapterPosition at click time, so a
        // tile moved since binding reports its current index, or RecyclerView.NO_POSITION while it
        // has none.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOnClickListener.onDiscussDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_topic_discuss_commit_image);
            delete = itemView.findViewById(R.id.img_topic_discuss_commit_delete);
        }
    }
}
