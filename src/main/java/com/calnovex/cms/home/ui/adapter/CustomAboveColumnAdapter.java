/*
 * Backs the upper grid of chosen columns: each cell shows a column name, highlights the one at the
 * static currentIndex and, while the static isLong flag is set, shows a delete icon on cells whose
 * position exceeds a count derived from empty-keyword columns. Tapping that icon moves the column
 * into the lower adapter, refreshes both grids, saves both lists to the WelcomeService cache and
 * notifies the listener. The three setters must supply data, the lower adapter and the lower
 * GridView before any icon is tapped.
 */
package com.calnovex.cms.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.view.DragGridView;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.model.WelcomeService;

import java.util.ArrayList;

public class CustomAboveColumnAdapter extends BaseAdapter {// 上边频道管理GridView的适配器

    /**
     * Shared by all instances; getView steps it back by one when it points past the last item.
     */
    public static int currentIndex = 0;
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    private int mHidePosition = -1;
    private Context mContext;
    private LayoutInflater mInflater;
    private GridView underGridView;
    public ArrayList<NewColumn> underColumns;
    public CustomUnderColumnAdapter underAdatper;
    /**
     * Shared edit-mode flag; when true, cells past the empty-keyword count show their delete icon.
     */
    public static boolean isLong = false;
    /**
     * Suffix of both cache keys, so each parent column keeps its own chosen and unchosen lists.
     */
    private int theParentColumnId;
    private String selectorColumnName;
    protected String TAG = "CustomAboveColumnAdapter";

    public CustomAboveColumnAdapter() {
        super();
    }

    public CustomAboveColumnAdapter(Context mContext, int theParentColumnId, OnColumnsDeleteChangeListener onColumnsDeleteChangeListener) {
        super();
        this.mContext = mContext;
        this.theParentColumnId = theParentColumnId;
        this.mInflater = LayoutInflater.from(mContext);
        this.onColumnsDeleteChangeListener = onColumnsDeleteChangeListener;
    }

    /**
     * Keeps the caller's lists by reference, so the delete handler's removal also changes the
     * caller's list; it does not redraw the grid.
     */
    public void setAdboveAdapterData(ArrayList<NewColumn> columns, ArrayList<NewColumn> underColumns) {
        this.columns = columns;
        this.underColumns = underColumns;
    }

    public void setUnderAdapter(CustomUnderColumnAdapter underAdatper) {
        this.underAdatper = underAdatper;
    }

    public void setUnderGridView(GridView underGridView) {
        this.underGridView = underGridView;
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void againCreateColumns() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.custom_gridview_item, parent, false);
        final TextView mTextView = convertView.findViewById(R.id.custom_item_text);
        final ImageView image = convertView.findViewById(R.id.custom_item_image);
        if (currentIndex == position) {
            selectorColumnName = columns.get(position).columnName;
            mTextView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // Example: with 5 columns and currentIndex 4, a delete leaves 4 columns, so currentIndex
        // becomes 3.
        if (currentIndex > -1) {
            if (currentIndex > getCount() - 1) {
                currentIndex--;
            }
        }
        mTextView.setText(columns.get(position).columnName);
        // count ends as the number of empty-keyword columns minus one; two such columns give 1, so
        // only positions 2 and up can show a delete icon. Every keyword must be non-null.
        int count = -1;
        for (NewColumn column : this.columns) {
            if (column.keyword.equals("")) {
                count++;
            }
        }
        if (isLong) {
            if (position > count) {
                image.setVisibility(View.VISIBLE);
                // DragGridView.status is a static flag rewritten on each cell bind, so it holds
                // the value of the last cell bound.
                DragGridView.status = true;

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewColumn tempColumn = columns.get(position);

                        // Loads this parent's cached unchosen list; the moved column is appended
                        // and the result saved back below.
                        ColumnsResponse localUnSelectedColumn = (ColumnsResponse) WelcomeService.getInstance().mCache.getAsObject("cache_unselected_columns_" + theParentColumnId);

                        // 尚无未选栏目缓存时新建一个
                        if (localUnSelectedColumn == null) {
                            localUnSelectedColumn = new ColumnsResponse();
                            localUnSelectedColumn.columns = new ArrayList<>();
                        }
                        localUnSelectedColumn.columns.add(tempColumn);
                        // The lower adapter de-duplicates this list in place, filters it by its
                        // tab and redraws.
                        underAdatper.setUnderAdapterData(localUnSelectedColumn.columns);
                        underAdatper.notifyDataSetChanged();
                        columns.remove(position);
                        // Scroll to the lower grid's end, where an appended column appears if it
                        // passes the tab filter.
                        underGridView.setSelection(underAdatper.getCount() - 1);
                        notifyDataSetChanged();
                        // Fresh copies are cached so the stored objects are separate from the live
                        // adapter lists.
                        ColumnsResponse selectedColumns = new ColumnsResponse();
                        selectedColumns.columns = new ArrayList<>();
                        selectedColumns.columns.addAll(columns);
                        ColumnsResponse unSelectedColumns = new ColumnsResponse();
                        unSelectedColumns.columns = new ArrayList<>();
                        unSelectedColumns.columns.addAll(localUnSelectedColumn.columns);
                        WelcomeService.getInstance().mCache.put("cache_selected_columns_" + theParentColumnId, selectedColumns);
                        WelcomeService.getInstance().mCache.put("cache_unselected_columns_" + theParentColumnId, unSelectedColumns);
                        // Tells the owner that a chosen column was removed; true marks a delete.
                        onColumnsDeleteChangeListener.chosenColumnsDeleteChange(true);
                    }
                });
            } else {
                image.setVisibility(View.GONE);
                DragGridView.status = false;
            }
        } else {
            image.setVisibility(View.GONE);
            DragGridView.status = false;
        }
        return convertView;
    }

    /**
     * 隐藏指定位置的条目
     *
     * @param position
     */
    public void setItemHide(int position) {
        mHidePosition = position;
        notifyDataSetChanged();
    }

    private OnColumnsDeleteChangeListener onColumnsDeleteChangeListener;


    /**
     * Implemented by the owner to learn when a chosen column is removed through the delete icon.
     */
    public interface OnColumnsDeleteChangeListener {
        void chosenColumnsDeleteChange(boolean isDelete);
    }
}
