/*
 * Renders one news-list card for a local account: its avatar, name and subscriber count, a follow
 * button, and a nested, non-scrolling list of that account's column news. bindData stores the
 * NewsBean's place_number as tags on the account row and the follow button, and the click
 * listeners read it back from those tags, so each click acts on whatever bean the recycled views
 * currently show. A follow click either opens login or sends an attention request with request
 * code 3, whose outcome arrives in the two @MvpNetResult methods. The followed bean is kept in
 * attentionBean between click and response, and several helpers are shared with
 * NewsRecommendLocalNumberMoreViewHolder.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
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
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 描述:  新闻列表 新闻对象的 推荐政务号 + 本地政务号
 */
public class NewsRecommendLocalNumberItemViewHolder extends NewsBeanViewHolder {
    NewsBeanListAdapter adapter;
    RecyclerView recyclerView;
    View viewLine;
    TextView attentionView;
    TextView attentionCountView;
    View localNumberLayout;
    ImageView localNumberImage;
    TextView localNumberName;

    public NewsRecommendLocalNumberItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        viewLine = itemView.findViewById(R.id.view_line);
        recyclerView = itemView.findViewById(R.id.rlv_news);
        //不再外层的嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);

        // The inner list never scrolls on its own, so the outer news list scrolls past it as one
        // block together with the disabled nested scrolling above.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        attentionCountView = itemView.findViewById(R.id.rtv_dingYue);
        localNumberImage = itemView.findViewById(R.id.img_localNumberImg);
        localNumberName = itemView.findViewById(R.id.rtv_localNumberName);

