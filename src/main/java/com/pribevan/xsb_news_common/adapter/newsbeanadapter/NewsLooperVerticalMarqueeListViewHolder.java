/*
 * Renders a banner bean as a non-scrolling vertical list whose rows each hold a MyTextSwitcher fed
 * with one child bean's children, with an optional header image on the left. bindData builds a new
 * adapter over item.banner_list on every bind. It also shows or hides the header image from
 * banner_icon and adjusts the list's left margin to match. Row text and dot colors come from
 * resolveTitleColor, which reads headerBannerMode and titleColor. setHeaderBannerMode recolors
 * rows already on screen, and rows bound later pick up the new color through the adapter.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.NewsCommonUtilsKtKt;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.marqueeTextView.MyTextSwitcher;

/** @Description 跑马灯*/
public class NewsLooperVerticalMarqueeListViewHolder extends NewsNoPicViewHolder {
	BaseRecyclerAdapter adapter;
	RecyclerView mlRecyclerList;
	ImageView mlIvHeader;
	/**
	 * -1 means unset; any other value is passed to getColor as a color resource id, not used as a
	 * color int.
	 */
	int titleColor = -1;
	OnItemClickListener onItemClickListener;
	/**
	 * Mode 2 forces white; any other mode uses titleColor or the default list title color.
	 */
	private int headerBannerMode = 1;

	NewsLooperVerticalMarqueeListViewHolder(View itemView, int layoutWidth) {
		super(itemView, layoutWidth);

		mlRecyclerList = itemView.findViewById(R.id.mlLooperList);
		mlIvHeader = itemView.findViewById(R.id.ml_looper_headerImg);
		mlRecyclerList.setNestedScrollingEnabled(false);
		// Vertical scrolling is turned off so this inner list never scrolls by itself inside the
		// outer list.
		mlRecyclerList.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
	}


	/**
	 * Resolves to a color int: white in mode 2, otherwise the titleColor resource, falling back to
	 * news_listTitleTextColor when titleColor is still -1.
	 */
	public int resolveTitleColor(Resources res) {
		int color = titleColor;
		if (headerBannerMode == 2) {
			color = R.color.white;
		} else {
			if (titleColor == -1) {
				color = R.color.news_listTitleTextColor;
			}
		}
		return res.getColor(color);
	}




	@Override
	public void bindData(final int position, final NewsBean item) {
		NewsCommonUtils.setVisibility(tv_title, View.GONE);
		// A fresh adapter is built on each bind, and its rows capture this item and position from
		// the enclosing call.
		adapter = new BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(item.banner_list, R.layout.news_item_news_looper_vertical_marqee_list_item_layout) {
			@Override
			protected void setViewData(BaseRecycleViewHolder baseRecycleViewHolder, final NewsBean multiLooperVerticalMarqueeChild, int i) {
				int color = resolveTitleColor(baseRecycleViewHolder.itemView.getResources());
				MyTextSwitcher myTextSwitcher = baseRecycleViewHolder.getView(R.id.myTextSwitcher);
				myTextSwitcher.setShowAllLines(item.display_full_title);
				myTextSwitcher.setMarqueeTextColor(color);
				// The switcher receives the outer holder position, not the row index i.
				myTextSwitcher.setOnItemClickListener(onItemClickListener, position);
				myTextSwitcher.setChildren(multiLooperVerticalMarqueeChild.children);
				RoundTextView rtv_marqueePointOne = baseRecycleViewHolder.getView(R.id.rtv_marqueePointOne);
				rtv_marqueePointOne.setRoundBg(color);
				RoundTextView rtvPlace = baseRecycleViewHolder.getView(R.id.rtvPlace);
				// When full titles are shown, rtvPlace gets the text that getMaxLength computes
				// from the row's children; otherwise it is cleared.
				if (item.display_full_title) {
					rtvPlace.setText(NewsCommonUtilsKtKt.getMaxLength(multiLooperVerticalMarqueeChild.children));
				} else {
					rtvPlace.setText("");
				}
			}
		};
		mlRecyclerList.setAdapter(adapter);
		if (!TextUtils.isEmpty(item.banner_icon)) {
			mlIvHeader.setVisibility(View.VISIBLE);
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mlRecyclerList.getLayoutParams();
			// A 10 dp margin makes room for the header image; the else branch resets it to 0
			// because a recycled holder keeps its old layout params.
			marginLayoutParams.leftMargin = DensityUtil.dip2px(mlRecyclerList.getContext(), 10);
			Glide.with(mlIvHeader).asDrawable().load(item.banner_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mlIvHeader);
		} else {
			((ViewGroup.MarginLayoutParams) mlRecyclerList.getLayoutParams()).leftMargin = 0;
			mlIvHeader.setVisibility(View.GONE);
		}
	}

	public void setTitleColor(int color) {
		titleColor = color;
	}

	public NewsLooperVerticalMarqueeListViewHolder withOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
		return this;
	}

	@Override
	public void setHeaderBannerMode(int mode) {
		// Rows are recolored only when the mode actually changes.
		if (headerBannerMode != mode) {
			headerBannerMode = mode;

			RecyclerView.LayoutManager layoutManager = mlRecyclerList.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				LinearLayoutManager lm = ((LinearLayoutManager) layoutManager);
				int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
				int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
				// The loop runs once per visible row, e.g. positions 2 to 5 give 4 passes;
				// getChildAt counts attached children from 0, not adapter positions.
				for (int i = 0; i < lastVisibleItemPosition - firstVisibleItemPosition + 1; i++) {
					View itemView = layoutManager.getChildAt(i);
					// Each lookup is null-checked, so a missing child or view is skipped rather
					// than recolored.
					if (itemView != null) {
						MyTextSwitcher myTextSwitcher = itemView.findViewById(R.id
								.myTextSwitcher);
						int color = resolveTitleColor(itemView.getResources());
						if (myTextSwitcher != null) {
							myTextSwitcher.setMarqueeTextColor(color);
						}
						RoundTextView rtv_marqueePointOne = itemView.findViewById(R.id.rtv_marqueePointOne);
						if (rtv_marqueePointOne != null) {
							rtv_marqueePointOne.setRoundBg(color);
						}
					}
				}
			}
		}

	}
}
