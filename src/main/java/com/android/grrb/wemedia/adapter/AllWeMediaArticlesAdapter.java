/*
 * Binds a two-type list in which each row is either a media header with its articles and child
 * media, or a row of recommended media; convert picks the binder from the holder's view type.
 * Header rows fill name, summary, avatar and follow button, hand their articles to a nested
 * RecyclerView driven by WeMediaArtclesListAdapter, and inflate child media into a linear layout.
 * Follow taps go to the ClickAddFollowListener given at construction. mediaID, set through
 * setMediaID, is passed when a "more" or "all" view opens the all-media screen.
 */
package com.android.grrb.wemedia.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.wemedia.bean.ArticlesBean;
import com.android.grrb.wemedia.bean.WeMediaReCommendBean;
import com.android.grrb.workenum.bean.CatalogMediaTopBean;
import com.android.grrb.workenum.bean.MediaListBean;
import com.android.grrb.workenum.inter.ClickAddFollowListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AllWeMediaArticlesAdapter extends BaseMultiItemQuickAdapter<CatalogMediaTopBean.ListBean, BaseViewHolder> {
    private ClickAddFollowListener mListener;
    /**
     * Stays 0 until setMediaID is called; the click lambdas read the field when tapped, so the
     * value at tap time is the one passed on.
     */
    private int mediaID;

    public AllWeMediaArticlesAdapter(List<CatalogMediaTopBean.ListBean> data,ClickAddFollowListener listener) {
        super(data);
        // 0: media header with its articles, 1: row of recommended media
        addItemType(0, R.layout.item_wemedia_top);
        addItemType(1, R.layout.item_layout_recommend);
        this.mListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, CatalogMediaTopBean.ListBean item) {

        // The view type comes from each item's item type, matching the two layouts registered in
        // the constructor.
        switch (helper.getItemViewType()) {

            case 0:
                setNormalView(helper, item);
                break;
            case 1:
                setRecommendView(helper, item);
                break;
        }

    }

    private void setRecommendView(BaseViewHolder helper, CatalogMediaTopBean.ListBean item) {
        final LinearLayout linearLayout = helper.getView(R.id.linearlayout);
        // A type-1 row whose item is not a WeMediaReCommendBean is left as its layout was, with no
        // listener or children set.
        if (item instanceof WeMediaReCommendBean) {
            List<MediaListBean.ListBean> list = ((WeMediaReCommendBean) item).getList();
            TextView textView = helper.getView(R.id.more);
            textView.setOnClickListener(v -> ActivityUtils.routeAllWeMediaActivity((Activity) getContext(), mediaID, item.getCatalogID()));
            // Holders are recycled, so earlier children must be dropped or every rebind would
            // append another copy of the list.
            linearLayout.removeAllViews();
            for (int j = 0; j < list.size(); j++) {
                MediaListBean.ListBean childBean = list.get(j);
                // With a null parent the item layout's own layout attributes are not applied, and
                // addView gives it LinearLayout's default parameters.
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_workernumber, null);
                linearLayout.addView(view);
                ImageView media_icon = view.findViewById(R.id.media_icon);
                TextView media_name = view.findViewById(R.id.media_name);
                Glide.with(getContext()).asBitmap().load(childBean.getMediaFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(media_icon);
                media_name.setText(childBean.getMediaName());

                // childBean is a fresh local each pass, so each inflated view opens its own media.
                view.setOnClickListener(v -> ActivityUtils.routeMediaDetailsActivity(getContext(), childBean.getMediaID()));
            }

        }
    }

    private void setNormalView(BaseViewHolder helper, CatalogMediaTopBean.ListBean item) {
        helper.setText(R.id.text_name, item.getMediaName())
                .setText(R.id.text_summary, "    " + item.getShortDescription());

        TextView follow = helper.getView(R.id.follow);
        // The subscription flag and getLayoutPosition are read when tapped, so the listener gets
        // the current position even after rows above are inserted or removed.
        follow.setOnClickListener(v -> mListener.onClickAddFollow(item.getMediaID(), item.getIsSubscribed(), helper.getLayoutPosition()));
        ImageView image = helper.getView(R.id.image);
        Glide.with(getContext()).asBitmap().load(item.getMediaFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(image);
        image.setOnClickListener(v -> ActivityUtils.routeMediaDetailsActivity(getContext(), item.getMediaID()));

        // Values other than 0 and 1 leave the button's selection, text and colour as the holder
        // last had them.
        if (item.getIsSubscribed() == 1) {
            follow.setSelected(true);
            follow.setText("已关注");
            follow.setTextColor(getContext().getResources().getColor(R.color.text_color_bbbb));
        } else if (item.getIsSubscribed() == 0) {
            follow.setSelected(false);
            follow.setText("关注");
            follow.setTextColor(getContext().getResources().getColor(R.color.red));
        }


        List<ArticlesBean> articles = item.getArticles();
        // With no articles, the nested list's adapter is cleared so a recycled holder shows no
        // earlier row's articles.
        if (articles != null && articles.size() > 0) {
            Log.e("123", "-----articles.size()-------" + articles.size());
            RecyclerView rv = helper.getView(R.id.recycler_article);
            // Passed as the nested adapter's mShowTitleLayout, so nested article rows hide their
            // media header and show the time at bottom right.
            boolean isPic = false;
            // A new layout manager and adapter are built on every bind; the nested list does not
            // scroll by itself and takes no focus inside the outer list.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mLayoutManager.setAutoMeasureEnabled(true);
            rv.setLayoutManager(mLayoutManager);
            rv.setNestedScrollingEnabled(false);
            rv.setHasFixedSize(true);
            rv.setFocusable(false);
            WeMediaArtclesListAdapter artclesAdapter = new WeMediaArtclesListAdapter(articles,isPic);
            rv.setAdapter(artclesAdapter);
            rv.requestLayout();
            rv.invalidate();
            // This replaces the listener set in WeMediaArtclesListAdapter's constructor and opens
            // as it does: type 3 link articles load their address in the web view, others open by
            // article ID.
            artclesAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // Reads the adapter's current data at tap time rather than the list captured at
                // bind time.
                List<ArticlesBean> articlesBeans = artclesAdapter.getData();
                ArticlesBean articlesBean1 = articlesBeans.get(position);
                if (articlesBean1.getArticleType() == 3) {
                    ActivityUtils.routeLinkWebviewActivity(getContext(), articlesBean1.getArticleUrl());
                    return;
                }
                int articleID = articlesBean1.getArticleID();
                ActivityUtils.routeWorkerNumNewsDetailsActivity(getContext(), articleID);
            });
        } else {
            RecyclerView rvEmpty = helper.getView(R.id.recycler_article);
            rvEmpty.setAdapter(null);
        }


        LinearLayout layout_recommend = helper.getView(R.id.layout_recommend);
        List<MediaListBean.ListBean> childs = item.getChilds();

        // A null or empty child list hides the whole recommend block, including its "all" link.
        if (childs != null && childs.size() > 0) {
            layout_recommend.setVisibility(View.VISIBLE);
            LinearLayout linearlayout_list = helper.getView(R.id.linearlayout_list);
            LinearLayout linear_all = helper.getView(R.id.linear_all);
            linearlayout_list.setVisibility(View.VISIBLE);
            linearlayout_list.removeAllViews();
            for (int i = 0; i < childs.size(); i++) {
                final MediaListBean.ListBean childBean = childs.get(i);
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wemedianum_mysub, null);
                ImageView media_icon = view.findViewById(R.id.media_icon);
                TextView media_name = view.findViewById(R.id.media_name);

                media_name.setText(childBean.getMediaName());
                Glide.with(getContext()).asBitmap().load(childBean.getMediaFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(media_icon);
                view.setOnClickListener(v -> ActivityUtils.routeMediaDetailsActivity(getContext(), childBean.getMediaID()));
                linearlayout_list.addView(view);
            }

            // Uses the row's catalog ID together with mediaID as read at tap time.
            linear_all.setOnClickListener(v -> ActivityUtils.routeAllWeMediaActivity((Activity) getContext(), mediaID, item.getCatalogID()));
        } else {
            layout_recommend.setVisibility(View.GONE);
        }
    }

    public void setMediaID(int mediaID) {
        this.mediaID = mediaID;
    }
}
