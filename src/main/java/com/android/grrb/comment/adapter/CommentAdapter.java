/*
 * Renders a flat comment list in which some items act as group leaders. getDefItemViewType reads
 * each item's isHeader flag, and onCreateDefViewHolder turns that type into one of the two layout
 * ids given to the constructor. convert then fills the group title on header rows only, before
 * binding the shared fields on every row. Both layouts must therefore contain the common ids, and
 * the head layout must also contain text_head.
 */
package com.android.grrb.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.comment.bean.CommentListBean;
import com.android.grrb.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 评论列表：每组的第一条（isHeader）用带分组标题的布局
 */
public class CommentAdapter extends BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> {
    private static final int TYPE_HEAD = 1;
    private final int mLayoutId;
    private final int mHeadLayoutId;

    public CommentAdapter(int layoutId, int headLayoutId, List<CommentListBean.ListBean> data) {
        super(layoutId, data);
        mLayoutId = layoutId;
        mHeadLayoutId = headLayoutId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Type 0 is a plain row. The type is read from the data on each call, so a changed flag
        // only shows once the row is bound again.
        return getData().get(position).isHeader() ? TYPE_HEAD : 0;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEAD falls back to the plain layout.
        return createBaseViewHolder(parent, viewType == TYPE_HEAD ? mHeadLayoutId : mLayoutId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentListBean.ListBean item) {
        if (holder.getItemViewType() == TYPE_HEAD) {
            holder.setText(R.id.text_head, item.getHeader());
        }
        // The parent-comment block is hidden on every row, whatever the item holds.
        holder.setText(R.id.text_name, item.getUserName())
                .setText(R.id.text_content, item.getContent())
                .setText(R.id.text_time, DateUtils.transRelativeTime(item.getCreated()))
                .setText(R.id.text_great_count, String.valueOf(item.getCountPraise()))
                .setGone(R.id.layout_parent_comment, true);
        // The placeholder shows while the avatar is loading.
        Glide.with(getContext()).load(item.getUserIcon()).placeholder(R.drawable.me_icon_head).into((android.widget.ImageView) holder.getView(R.id.image_head));
    }
}
