/*
 * Binds a recommendation card with one large top image and its title, like count, time and
 * channel, above a nested list of the remaining articles. bindData splits column_news_list into a
 * top bean and the rest. The top bean is the first entry, or the card item itself when the list is
 * empty; the rest go to the nested NewsBeanListAdapter. Taps on the top image and the like area go
 * to the listener stored by setItemClickListener, which the nested adapter also gets. Until that
 * listener is set, top-image taps do nothing.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.selrovel.core.common.glide.GlideApp;

import transformations.CornerTransformation;

public class NewsRecommendNewsVerticalCardViewHolder extends NewsNoPicViewHolder {
    public TextView moreText;
    NewsBeanListAdapter adapter;
    RecyclerView cardRecyclerView;
    View lineTopView;
    RoundTextView composeTagView;
    ImageView topImage;
    CornerTransformation cornerTransformation;

    int imgRadius;
    int imgSpace;
    View extraView;
    OnItemClickListener itemClickListener;

    NewsRecommendNewsVerticalCardViewHolder(View view, int viewType) {
        super(view, viewType);
        // Twice the item spacing, handed to every nested row as the left and right space to
        // subtract.
        imgSpace = view.getResources().getDimensionPixelOffset(R.dimen.new_news_img_item_space) * 2;
        imgRadius = view.getResources().getDimensionPixelOffset(R.dimen.news_label_img_radius);
        cornerTransformation = new CornerTransformation(view.getContext(), imgRadius);
        //卡片顶部图片圆角坐上角、右上角，底部图片上面有自动覆盖圆角
        cornerTransformation.a(true, true, false, false);
        topImage = view.findViewById(R.id.imgTop);
        composeTagView = view.findViewById(R.id.compose_tag_tv);
        composeTagView.setRoundBg(XSBCoreApplication.getInstance().getResources().getColor(R.color.color_normal_theme));
        lineTopView = view.findViewById(R.id.viewLineTop);
        cardRecyclerView = view.findViewById(R.id.rcv_recommendCard);
        // Nested scrolling is off and vertical scrolling is refused below, so scroll gestures go
        // to the outer list rather than this inner one.
        cardRecyclerView.setNestedScrollingEnabled(false);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new NewsBeanListAdapter(view.getContext()) {
            @Override
            public int getItemBackground(@Nullable NewsBean newsBean, NewsBeanViewHolder viewHolder, int viewType) {
                return R.drawable.bg_list_item_transparent_border;
            }

            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                // Set before super.onBindViewHolder so the value is already in place while the
                // base binding runs.
                holder.needSubtractionLeftAnRightSpace = imgSpace;
                super.onBindViewHolder(holder, position);
                //把栏目id换成原来文章栏目id
                Object bean = holder.itemView.getTag(R.id.xsb_view_tag_item);
                if (bean instanceof NewsBean)
                    ((NewsBean) bean).isUseSelfChannelId = true;
            }
        };
        cardRecyclerView.setAdapter(adapter);

        moreText = view.findViewById(R.id.rtv_more);
    }


    @Override
    public void bindData(int pos, NewsBean item) {
        // Calls shuffle instead of super.bindData, so the title, like count, time and channel are
        // filled at the end of this method from the top bean rather than from the card item.
        shuffle(item);
        itemView.setBackgroundResource(R.color.news_item_news_recommend_news_vertical_more);
        NewsCommonUtils.setVisibility(moreText, TextUtils.isEmpty(item.channel_url) ? View.GONE : View.VISIBLE);
        // Overwrites the card's url in place: with a channel_url the more button opens that,
        // otherwise the card's own url.
        item.url = TextUtils.isEmpty(item.channel_url) ? item.url : item.channel_url;
        moreText.setOnClickListener(v -> {
            JumpUtils.activityJump(v.getContext(), item.url);
        });
        // A null list counts as 0. With 4 entries, entry 0 becomes the top image and entries 1 to
        // 3 fill the list. With 1 entry, only the top image shows. With 0 entries, the card item
        // itself is the top bean.
        int count = item.column_news_list == null ? 0 : item.column_news_list.size();
        NewsBean topBean = null;
        //如果数据只有一条，则只显示顶部大图，不显示分割线和列表
        if (count <= 1) {
            NewsCommonUtils.setVisibility(lineTopView, View.GONE);
            NewsCommonUtils.setVisibility(cardRecyclerView, View.GONE);
            // Clears rows left over from whatever item this reused holder showed before.
            adapter.setData(null);
            topBean = count == 0 ? item : item.column_news_list.get(0);
        } else {
            topBean = item.column_news_list.get(0);
            NewsCommonUtils.setVisibility(lineTopView, View.VISIBLE);
            NewsCommonUtils.setVisibility(cardRecyclerView, View.VISIBLE);
            adapter.setData(item.column_news_list.subList(1, count));
        }
        // The bean travels on the view tag, so the click listener below reports whichever top bean
        // was bound last.
        topImage.setTag(topBean);
        // The like area forwards to the top image's click, so both report the same bean.
        ll_zan.setOnClickListener(v -> {
            topImage.performClick();
        });
        topImage.setOnClickListener(v -> {
            NewsBean bean = (NewsBean) v.getTag();
            if (itemClickListener != null) {
                // Reports tv_title as the clicked view and position 0 for the top bean.
                itemClickListener.onItemClick(tv_title, bean, 0);
            }
        });

        ViewGroup.LayoutParams topImageParams = topImage.getLayoutParams();
        topImageParams.width = getWidth(NewsBeanListAdapter.singleVideo);
        // topBean is null only when the list's first entry is null. That case gets -1, which, like
        // a ratio of exactly 1, falls back to the fraction resource.
        float aspectRatio = topBean == null ? -1.0F : getAspect(topBean);
        if(aspectRatio==-1.0F||aspectRatio==1.0F){
            //没有图片的情况直接用默认的图片
            aspectRatio = resources.getFraction(R.fraction.news_list_one_big_video_pic_ratio,1,1);
        }
        // Height is width times ratio, truncated: a width of 1000 with a ratio of 0.5 gives 500.
        topImageParams.height = (int) (topImageParams.width*aspectRatio);
        topImage.setLayoutParams(topImageParams);

        String specStr = item.list_tag;
        if (TextUtils.isEmpty(specStr)) {
            composeTagView.setVisibility(View.GONE);
        } else {
            composeTagView.setVisibility(View.VISIBLE);
            composeTagView.setText(specStr);
        }


        // The model is null when there is no top bean; whenever loading fails, the default card
        // drawable is shown instead.
        GlideApp.with(topImage).load(topBean != null ? topBean.getImagePic() : null).error(R.mipmap.news_recommend_news_card_top_img_default).apply(RequestOptions.bitmapTransform(cornerTransformation)).into(topImage);

        tv_title.setText(topBean == null ? "" : topBean.list_title);
        // A new empty NewsBean is passed when there is no top bean, so these setters never receive
        // null.
        setRtv_zanNum(topBean == null ? new NewsBean() : topBean);
        setTimeText(topBean == null ? new NewsBean() : topBean);
        set_ll_zanShow(topBean == null ? new NewsBean() : topBean);
        if(rtv_channel!=null) setChannelText(topBean == null ? new NewsBean() : topBean);
    }


    public NewsRecommendNewsVerticalCardViewHolder setHorizontalClickListener(OnItemClickListener clickListener) {
        // Reaches only the nested list's horizontal layouts; the top image does not use this
        // listener.
        adapter.setOnHorizontalLayoutClickListener(clickListener);
        return this;
    }

    public NewsRecommendNewsVerticalCardViewHolder setItemClickListener(OnItemClickListener clickListener) {
        // Kept for the top image and also given to the nested adapter, so one listener handles the
        // top image and every listed row; returns this for chaining.
        itemClickListener = clickListener;
        adapter.setOnItemClickListener(clickListener);
        return this;
    }
}
