/*
 * Keeps a horizontal row of category tabs in step with a grid of services whose rows this class
 * builds. setData flattens the categories into grid rows and records each header's row in
 * headerPositions; setTabData fills the tabs, and tab i is taken to match header i, so both need
 * the categories' order. A tap selects a tab and scrolls the grid to its header, asking the page
 * to fold the app bar first if it is not collapsed. Scrolling the grid selects the tab of the
 * header at or above the first visible row. Each selection is kept in the tab beans' selected
 * flags and reported through InteractListener.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tabs stuck above the service grid: a tap scrolls the grid to the category (folding
 * the app bar), scrolling the grid marks the category on screen.
 */
public class ServiceTabSticker extends LinearLayout {
    /** What the sticker asks of the page. */
    public interface InteractListener {
        /**
         * Called just before a tap scrolls the grid, and only while the sticker holds the app bar
         * as expanded.
         */
        void foldAppbar();

        void syncSelectedState(@Nullable ServiceBean selectedBean);

        /**
         * Receives the sticker's current height when the app bar collapses, and 0 when it expands.
         */
        void updateAppBarHeight(int height);
    }

    private final RecyclerView tabList;
    private final BaseRecyclerAdapter<ServiceBean, BaseRecycleViewHolder> tabAdapter;
    /**
     * Grid row of each category header in the list last built by setData, in category order; entry
     * i pairs with tab i.
     */
    private final List<Integer> headerPositions = new ArrayList<>();
    private RecyclerView grid;
    private InteractListener listener;
    /**
     * Last state given to syncAppbarStatus; it starts false, so a tap asks to fold the app bar
     * until the page reports otherwise.
     */
    private boolean collapsed;

    public ServiceTabSticker(Context context) {
        this(context, null);
    }

    public ServiceTabSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        tabList = new RecyclerView(context);
        tabList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tabAdapter = new BaseRecyclerAdapter<ServiceBean, BaseRecycleViewHolder>(R.layout.service_list_item_tab_layout) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, ServiceBean bean, int position) {
                holder.setText(R.id.tv_tab, bean.name);
                holder.getView(R.id.tv_tab).setSelected(bean.selected);
            }
        };
        // A tap always scrolls the grid, even on the selected tab, because select skips an
        // unchanged position only when scrollGrid is false.
        tabAdapter.setOnItemClickListener((view, bean, position) -> select(position, true));
        tabList.setAdapter(tabAdapter);
        addView(tabList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInteractListener(InteractListener listener) {
        this.listener = listener;
    }

    /** Follows the grid's scrolling (host: the page, unused beyond holding it). */
    public void attachRecyclerView(RecyclerView recyclerView, Object host) {
        grid = recyclerView;
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Scrolling is ignored unless the grid uses a GridLayoutManager and setData has
                // recorded at least one header.
                if (!(rv.getLayoutManager() instanceof GridLayoutManager) || headerPositions.isEmpty()) return;
                int first = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                int tab = 0;
                // Picks the last header at or above the first visible row: with headers at 0, 5
                // and 12, first row 7 gives tab 1 and row 12 gives tab 2. With no visible item,
                // first is -1 and tab stays 0.
                for (int i = 0; i < headerPositions.size(); i++) if (headerPositions.get(i) <= first) tab = i;
                // Passing false keeps this from scrolling the grid back. select also returns early
                // when the tab is unchanged, so ordinary scrolling does not rebind the tabs on
                // every scroll event.
                select(tab, false);
            }
        });
    }

    public void syncAppbarStatus(boolean collapsed) {
        this.collapsed = collapsed;
        if (listener != null) listener.updateAppBarHeight(collapsed ? getHeight() : 0);
    }

    public void setTabData(List<ServiceBean> tabs, boolean reset) {
        tabAdapter.setData(tabs);
        // Selection moves to the first tab when reset is asked for, or when none of the new tab
        // beans is marked selected; if tab 0 is already marked, select changes nothing.
        if (reset || selectedPosition() < 0) select(0, false);
    }

    /** The grid's rows for the categories: a header, then its services, then each sub-category's title and services. */
    public List<ServiceBean> setData(List<ServiceCategoryBean> categories) {
        List<ServiceBean> rows = new ArrayList<>();
        // Cleared before the null check, so a null list also leaves no old positions for the
        // scroll listener. Example: category A with 3 services and one sub-category of 2, then
        // category B, gives A at 0, services 1–3, the sub title at 4, its services 5–6 and B at 7,
        // so headerPositions is [0, 7].
        headerPositions.clear();
        if (categories == null) return rows;
        for (ServiceCategoryBean category : categories) {
            // A null category gets neither a row nor a header position.
            if (category == null) continue;
            headerPositions.add(rows.size());
            ServiceBean header = new ServiceBean();
            header.id = category.id;
            header.name = category.name;
            header.isHeader = true;
            rows.add(header);
            // The service beans are added by reference, so the grid rows share objects with the
            // category lists.
            if (category.web_link_list != null) rows.addAll(category.web_link_list);
            if (category.children != null) for (ServiceCategoryBean sub : category.children) {
                ServiceBean title = new ServiceBean();
                title.id = sub.id;
                title.name = sub.name;
                title.isSubTitle = true;
                rows.add(title);
                if (sub.web_link_list != null) rows.addAll(sub.web_link_list);
            }
        }
        return rows;
    }

    private int selectedPosition() {
        List<ServiceBean> tabs = tabAdapter.getData();
        // The first bean with selected set wins; -1 means no tab is selected.
        for (int i = 0; i < tabs.size(); i++) if (tabs.get(i).selected) return i;
        return -1;
    }

    private void select(int position, boolean scrollGrid) {
        List<ServiceBean> tabs = tabAdapter.getData();
        // Out-of-range positions are ignored, which covers every position when there are no tabs.
        if (position < 0 || position >= tabs.size() || (position == selectedPosition() && !scrollGrid)) return;
        // Exactly one tab ends up marked; all others are cleared.
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).selected = i == position;
        tabAdapter.notifyDataSetChanged();
        tabList.scrollToPosition(position);
        if (listener != null) listener.syncSelectedState(tabs.get(position));
        // The grid is scrolled only on request, once attached, when this tab has a recorded
        // header, and when the grid uses a GridLayoutManager.
        if (scrollGrid && grid != null && position < headerPositions.size() && grid.getLayoutManager() instanceof GridLayoutManager) {
            // Folding is requested before scrolling; offset 0 places the category header at the
            // top edge of the grid.
            if (listener != null && !collapsed) listener.foldAppbar();
            ((GridLayoutManager) grid.getLayoutManager()).scrollToPositionWithOffset(headerPositions.get(position), 0);
        }
    }
}
