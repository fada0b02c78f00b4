/*
 * Renders a news card with a title plus a horizontal row of recommended local accounts, each with
 * a logo, a name and a follow icon. The title opens the account list for the card's channel, and
 * an account cell opens that account's detail page through jumpToLocalNumberDetail. Follow clicks
 * in a cell either open login or send an attention request with request code 3 handled by the
 * inner adapter's annotated methods, which flip the bean's state and icon through
 * updateAttentionState and updateAttentionIcon. Those static helpers, the toast helper and
 * loginRequestCode are also used by NewsRecommendLocalNumberItemViewHolder.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.List;

/**
 * 描述: 新闻列表 本地号 推荐 查看更多
 */
public class NewsRecommendLocalNumberMoreViewHolder extends NewsNoPicViewHolder {

    LocalNumberMoreAdapter adapter;
    /**
     * One listener serves both the title view and every account cell; it tells them apart by view
     * id.
     */
    View.OnClickListener itemClickListener;
    RecyclerView recommendRecyclerView;
    /**
     * Character limit read from an integer resource; names longer than this are set through the
     * truncating setText overload.
     */
    int textLength;

    NewsRecommendLocalNumberMoreViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        textLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        recommendRecyclerView = itemView.findViewById(R.id.rcv_recommend);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.news_list_title) {
                    // The channel id comes from the title view's R.id.channel tag and is passed on
                    // under NewsLocalNumberChannelActivityKey.
                    String channelId = (String) v.getTag(R.id.channel);
                    Bundle bundle = new Bundle();
                    bundle.putString("NewsLocalNumberChannelActivityKey", channelId);
                    JumpUtils.activityJump(v.getContext(), R.string.NewsLocalNumberListActivity, bundle);
                } else {
                    if (v.getTag(R.id.NewsLocalNumberDetailActivity_ID) instanceof NewsLocalNumberBean) {
                        NewsLocalNumberBean tag = (NewsLocalNumberBean) v.getTag(R.id.NewsLocalNumberDetailActivity_ID);
                        jumpToLocalNumberDetail(tag, v.getContext());
                    }
                }
            }
        };

        // titleView and tv_title come from the base holder; the title is made bold at 18sp when
        // tv_title exists.
        titleView.setOnClickListener(itemClickListener);
        if (tv_title != null) {
            tv_title.getPaint().setFakeBoldText(true);
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * Does nothing when the bean has no local_url; otherwise the bean itself is parcelled under
     * NewsLocalNumberDetailActivityKey and local_url is used as the jump path.
     */
    public static void jumpToLocalNumberDetail(NewsLocalNumberBean bean, Context context) {
        if (TextUtils.isEmpty(bean.local_url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewsLocalNumberDetailActivityKey", bean);
        JumpUtils.activityJump(context, bean.local_url, bundle);
    }

    @Override
    public void bindData(int position, NewsBean xsbNewsBean) {
        super.bindData(position, xsbNewsBean);

        // A fresh adapter is built on every bind over localNumberChildren; the recycler view is
        // handed to it before setAdapter so setViewData can adjust its padding.
        adapter = new LocalNumberMoreAdapter(R.layout.news_item_news_recommend_localnumber_item_more, xsbNewsBean.localNumberChildren);
        adapter.setRecyclerView(recommendRecyclerView);
        recommendRecyclerView.setAdapter(adapter);
    }

    /**
     * Request code for the login screen, shared with NewsRecommendLocalNumberItemViewHolder.
     */
    public static final int loginRequestCode = 1981;

    /**
     * 描述:  推荐政务号适配器
     */
    public class LocalNumberMoreAdapter extends BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder> {
        public LocalNumberMoreAdapter(int layoutId, List<NewsLocalNumberBean> data) {
            super(data, layoutId);
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NewsLocalNumberBean localNumberBean, int p) {
            // The cell carries its bean under NewsLocalNumberDetailActivity_ID, which
            // itemClickListener reads to open the detail page.
            holder.itemView.setOnClickListener(itemClickListener);
            holder.itemView.setTag(R.id.NewsLocalNumberDetailActivity_ID, localNumberBean);
            ImageView view = (ImageView) holder.getView(R.id.img_logo);
            GlideAppUtils.disPlay(view.getContext(), localNumberBean.url, view, R.mipmap.news_item_news_localnumber_img_default);

            RoundTextView nameText = (RoundTextView) holder.getView(R.id.rtv_name);
            // Names are compared to textLength by the count from stringLength; only longer names
            // are passed with the limit.
            int fontCount = stringLength(localNumberBean.name);
            if (fontCount > textLength) {
                nameText.setText(localNumberBean.name, textLength);
            } else {
                nameText.setText(localNumberBean.name);
            }
            ImageView imgAttention = (ImageView) holder.getView(R.id.img_attention);
            updateAttentionIcon(imgAttention, localNumberBean.attention);
            imgAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged out: the icon is parked on the application under
                    // news_view_img_attention and login opens from the hosting fragment if found,
                    // else from the context.
                    if (!XSBCoreApplication.getInstance().isLogin()) { //未登陆
                        Fragment attachFragment = BaseFragment.findAttachFragmentByView(v);
                        if (attachFragment != null) {
                            XSBCoreApplication.getInstance().setTag(R.id.news_view_img_attention, v);
                            JumpUtils.activityJump(attachFragment, R.string.loginregister_login_path, loginRequestCode);
                        } else {
                            JumpUtils.activityJump(v.getContext(), R.string.loginregister_login_path, loginRequestCode);
                        }
                    } else {
                        // The icon is tagged with its bean so updateAttentionState can find it
                        // when the response for request code 3 reaches this adapter; the request
                        // asks for the opposite of the current state.
                        v.setTag(R.id.tag_item_position, localNumberBean);
                        AttentionLocalNumberRequest attentionLocalNumberRequest = new AttentionLocalNumberRequest(localNumberBean.id, !localNumberBean.attention);
                        CreateTaskFactory.createTask(LocalNumberMoreAdapter.this, v,
                                CreateTaskFactory.createService(NewsCommonApi.class).attentionLocalNumber(attentionLocalNumberRequest), 3);
                    }
                }
            });
            // With four or fewer accounts the cells share the screen width equally, e.g.
            // screenWidth 1080 and 3 accounts gives 360 each.
            if (getData().size() <= 4) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                params.rightMargin = 0;
                params.width = (int) (screenWidth / getData().size());
                holder.itemView.setLayoutParams(params);

                recyclerView.setPadding(0, recyclerView.getPaddingTop(), 0, recyclerView.getPaddingBottom());
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // With more than four, each cell is screenWidth / 4.5 wide, e.g. 1080 gives 240,
                // so four and a half cells show and the row reads as scrollable.
                int lastWidth = (int) ((screenWidth - 0 - 0) / 4.5f);
                int lastIndex = getItemCount() - 1;
                params.rightMargin = 0;
                params.width = lastWidth;
                holder.itemView.setLayoutParams(params);
                recyclerView.setPadding(0, recyclerView.getPaddingTop(), 0, recyclerView.getPaddingBottom());
            }
        }

        @MvpNetResult(netRequestCode = 3, isSuccess = false)
        public void onAttentionFail(String message, int code, View v) {
            showAttentionFailToast(message, code, v);

            // Failure leaves the bean and icon unchanged and only shows the server message.
            XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);

        }

        @MvpNetResult(netRequestCode = 3)
        public void onAttentionSuccess(BaseResponse response, View v) {
            // The response view v is the follow icon tagged in the click handler, so the state
            // flip lands on the right bean and icon.
            updateAttentionState(response, v);
            XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);
        }

        /**
         * Set by the holder's bindData before the adapter is attached, so it is already present
         * when setViewData changes its padding.
         */
        View recyclerView;

        public void setRecyclerView(View recyclerView) {
            this.recyclerView = recyclerView;
        }
    }


    public static void showAttentionFailToast(String message, int code, View v) {
        ToastUtils.show(v.getContext(), message);
    }

    /**
     * Only acts when v carries a NewsLocalNumberBean under tag_item_position; it flips attention,
     * turns push off on unfollow and redraws v, which must be an ImageView.
     */
    public static void updateAttentionState(BaseResponse response, View v) {
        if (v.getTag(R.id.tag_item_position) instanceof NewsLocalNumberBean) {
            NewsLocalNumberBean bean = (NewsLocalNumberBean) v.getTag(R.id.tag_item_position);
            if (!(bean.attention = !bean.attention)) {
                bean.push = false;
            }
            updateAttentionIcon((ImageView) v, bean.attention);
        }
    }

    /**
     * A followed account gets the no_attention background and icon, an unfollowed one the
     * add_attention pair.
     */
    public static void updateAttentionIcon(ImageView v, boolean attention) {
        v.setBackgroundResource(attention ? R.drawable.news_place_add_no_attention_bg : R.drawable.news_place_add_attention_bg);
        v.setImageResource(attention ? R.mipmap.place_icon_no_attention : R.mipmap.place_icon_add_attention);
    }
}
