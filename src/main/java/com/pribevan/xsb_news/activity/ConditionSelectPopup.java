package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsSearchConditionAdapter;
import com.pribevan.xsb_news.bean.SearchConditionBean;

import java.util.List;

/**
 * The choices of one search condition, dropped under its button: the condition is the button's
 * (0 type, 1 channel or board, 2 time or sort), the current choice is ticked; picking one reports
 * it and closes the list, as does a tap on the shade.
 */
public class ConditionSelectPopup {

    public interface OnAnchorListener {
        /** watchType: 0 type, 1 channel or board, 2 time or sort. */
        void onAnchorClick(int watchType, SearchConditionBean bean);

        void onDismiss();
    }

    private final PopupWindow popup;
    private final NewsSearchConditionAdapter adapter;
    private final int watchType;
    private OnAnchorListener listener;

    public ConditionSelectPopup(Activity activity, List<SearchConditionBean> conditions, TextView anchor) {
        int id = anchor.getId();
        watchType = id == R.id.rtv_allType ? 0 : id == R.id.rtv_allChannel ? 1 : 2;
        View content = LayoutInflater.from(activity).inflate(R.layout.news_popup_search_condition, null);
        RecyclerView list = content.findViewById(R.id.rv_conditions);
        adapter = new NewsSearchConditionAdapter(conditions, R.layout.news_item_search_condition);
        adapter.setSearchText(anchor.getText() == null ? null : anchor.getText().toString());
        adapter.setOnItemClickListener((v, bean, position) -> {
            if (listener != null) listener.onAnchorClick(watchType, bean);
            dismiss();
        });
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        content.findViewById(R.id.v_shade).setOnClickListener(v -> dismiss());
        popup.setOnDismissListener(() -> {
            if (listener != null) listener.onDismiss();
        });
    }

    /** Ticks the choice whose value (doc_type, nav_parameter or day_code) is this one. */
    public ConditionSelectPopup setSelectedId(String selectedId) {
        if (selectedId != null) {
            for (SearchConditionBean b : adapter.getData()) {
                String value = watchType == 0 ? b.doc_type : watchType == 1 ? b.nav_parameter : b.day_code;
                if (selectedId.equals(value)) {
                    adapter.setSearchText(b.getNowDesc());
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public ConditionSelectPopup showAsDown(View anchor, int xOff, int yOff, int gravity) {
        if (anchor.getWindowToken() != null) popup.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public ConditionSelectPopup setAnchorListener(OnAnchorListener listener) {
        this.listener = listener;
        return this;
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
    }
}
