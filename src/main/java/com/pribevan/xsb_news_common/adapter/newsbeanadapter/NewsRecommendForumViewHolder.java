/*
 * Shows a titled block of at most three forum NewsBeans in a nested, non-scrolling
 * NewsBeanListAdapter, plus a "more" row that opens form_more_link. The inner adapter gives every
 * inner holder a transparent bordered background, and it flags each holder as nested with forum
 * side spacing before the normal binding runs.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

public class NewsRecommendForumViewHolder extends NewsBeanViewHolder {
	TextView titleView;
	RecyclerView recyclerView;
	NewsBeanListAdapter adapter;
	TextView moreView;

	public NewsRecommendForumViewHolder(View itemView, int layoutWidth) {
		super(itemView, layoutWidth);
		titleView = itemView.findViewById(R.id.rtv_title);
		recyclerView = itemView.findViewById(R.id.rlv_recommend_forum);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		adapter = new NewsBeanListAdapter(itemView.getContext()) {

			@Override
			public int getItemBackground(@Nullable NewsBean item, NewsBeanViewHolder holder, int position) {
				return R.drawable.bg_list_item_transparent_border;
			}

			@Override
			public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
				holder.forumLeftRightSpace(true);
				holder.setNestingInside(true);
				// The flags are set before super binds, so that bind already sees them.
				super.onBindViewHolder(holder, position);
			}

		};
		recyclerView.setAdapter(adapter);
		moreView = itemView.findViewById(R.id.tv_more);
	}

	public NewsRecommendForumViewHolder withOnItemClickListener(@Nullable OnItemClickListener mOnItemClickListener) {
		adapter.setOnItemClickListener(mOnItemClickListener);
		return this;
	}

	@Override
	public void bindData(int position, NewsBean item) {
		super.bindData(position, item);
		titleView.setText(item.list_title);
        // The list is cut to its first three entries, and a null list passes through as null;
        // subList returns a view backed by the original list.
        List<NewsBean> newsBeanList = item.form_list_beans != null && item.form_list_beans.size() > 3 ?
				item.form_list_beans.subList(0, 3) : item.form_list_beans;
		adapter.setData(newsBeanList);
		// The listener is reattached on each bind so it captures the current item's link.
		itemView.findViewById(R.id.ll_TitleMore).setOnClickListener(v -> {
			JumpUtils.activityJump(v.getContext(), item.form_more_link);
		});
	}

	/**
	 * This is the outer block's background, separate from the transparent one given to the inner
	 * rows.
	 */
	@Override
	public int getItemBackground(@Nullable NewsBean item, int position) {
		return R.color.news_item_news_recommend_forum_more;
	}
}