        // Subclasses the list adapter only to flag each bound NewsBean, found under the
        // xsb_view_tag_item tag after the normal binding, so that it uses its own channel id.
        adapter = new NewsBeanListAdapter(itemView.getContext()) {
            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Object tag = holder.itemView.getTag(R.id.xsb_view_tag_item);
                if (tag instanceof NewsBean) {
                    ((NewsBean) tag).isUseSelfChannelId = true;
                }
            }
        };
        recyclerView.setAdapter(adapter);
        localNumberLayout = itemView.findViewById(R.id.ll_localNumber);
        // The row's tag is the place_number set in bindData; a null tag (no account) fails the
        // instanceof check and the click does nothing.
        localNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof NewsLocalNumberBean) {
                    NewsLocalNumberBean tag = (NewsLocalNumberBean) v.getTag();
                    NewsRecommendLocalNumberMoreViewHolder.jumpToLocalNumberDetail(tag, v.getContext());
                }
            }
        });

        attentionView = itemView.findViewById(R.id.rtv_attention);
        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from the view tag at click time rather than from a field, so a
                // recycled holder always acts on the account it currently shows.
                if (v.getTag(R.id.tag_item_position) instanceof NewsLocalNumberBean) {
                    NewsLocalNumberBean tag = (NewsLocalNumberBean) v.getTag(R.id.tag_item_position);
                    // When logged out, the clicked view is parked on the application under
                    // news_view_img_attention, and login is opened through the hosting fragment
                    // when one is found, so the result with loginRequestCode returns to it;
                    // otherwise it is opened from the plain context.
                    if (!XSBCoreApplication.getInstance().isLogin()) { //未登陆
                        Fragment attachFragment = BaseFragment.findAttachFragmentByView(v);
                        if (attachFragment != null) {
                            XSBCoreApplication.getInstance().setTag(R.id.news_view_img_attention, v);
                            JumpUtils.activityJump(attachFragment, R.string.loginregister_login_path, NewsRecommendLocalNumberMoreViewHolder.loginRequestCode);
                        } else {
                            JumpUtils.activityJump(v.getContext(), R.string.loginregister_login_path, NewsRecommendLocalNumberMoreViewHolder.loginRequestCode);
                        }
                    } else {
                        v.setTag(R.id.tag_item_position, tag);
                        // attentionBean carries the bean to onAttentionSuccess; the request asks
                        // for the opposite of the current state, e.g. attention false sends a
                        // follow.
                        attentionBean = tag;
                        AttentionLocalNumberRequest attentionLocalNumberRequest = new AttentionLocalNumberRequest(tag.id, !tag.attention);
                        // Request code 3 ties this call to the methods annotated with
                        // netRequestCode 3 on this holder, which receive the same view v back.
                        CreateTaskFactory.createTask(NewsRecommendLocalNumberItemViewHolder.this, v,
                                CreateTaskFactory.createService(NewsCommonApi.class).attentionLocalNumber(attentionLocalNumberRequest), 3);
                    }
                }
            }

        });

        // Stored in bottomLineTop and used in bindData as the divider's top margin when the card
        // has no news list.
        bottomLineTop = itemView.getResources().getDimensionPixelSize(R.dimen.news_item_bottomLineTop);
    }


    /**
     * Shows the count only if display_attention is 1 and the count is neither empty nor "0"; e.g.
     * display_attention 1 and "12" shows 订阅数：12, while "0" hides the view. The text is set in both
     * cases.
     */
    public void showAttentionCount(NewsLocalNumberBean bean) {
        NewsCommonUtils.setVisibility(attentionCountView, bean.display_attention == 1 && !TextUtils.isEmpty(bean.attention_count) && !TextUtils.equals(bean.attention_count, "0") ? View.VISIBLE : View.GONE);
        attentionCountView.setText(String.format("订阅数：%s", bean.attention_count));
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // A null place_number clears the button tag, so a later click does nothing, and the label
        // falls back to +关注.
        attentionView.setTag(R.id.tag_item_position, newsBean.place_number);
        attentionView.setText(newsBean.place_number != null && newsBean.place_number.attention ? "已关注" : "+关注");
        localNumberLayout.setTag(newsBean.place_number);
        // With no place_number the avatar, name and count views keep whatever an earlier bind left
        // in them.
        if (newsBean.place_number != null) {
            GlideAppUtils.disCirclePlay(newsBean.place_number.url, localNumberImage, R.mipmap.news_item_news_localnumber_img_default);
            localNumberName.setText(newsBean.place_number.name);
        }
        adapter.setData(newsBean.column_news_list);

        if (newsBean.place_number != null) {
            showAttentionCount(newsBean.place_number);
        }

        // The divider's top margin is changed in place on its existing layout params:
        // bottomLineTop when there are no column news, 0 otherwise.
        if (viewLine != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewLine.getLayoutParams();
            params.topMargin = newsBean.column_news_list == null || newsBean.column_news_list.size() == 0 ? bottomLineTop : 0;
        }
    }

    /**
     * Returns this holder so the call can be chained after construction; clicks inside the nested
     * news list go to the given listener.
     */
    public NewsRecommendLocalNumberItemViewHolder setItemClickListener(OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
        return NewsRecommendLocalNumberItemViewHolder.this;
    }

    /**
     * Failure of the request-code-3 call: only a toast with the server message is shown, and the
     * follow state is left unchanged.
     */
    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    public void onAttentionFail(String message, int code, View v) {
        NewsRecommendLocalNumberMoreViewHolder.showAttentionFailToast(message, code, v);
        XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);
    }


    @MvpNetResult(netRequestCode = 3)
    public void onAttentionSuccess(BaseResponse response, View v) {
        if (attentionBean != null) {
            NewsLocalNumberBean bean = attentionBean;
            // The bean is still bound only if the button's tag is the same object; if the holder
            // was recycled to another account while the request ran, the bean is updated but the
            // visible views are not.
            boolean bound = v.getTag(R.id.tag_item_position) == bean;
            // Flips the follow flag; unfollowing also turns push off.
            if (!(bean.attention = !bean.attention)) {
                bean.push = false;
            }

            RoundTextView roundTextView = (RoundTextView) v;
            if (bound) {
                roundTextView.setText(bean.attention ? "已关注" : "+关注");
            }

            try {
                // An empty count is treated as "0", so a first follow yields "1"; a follow on "5"
                // yields "6", an unfollow on "5" yields "4". A count that does not parse leaves
                // the stored string as it was and skips the refresh.
                if (TextUtils.isEmpty(bean.attention_count)) {
                    bean.attention_count = "0";
                }

                //订阅数随关注状态加一或减一
                int myNum = Integer.parseInt(bean.attention_count);
                if (bean.attention) {
                    myNum = myNum + 1;
                } else {
                    myNum = myNum - 1;
                }
                bean.attention_count = String.valueOf(myNum);

                if (bound) {
                    showAttentionCount(bean);
                }
            } catch (Exception e) {
            }
        }

        XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);
    }

    /**
     * Set once from the dimension resource in the constructor.
     */
    int bottomLineTop;    //横分隔线顶部间距
    /**
     * Holds the bean of the last follow click sent while logged in; a newer click replaces it
     * before an older response arrives.
     */
    NewsLocalNumberBean attentionBean;
}
