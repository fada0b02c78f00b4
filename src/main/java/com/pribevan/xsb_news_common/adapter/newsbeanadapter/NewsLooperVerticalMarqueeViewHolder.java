/*
 * Forwards a banner bean's list, its position, the click listener, the text color and the show
 * mode to a MarqueeLayout, and keeps the title view hidden so that only the marquee shows.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.marqee.MarqueeLayout;

public class NewsLooperVerticalMarqueeViewHolder extends NewsNoPicViewHolder {
	private MarqueeLayout marqueeLayout;
	 int titleColor = -1;

	NewsLooperVerticalMarqueeViewHolder(View itemView, int layoutWidth) {
		super(itemView, layoutWidth);

		marqueeLayout = itemView.findViewById(R.id.ml_looper);
		marqueeLayout.setNestedScrollingEnabled(false);
	}

	public void setTitleColor(int color) {
		titleColor = color;
		// -1 counts as unset and is not forwarded; any other color is applied to the layout at
		// once, without waiting for the next bind.
		if (titleColor != -1 && marqueeLayout != null) {
			marqueeLayout.setMarqueeTextColor(titleColor);
		}
	}

	@Override
	public void bindData(int i, NewsBean item) {
		setTv_title(item);
		// setTv_title runs first, and its title view is then hidden for this row type.
		NewsCommonUtils.setVisibility(tv_title, View.GONE);
		marqueeLayout.setPosition(i);
		marqueeLayout.setList(item.banner_list);
	}

	public NewsLooperVerticalMarqueeViewHolder withOnItemClickListener(OnItemClickListener listener) {
		marqueeLayout.setOnItemClickListener(listener);
		return this;
	}

	@Override
	public void setHeaderBannerMode(int mode) {
		if (marqueeLayout != null) {
			marqueeLayout.setShowMode(mode);
		}

	}
}
