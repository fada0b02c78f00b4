/*
 * Shows a white dropdown popup with a four-column grid of city names, and reports the tapped
 * position to a listener before closing itself. Calls must go build, then setData, then show,
 * because build creates both the adapter and the PopupWindow that the other two methods use.
 */
package com.android.grrb.home.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 城市选择弹窗：城市网格，点击回调其位置后关闭
 */
public class CustomCityPopWindow {
    private PopupWindow mPopupWindow;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * Inflates the layout with no parent because the PopupWindow hosts it. The final true makes
     * the popup focusable, so it takes key input such as Back while it is shown.
     */
    public CustomCityPopWindow build(Activity activity, OnClickCityListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_citylist_pop, null);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(activity, 4));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_citys) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.text_columnname, item);
            }
        };
        // The position is an index into the list last passed to setData, so the listener maps it
        // back through that same list. For example, with ["A", "B", "C"] a tap on "B" reports 1.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            listener.click(position);
            mPopupWindow.dismiss();
        });
        recycler.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return this;
    }

    /**
     * Replaces the grid contents. It must follow build, since mAdapter is null until then.
     */
    public CustomCityPopWindow setData(List<String> citys) {
        mAdapter.setList(citys);
        return this;
    }

    public void show(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public interface OnClickCityListener {
        void click(int position);
    }
}
