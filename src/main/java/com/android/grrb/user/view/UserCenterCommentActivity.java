/*
 * Lists the user's own comments in pages. The rows live in mData, which is also the adapter's
 * list, so each change to mData is followed by a notify call. initNet starts loading, or sends a
 * logged-out user to login. Pull-to-refresh reloads from row 0, and load-more continues from the
 * current row count. One button switches between browsing and select mode, where taps mark rows.
 * Pressing it again sends one delete request per marked comment, and each comment leaves the list
 * when its own request succeeds.
 */
package com.android.grrb.user.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.base.BaseBean;
import com.android.grrb.databinding.ActivityUsercenterCommentBinding;
import com.android.grrb.databinding.FragmentArticlelistBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.user.adapter.MyCommentAdapter;
import com.android.grrb.user.bean.MyCommentBean;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的评论：分页列出自己的评论（getMyComment），点评论打开原文；“编辑”进入选择模式，选中后“删除”
 * 逐条提交 delMyComment。
 */
public class UserCenterCommentActivity extends BaseActivity {
    private ActivityUsercenterCommentBinding binding;
    /**
     * The shared article-list layout is inflated into the activity's frame and provides the
     * recycler and the refresh layout.
     */
    private FragmentArticlelistBinding listBinding;
    private MyCommentAdapter mAdapter;
    /**
     * Given to the adapter as its data, so additions and removals here are what the list shows
     * after a notify.
     */
    private final List<MyCommentBean.ListBean> mData = new ArrayList<>();

    @Override
    public View getBindContentView() {
        binding = ActivityUsercenterCommentBinding.inflate(getLayoutInflater());
        listBinding = FragmentArticlelistBinding.inflate(getLayoutInflater(), binding.framelayout, true);
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "我的评论";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new MyCommentAdapter(R.layout.item_mycomment);
        mAdapter.setNewData(mData);
        mAdapter.setEmptyView(R.layout.layout_no_data_new);
        // The same tap marks or unmarks a row in select mode, and otherwise opens the commented
        // article by its rootID.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyCommentBean.ListBean item = mData.get(position);
            if (mAdapter.getShowSelect()) {
                item.setDeletTag(!item.isDeletTag());
                mAdapter.notifyItemChanged(position);
            } else {
                ActivityUtils.routeNewsDetails(this, item.getRootID());
            }
        });
        listBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        listBinding.recycler.setAdapter(mAdapter);
        setRefreshAndLoadMoreListener(listBinding.refreshLayout);
        binding.commentDelete.setOnClickListener(v -> {
            if (mAdapter.getShowSelect()) {
                deleteSelected();
            } else {
                setSelectMode(true);
            }
        });
    }

    /**
     * Redraws all rows, since the select flag affects every row, and switches the button label to
     * match.
     */
    private void setSelectMode(boolean select) {
        mAdapter.setShowSelect(select);
        binding.commentDelete.setText(select ? "删除" : "编辑");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initNet() {
        // Nothing can load without a login, so the user is sent to login and this screen closes.
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            finish();
            return;
        }
        load(0);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        load(0);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        // The offset is the number of rows already held; with 20 rows, load(20) runs and its
        // result is appended.
        load(mData.size());
    }

    private void load(int rowNumber) {
        HttpService.request(HttpService.getInstance().getApi().getMyCommentList(mUid, rowNumber), new RequestCallback<MyCommentBean>() {
            @Override
            public void onSuccess(MyCommentBean data) {
                // Offset 0 means a fresh load, so the old rows are dropped first; later pages are
                // appended.
                if (rowNumber == 0) {
                    mData.clear();
                }
                if (data.getList() != null) {
                    mData.addAll(data.getList());
                }
                mAdapter.notifyDataSetChanged();
                over();
                // An empty list replaces a null one, so setLoadMoreEnable always gets a list.
                setLoadMoreEnable(data.getList() == null ? new ArrayList<>() : data.getList());
            }

            @Override
            public void onFail(String errorMsg) {
                over();
                ToastUtils.showShort(UserCenterCommentActivity.this, errorMsg);
            }
        });
    }

    private void deleteSelected() {
        // Marked rows are gathered first, so the removals in the callbacks never change mData
        // while this loop walks it.
        List<MyCommentBean.ListBean> selected = new ArrayList<>();
        for (MyCommentBean.ListBean item : mData) {
            if (item.isDeletTag()) {
                selected.add(item);
            }
        }
        // Pressing delete with nothing marked just leaves select mode.
        if (selected.isEmpty()) {
            setSelectMode(false);
            return;
        }
        // Each comment gets its own request. Responses may arrive in any order, and each one
        // removes only its own item.
        for (MyCommentBean.ListBean item : selected) {
            JsonObject body = new JsonObject();
            body.addProperty("userID", mUid);
            body.addProperty("userIDSign", mUserdesign);
            body.addProperty("commentID", item.getCommentID());
            HttpService.request(HttpService.getInstance().getApi().deletMyComment(
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString())), new RequestCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    // When the server reports failure, the row stays in the list and a toast is
                    // shown.
                    if (data.isSuccess()) {
                        mData.remove(item);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(UserCenterCommentActivity.this, "删除失败");
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtils.showShort(UserCenterCommentActivity.this, errorMsg);
                }
            });
        }
        // Select mode ends right away, before any delete response has come back.
        setSelectMode(false);
    }
}
