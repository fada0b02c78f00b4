/*
 * Binds each local number to a row with a circular picture, name, summary and follow icon. The
 * picture loads through GlideAppUtils, and the follow state is drawn by the shared icon updater.
 * Every view is looked up and null-checked, so one adapter serves list and grid layouts that lack
 * some of these views. The grid sizes from setGridSpanConfig apply only when spanCount is 3, and
 * only to rows bound after the call. The adapter never changes the follow state itself: taps go to
 * the listener.
 */
package com.pribevan.xsb_news.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsRecommendLocalNumberMoreViewHolder;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * The local numbers of a classification, as a list or a grid (the row layout decides): picture,
 * name, summary and the follow button, whose tap goes to {@link OnAttentionClickListener}.
 */
public class NewsLocalNumberListAdapter extends BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder> {

    public interface OnAttentionClickListener {
        void onAttentionClick(View view, NewsLocalNumberBean bean);
    }

    private OnAttentionClickListener onAttentionClickListener;
    /**
     * These stay 0 until setGridSpanConfig runs, so the three-column sizing is off by default.
     */
    private int spanCount;
    private int iconSize3;
    private int textSize3;

    public NewsLocalNumberListAdapter(int layoutId) {
        super(layoutId);
    }

    public void setOnAttentionClickListener(OnAttentionClickListener listener) {
        this.onAttentionClickListener = listener;
    }

    /**
     * In a three-column grid the pictures take iconSize3 and the names textSize3 (pixels); other
     * grids keep the row layout's sizes.
     */
    public void setGridSpanConfig(int spanCount, int iconSize3, int textSize3) {
        this.spanCount = spanCount;
        this.iconSize3 = iconSize3;
        this.textSize3 = textSize3;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsLocalNumberBean bean, int position) {
        ImageView header = holder.getView(R.id.civ_header);
        TextView name = holder.getView(R.id.tv_name);
        // The check is per adapter, so every row gets the same sizing. Any size of 0 or less keeps
        // the layout's own value; for example, setGridSpanConfig(3, 120, 0) makes pictures 120 px
        // square and leaves the name size alone.
        if (spanCount == 3) {
            if (iconSize3 > 0 && header != null) {
                ViewGroup.LayoutParams lp = header.getLayoutParams();
                lp.width = lp.height = iconSize3;
                header.setLayoutParams(lp);
            }
            // COMPLEX_UNIT_PX makes textSize3 raw pixels rather than sp, so the system font scale
            // does not enlarge it.
            if (textSize3 > 0 && name != null) name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
        }
        if (header != null) GlideAppUtils.disCirclePlay(bean.url, header, R.drawable.news_comment_header_default);
        holder.setText(R.id.tv_name, bean.name);
        TextView summary = holder.getView(R.id.tv_summary);
        if (summary != null) summary.setText(bean.summary);
        ImageView attention = holder.getView(R.id.img_attention);
        if (attention != null) {
            // The icon reflects bean.attention only at bind time, so a follow change shows once
            // the row is bound again.
            NewsRecommendLocalNumberMoreViewHolder.updateAttentionIcon(attention, bean.attention);
            attention.setOnClickListener(v -> {
                // The view passed on is the icon itself, along with the bean bound to this row at
                // that moment.
                if (onAttentionClickListener != null) onAttentionClickListener.onAttentionClick(v, bean);
            });
        }
    }
}
