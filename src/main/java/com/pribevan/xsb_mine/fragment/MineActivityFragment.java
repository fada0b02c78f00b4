/*
 * Lists the user's activities by filling in the hooks of MineListFragment: the adapter, the page
 * request, the empty-state resources and click handling. It also forwards network results to the
 * base-class helpers. List results carry no request code and go to getListSuccess or
 * getListFailed; results for request code 1 go to deleteItemSuccess or deleteItemFailed. A delete
 * stores the row position in mItemPosition before the request is sent.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineActivityAdapter;
import com.pribevan.xsb_mine.presenter.MineActivityPresenter;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.utils.StatUtil;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.HashMap;

/**
 * 我的活动
 */
public class MineActivityFragment extends MineListFragment<MineActivityPresenter> {

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void deleteMyFavouriteFailed(String msg, int code) {
        // Only the message is passed on; the error code is dropped.
        deleteItemFailed(msg);
    }

    @MvpNetResult(netRequestCode = 1)
    public void deleteMyFavouriteSuccess(BaseResponse response) {
        deleteItemSuccess(getString(R.string.xsb_mine_activity_delete_success));
    }

    @MvpNetResult(isSuccess = false)
    public void getActivityListFail(String errorMessage, int code) {
        getListFailed(errorMessage, code);
    }

    @MvpNetResult
    public void getActivityListSuccess(MineActivityResponse data) {
        // A null response becomes a null list with hasMore false; otherwise collection_list and
        // has_more are passed through as they are.
        getListSuccess((data == null) ? null : data.collection_list, (data != null && data.has_more));
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        NewsBeanListAdapter adapter = new MineActivityAdapter(getActivity(), new MineActivityAdapter.ActivityActionListener() {
            @Override
            public void onDelete(NewsBean newsBean, int position) {
                // Set before the request so the position is already recorded when the delete
                // result comes back.
                mItemPosition = position;
                presenter.deleteMyActivity(getActivity(), newsBean.id_2);
            }

            @Override
            public void onAction(NewsBean newsBean, int position) {
            }
        });
        // Clicks go through onNewsClicked, so navigation and the analytics event share one path.
        adapter.setOnItemClickListener((view, bean, position) -> onNewsClicked(view, bean));
        // The left/right margin choice comes from a boolean resource read through the application
        // instance's resources.
        adapter.setItemMargin(XSBCoreApplication.getInstance().getResources()
                .getBoolean(R.bool.news_list_marginLeftRight));
        return adapter;
    }

    @Override
    protected void loadData(Long page) {
        // The page value from the base class is passed to the presenter unchanged.
        presenter.getMyActivityList(page);
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_activity;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_activity_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        // Returns 0 instead of a string resource id, so the empty state has no action text.
        return 0;
    }

    @Override
    protected void onNewsClicked(View view, final NewsBean bean) {
        // Navigation needs a view, so it is skipped for a null view, but the analytics event below
        // is still sent.
        if (view != null) {
            NewsJumpUtils.jumpToNews(view, bean);
        }

        LogUtils.log("MineActivity", "onNewsClicked");
        // 数据埋点-我的活动
        StatUtil.onEvent(new HashMap<String, String>() {
            {
                put("se_name", "“我的活动”→活动列表点击");
                put("ce_name", "AppContentClick");
                put("event_code", "800025");
                put("page_type", "我的活动页");
                put("newsID", String.valueOf(bean.mlf_id));
                put("selfNewsID", String.valueOf(bean.id_2));
                put("newsTitle", String.valueOf(bean.doc_title));
                put("selfChannelID", String.valueOf(bean.channel_id));
                put("channelName", String.valueOf(bean.channel_name));
                put("se_ilurl", bean.url);
                put("se_objectType", "C31");
            }
        });
    }

}
