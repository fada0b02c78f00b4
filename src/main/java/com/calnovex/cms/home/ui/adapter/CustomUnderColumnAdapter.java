/*
 * Backs the lower grid of unchosen columns: setUnderAdapterData de-duplicates the given list in
 * place, keeps it whole in allUnderColumn, and copies into underColumn only columns whose keyword
 * matches the static tab ("地方" for "0", "分类" otherwise). The grid then draws each with its name,
 * optional description and a tinted add icon. setUnderAdapterData must run before the grid asks
 * for its count, since underColumn starts null.
 */
package com.calnovex.cms.home.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.StringUtils;

import java.util.ArrayList;

public class CustomUnderColumnAdapter extends BaseAdapter {// 下边部分GridView的适配器

    private Context mContext;
    private LayoutInflater mInflater;
    private String TAG = "CustomUnderColumnAdapter";
    private ArrayList<NewColumn> underColumn;
    private ArrayList<NewColumn> allUnderColumn;

    /**
     * Static, so setUnderTab on any instance changes the filter for all of them; it is read only
     * when setUnderAdapterData runs.
     */
    public static String tab = "0";

    public CustomUnderColumnAdapter() {
        super();
    }

    public CustomUnderColumnAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setUnderTab(String tab) {
        this.tab = tab;
    }

    public ArrayList<NewColumn> getUnderColumn() {
        return underColumn;
    }

    public ArrayList<NewColumn> getAllUnderColumn() {
        return allUnderColumn;
    }

    /**
     * Removes later equal elements in place and returns the same list, keeping each first
     * occurrence; j runs from the end, so a removal only shifts indices already checked. For
     * example, [A,B,A,C,B] becomes [A,B,C,B] at i=0 and [A,B,C] at i=1. NewColumn's equals decides
     * what counts as a duplicate.
     */
    public static ArrayList removeDuplicate(ArrayList list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    public void setUnderAdapterData(ArrayList<NewColumn> columns) {
        // A fresh list on each call, so items from an earlier tab or data set do not carry over.
        underColumn = new ArrayList<>();
        ArrayList<NewColumn> list = removeDuplicate(columns);
        allUnderColumn = list;
        if ("0".equals(tab)) {
            if (list != null && list.size() > 0) {
                for (NewColumn unChosenColumn : list) {
                    // keyword must be non-null here, since equals is called on it.
                    if (unChosenColumn.keyword.equals("地方")) {
                        underColumn.add(unChosenColumn);
                    }
                }
            }

        } else {
            if (list != null && list.size() > 0) {
                for (NewColumn unChosenColumn : list) {
                    if (unChosenColumn.keyword.equals("分类")) {
                        underColumn.add(unChosenColumn);
                    }
                }
            }
        }
        // Redraws itself, so callers need not call notifyDataSetChanged again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return underColumn.size();
    }

    @Override
    public NewColumn getItem(int position) {
        return underColumn.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row; recycled rows reuse their
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.channel_item, parent, false);
            holder.item_text = convertView.findViewById(R.id.text_item);
            holder.item_text_sub = convertView.findViewById(R.id.text_item_sub);
            holder.img_item_add = convertView.findViewById(R.id.img_item_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewColumn channel = getItem(position);
        holder.item_text.setText(channel.columnName);
        if (!StringUtils.isBlank(channel.description)) {
            holder.item_text_sub.setVisibility(View.VISIBLE);
            holder.item_text_sub.setText("(" + channel.description + ")");
        } else {
            // INVISIBLE rather than GONE keeps the space the description takes.
            holder.item_text_sub.setVisibility(View.INVISIBLE);
        }
        // The add icon is tinted with the theme color on every bind.
        Drawable drawableIcon = mContext.getResources().getDrawable(R.drawable.custom_column_head);
        ColorStateList colors = ColorStateList.valueOf(mContext.getResources().getColor(R.color.theme_color));
        holder.img_item_add.setImageDrawable(BitmapUtil.tintDrawable(drawableIcon, colors));
        return convertView;
    }

    public void setUpdate() {
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_item_add;
        private TextView item_text;
        private TextView item_text_sub;
    }
}
