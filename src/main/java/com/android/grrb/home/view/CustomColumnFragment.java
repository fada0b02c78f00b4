/*
 * Lets the user move columns between two grids: subscribed above and unsubscribed below. Both
 * lists live in this fragment and initListData loads them from SpColumnsHelper. Each move shifts
 * one item from one list to the other, writes both lists back through SpColumnsHelper and posts
 * the new subscribed list on EventBus. An edit flag decides what a tap on a subscribed column
 * does: it either removes the column or hands its index to the host listener, which is then asked
 * to close.
 */
package com.android.grrb.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.utils.SpColumnsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页侧滑栏的栏目定制：上方是已订阅栏目（点击切到该栏目，编辑时点击移除），下方是未订阅栏目
 * （点击加入）。订阅变化保存后通知首页重建栏目。
 */
public class CustomColumnFragment extends BaseFragment {
    /**
     * May be null. Every call site checks it before use.
     */
    private onCloseDrawerLayoutlistener mListener;
    /**
     * These two lists are the adapters' data. The handlers change them in place and then notify,
     * so they must stay the same objects for the life of the fragment.
     */
    private final List<ColumnsBean> mSubColumns = new ArrayList<>();
    private final List<ColumnsBean> mUnSubColumns = new ArrayList<>();
    private ColumnAdapter mSubAdapter;
    private ColumnAdapter mUnSubAdapter;
    /**
     * True while the subscribed grid shows its remove markers; in that mode a tap removes a column
     * instead of opening it.
     */
    private boolean mIsEdit = false;

    /**
     * The listener is kept only in a plain field, not in the arguments. A fragment recreated by
     * the system therefore starts without it.
     */
    public static CustomColumnFragment newInstance(Bundle args, onCloseDrawerLayoutlistener listener) {
        CustomColumnFragment fragment = new CustomColumnFragment();
        fragment.setArguments(args);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This is the fallback for a recreated fragment: the host activity becomes the listener
        // when it implements the interface.
        if (mListener == null && context instanceof onCloseDrawerLayoutlistener) {
            mListener = (onCloseDrawerLayoutlistener) context;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_custom_column;
    }

    @Override
    protected void initView(View view) {
        RecyclerView subRecycler = view.findViewById(R.id.recycler_1);
        RecyclerView unSubRecycler = view.findViewById(R.id.recycler_2);
        subRecycler.setLayoutManager(new GridLayoutManager(mActivity, 4));
        unSubRecycler.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mSubAdapter = new ColumnAdapter(true);
        mUnSubAdapter = new ColumnAdapter(false);
        mSubAdapter.setNewInstance(mSubColumns);
        mUnSubAdapter.setNewInstance(mUnSubColumns);
        subRecycler.setAdapter(mSubAdapter);
        unSubRecycler.setAdapter(mUnSubAdapter);
        mSubAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (mIsEdit) {
                // Moves the tapped column to the end of the unsubscribed list. For example,
                // subscribed [A, B, C] with a tap on B leaves [A, C] above and appends B below.
                mUnSubColumns.add(mSubColumns.remove(position));
                saveAndNotify();
            } else if (mListener != null) {
                // The index is a position in the current subscribed list, which has the same order
                // as the saved one.
                mListener.clickItem(position);
                mListener.closeDrawerLayout();
            }
        });
        mUnSubAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Appends the tapped column as the last subscribed column.
            mSubColumns.add(mUnSubColumns.remove(position));
            saveAndNotify();
        });
        view.findViewById(R.id.image_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.closeDrawerLayout();
            }
        });
        android.widget.TextView textOver = view.findViewById(R.id.text_over);
        textOver.setText("编辑");
        textOver.setOnClickListener(v -> {
            // Only the subscribed adapter is refreshed, because convert shows the remove marker
            // only for subscribed items in edit mode.
            mIsEdit = !mIsEdit;
            textOver.setText(mIsEdit ? "完成" : "编辑");
            mSubAdapter.notifyDataSetChanged();
        });
        initListData();
    }

    /**
     * 从保存的订阅和未订阅栏目重新填充两个列表
     */
    public void initListData() {
        // Returns early when called before initView has built the adapters. initView calls this
        // method again at its end, so the data is still loaded.
        if (mSubAdapter == null) {
            return;
        }
        mSubColumns.clear();
        mUnSubColumns.clear();
        List<ColumnsBean> sub = SpColumnsHelper.getSubColumnsList(mActivity);
        List<ColumnsBean> unSub = SpColumnsHelper.getUnSubColumnsList(mActivity);
        if (sub != null) {
            mSubColumns.addAll(sub);
        }
        if (unSub != null) {
            mUnSubColumns.addAll(unSub);
        }
        mSubAdapter.notifyDataSetChanged();
        mUnSubAdapter.notifyDataSetChanged();
    }

    /**
     * 侧滑栏关闭时重新读取栏目
     */
    public void refreshHomeColumnData() {
        // Leaving edit mode here means the next tap on a subscribed column opens it rather than
        // removing it.
        mIsEdit = false;
        initListData();
    }

    private void saveAndNotify() {
        // Both lists are saved before the event is posted, so a receiver that reads
        // SpColumnsHelper sees the new order.
        SpColumnsHelper.saveSubColumnsMessage(mActivity, mSubColumns);
        SpColumnsHelper.saveUnSubColumnsMessage(mActivity, mUnSubColumns);
        mSubAdapter.notifyDataSetChanged();
        mUnSubAdapter.notifyDataSetChanged();
        // Posts a copy, so later moves in this fragment do not change the list the receiver got.
        EventBus.getDefault().post(new MessageEvent.ReLoadHomeColumns(new ArrayList<>(mSubColumns)));
    }

    private class ColumnAdapter extends BaseQuickAdapter<ColumnsBean, BaseViewHolder> {
        private final boolean mSubscribed;

        ColumnAdapter(boolean subscribed) {
            super(R.layout.item_custom_column);
            mSubscribed = subscribed;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ColumnsBean item) {
            // Unsubscribed columns get a "+ " prefix, so "Sports" shows as "+ Sports". The remove
            // marker is hidden unless the column is subscribed and edit mode is on.
            holder.setText(R.id.text_columnname, (mSubscribed ? "" : "+ ") + item.getColumnName());
            holder.setGone(R.id.layout_close, !(mSubscribed && mIsEdit));
        }
    }

    public interface onCloseDrawerLayoutlistener {
        void closeDrawerLayout();

        void clickItem(int index);
    }
}
