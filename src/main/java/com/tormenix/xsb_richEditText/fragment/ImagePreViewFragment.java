/*
 * A ViewPager2 with an inline adapter shows one fit-centred ImageView per entry of data, loaded by
 * Glide, and a tap on any picture closes the preview. Two TextViews sit on top of the pager: a
 * position label and the delete button. show() records currentIndex and refreshes both. It runs on
 * each page change, at start and after a delete. A delete removes the entry from data and reports
 * its index, then either dismisses when the list is empty or refreshes the pager.
 */
package com.tormenix.xsb_richEditText.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of pictures (paths or urls), paged from currentIndex; with hasDel a "删除" button removes the
 * shown picture (not disableDeleteImgPath) and tells OnDelClick its index.
 */
public class ImagePreViewFragment extends DialogFragment {
    public interface OnDelClick {
        void onDelClick(int index);
    }

    public int currentIndex;
    public List<String> data = new ArrayList<>();
    public boolean hasDel = true;
    public boolean isFromForumNewImageTextDetailFragment;
    public String disableDeleteImgPath;
    private OnDelClick onDelClick;
    private TextView indexView;
    private TextView delView;

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setData(List<String> data) {
        // Takes a copy, so deletes here do not change the caller's list; null becomes an empty
        // list.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void setOnDelClick(OnDelClick onDelClick) {
        this.onDelClick = onDelClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dismissAllowingStateLoss());
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(data.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indexView = text(root, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        delView = text(root, Gravity.TOP | Gravity.END);
        delView.setText("删除");
        delView.setOnClickListener(v -> {
            int index = pager.getCurrentItem();
            if (index >= data.size()) return;
            data.remove(index);
            // The listener hears the index after the entry has been removed from data, so it can
            // drop the same index from its own list.
            if (onDelClick != null) onDelClick.onDelClick(index);
            if (data.isEmpty()) {
                dismissAllowingStateLoss();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            // Stays on the same index, or on the new last one. Deleting index 2 of 3 shows index 1
            // as "2/2"; deleting index 0 of 3 shows "1/2".
            show(Math.min(index, data.size() - 1));
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        // Jumps without animation. show() is also called directly, so the label and button match
        // currentIndex right away.
        pager.setCurrentItem(currentIndex, false);
        show(currentIndex);
        return root;
    }

    private TextView text(FrameLayout root, int gravity) {
        TextView tv = new TextView(root.getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        // 16dp padding around white 16sp text, placed at the given gravity over the pager.
        int pad = (int) (16 * root.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        root.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    private void show(int position) {
        currentIndex = position;
        indexView.setText((position + 1) + "/" + data.size());
        // The delete button is hidden when hasDel is false, when the position is out of range, or
        // when the picture equals disableDeleteImgPath. The range check also keeps data.get from
        // being reached, and TextUtils.equals treats two nulls as equal.
        boolean canDelete = hasDel && position < data.size() && !TextUtils.equals(data.get(position), disableDeleteImgPath);
        delView.setVisibility(canDelete ? View.VISIBLE : View.GONE);
    }
}
