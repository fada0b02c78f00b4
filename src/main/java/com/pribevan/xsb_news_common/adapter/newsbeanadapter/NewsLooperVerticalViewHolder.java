/*
 * Shows a banner bean as a clickable icon beside a LooperVerticalView, which cycles through the
 * banner_list titles through the inner adapter. bindData stores the bean on the icon's tag and on
 * the adapter, then hands banner_list to setDataWithLooper. The icon listener reads that tag back
 * to open banner_url and log a statistics event. Header mode 1 gives the themed background and
 * title color, and any other mode gives white. setHeaderBannerMode recolors the current children
 * directly and stores the mode on the adapter, so rows bound later follow it.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.LooperVerticalView.LooperVerticalView;
import com.pribevan.view.LooperVerticalView.LooperVerticalViewAdapter;
import com.pribevan.xsb_news_common.NewsCommonUtilsKtKt;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

public class NewsLooperVerticalViewHolder extends NewsNoPicViewHolder{
    private LooperVerticalView looperVerticalView;
    public MyLooperVerticalViewAdapter adapter;
    TextView placeTextView;
    ImageView iconView;
    View backgroundView;
    NewsLooperVerticalViewHolder(View itemView, int layoutWidth) {
        super(itemView, layoutWidth);
        looperVerticalView = itemView.findViewById(R.id.looperVertical);
        backgroundView = itemView.findViewById(R.id.viewVertical);
        adapter = new MyLooperVerticalViewAdapter(R.layout.news_layout_looper_vertical_item);
        looperVerticalView.setAdapter(adapter);
        iconView = itemView.findViewById(R.id.civ_icon);
        placeTextView = itemView.findViewById(R.id.rtvPlace);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set in bindData; the instanceof check skips taps that arrive before
                // any bind.
                Object tag = v.getTag(R.id.newsLooperVerticalBean);
                if (tag instanceof NewsBean) {
                    NewsBean item = (NewsBean) tag;
                    JumpUtils.activityJump(v.getContext(), item.banner_url, 10101);
                    SWUtil.onEvent(SWBuilder.create("点击图片", "140006", "", "新闻列表页")
                        .putProperty(null, "se_objectID", item.mlf_id)
                        .putProperty(null, "se_selfObjectID", item.id_2)
                        .putProperty(null, "se_objectShortName", item.list_title)
                        .putProperty(null, "se_ilurl", item.banner_url)
                        .putProperty(null, "se_classID", item.channel_id)
                        .putProperty(null, "se_classShortName", item.channel_name)
                        .putProperty(null, "se_objectType", "C21"));
                }

            }
        });
    }
    @Override
    public void bindData(int position, NewsBean item) {
        // With full titles on, rtvPlace gets the string that getNewsBeanMaxLength computes from
        // banner_list; otherwise it is cleared.
        if (item.display_full_title) {
            String maxLength = NewsCommonUtilsKtKt.getNewsBeanMaxLength(item.banner_list);
            placeTextView.setText(maxLength);
        }else {
            placeTextView.setText("");
        }
        iconView.setTag(R.id.newsLooperVerticalBean, item);
        // This is set before setDataWithLooper because setViewData reads its display_full_title
        // flag when laying out each title.
        adapter.newsBean = item;
        adapter.setDataWithLooper(item.banner_list);
        GlideAppUtils.disPlay(iconView.getContext(), item.banner_icon, iconView, R.mipmap.news_item_news_news_flash_icon);
    }

    @Override
    public void setHeaderBannerMode(int mode) {
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(mode ==1 ? R.color.news_viewVertical : R.color.white);
        }
        if (adapter != null) {
            //文字更新颜色
            int childCount = looperVerticalView.getChildCount();
            // Children already shown are recolored here; the mode stored below covers rows bound
            // later.
            for (int i = 0; i < childCount; i++) {
                View childAt = looperVerticalView.getChildAt(i);
                // Each looper child is expected to contain a tv_title view.
                TextView tvTitle = childAt.findViewById(R.id.tv_title);
                tvTitle.setTextColor(tvTitle.getResources().getColor(mode ==1?  R.color.news_listTitleTextColor: R.color.white));
            }
            adapter.setMode(mode);
        }
    }

    public class MyLooperVerticalViewAdapter extends LooperVerticalViewAdapter<NewsBean>{
        public NewsBean newsBean;
        /**
         * 1 is the default mode; any other value gives white titles.
         */
        public int mode = 1;
        public MyLooperVerticalViewAdapter(int layoutId) {
            super(layoutId);
        }
        public void setMode(int mode) {
            this.mode = mode;
        }
        @Override
        public void setViewData(final NewsBean bean,View view, int position) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            // Full titles wrap to their content with up to 200 lines; otherwise the title is cut
            // to 2 lines inside a fixed 50 dp height.
            if (newsBean!=null&&newsBean.display_full_title) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvTitle.setMaxLines(200);
            }else {
                layoutParams.height = DensityUtil.dip2px(view.getContext(), 50);
                tvTitle.setMaxLines(2);
            }
            tvTitle.setLayoutParams(layoutParams);
            tvTitle.setText(bean.title);
            tvTitle.setTextColor(tvTitle.getResources().getColor(mode ==1? R.color.news_listTitleTextColor: R.color.white));
            // The listener is replaced on each bind so a reused view opens its current bean; an
            // empty url makes the tap do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        JumpUtils.activityJump(v.getContext(), bean.url, 10101);
                    }
                }
            });
        }

        /**
         * Fixed timing values for the looper: 1700 here and 450 for ANIM_DURATION below.
         */
        @Override
        public int getANIM_DELAYED_MILLIONS() {
            return 1700;
        }

        @Override
        public int getANIM_DURATION() {
            return 450;
        }
    }
}
