/*
 * Shows a channel's programmes for one chosen day at a time. getInstance flattens the calendar
 * into plain day strings plus the index of the entry flagged as today, and initView rebuilds the
 * day tabs from those arguments. Selecting a tab sends a CODE_PROGRAMS request, and its result
 * replaces the list. The programme to mark as playing is kept in current, so a mark set before the
 * view exists is applied once the adapter is built.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.QuKanProgramAdapter;
import com.pribevan.xsb_news.bean.NewsQuKanProgram;
import com.pribevan.xsb_news.bean.QuKanDayBean;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A TV or radio channel's programme guide: one tab per day of its calendar (today selected),
 * the day's programmes under it (quklive/channel/item/list). A tap asks the channel page
 * (NewsQuKanTabFragment, the parent) to play the programme; the playing one is marked.
 * Arguments: "channelId", and "days" the calendar's day strings with "todayIndex".
 */
public class NewsQkChannelFragment extends BaseFragment<IBasePresenter> {
    /**
     * Request code that links loadDay's task to onProgramsSuccess and onProgramsFail through their
     * annotations.
     */
    static final int CODE_PROGRAMS = 1;

    TabLayout tl_days;
    RecyclerView rv_programs;
    TextView tv_empty;
    QuKanProgramAdapter adapter;
    String channelId;
    /**
     * Kept apart from the adapter so that a call to updateChannelItem made before initView is not
     * lost.
     */
    NewsQuKanProgram current;

    public static NewsQkChannelFragment getInstance(String channelId, List<QuKanDayBean> calendar) {
        NewsQkChannelFragment fragment = new NewsQkChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        ArrayList<String> days = new ArrayList<>();
        // Defaults to 0 when no entry is flagged. If several entries are flagged, the last one
        // wins: flags at 1 and 4 give 4.
        int today = 0;
        if (calendar != null) {
            for (int i = 0; i < calendar.size(); i++) {
                days.add(calendar.get(i).day);
                if (calendar.get(i).today) today = i;
            }
        }
        bundle.putStringArrayList("days", days);
        bundle.putInt("todayIndex", today);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.news_fragment_qk_channel;
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        // With no arguments the bundle is empty, so channelId and days are null and the fragment
        // takes the no-calendar path below.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        channelId = args.getString("channelId");
        List<String> days = args.getStringArrayList("days");
        tl_days = view.findViewById(R.id.tl_days);
        rv_programs = view.findViewById(R.id.rv_programs);
        tv_empty = view.findViewById(R.id.tv_empty);
        adapter = new QuKanProgramAdapter();
        adapter.setOnItemClickListener((v, program, position) -> {
            Fragment parent = getParentFragment();
            if (parent instanceof NewsQuKanTabFragment) ((NewsQuKanTabFragment) parent).getItemProgramDetail(program);
        });
        // Reapplies a playing mark that updateChannelItem stored before the adapter existed.
        if (current != null) adapter.setCurrentProgram(current);
        rv_programs.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_programs.setAdapter(adapter);
        // With no calendar there are no tabs, so a single request with no day is sent.
        if (days == null || days.isEmpty()) {
            tl_days.setVisibility(View.GONE);
            loadDay(null);
            return;
        }
        // Tabs are added unselected, and the listener is attached only afterwards, so adding tabs
        // sends no request. Each tab's tag holds its day string, which onTabSelected reads back.
        for (String day : days) tl_days.addTab(tl_days.newTab().setText(day).setTag(day), false);
        tl_days.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected day sends its own request, and its result replaces whatever
                // list is shown.
                loadDay((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Clamps the stored index to the last tab, so todayIndex 9 with 7 days selects tab 6.
        // Selecting the tab goes through the listener above, which sends the first request.
        TabLayout.Tab today = tl_days.getTabAt(Math.min(args.getInt("todayIndex"), days.size() - 1));
        if (today != null) today.select();
    }

    void loadDay(@Nullable String day) {
        // A null day is sent as an empty string.
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().listProgramsByDay(channelId, day == null ? "" : day), CODE_PROGRAMS);
    }

    @MvpNetResult(netRequestCode = CODE_PROGRAMS)
    public void onProgramsSuccess(NewsQuKanProgramResponse response) {
        // A null response or list counts as empty. setData swaps in the whole day; nothing is
        // appended.
        List<NewsQuKanProgram> list = response == null || response.list == null ? new ArrayList<>() : response.list;
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = CODE_PROGRAMS, isSuccess = false)
    public void onProgramsFail(String msg, int code) {
        // A failed request leaves the current list in place; the empty text shows only if nothing
        // is listed.
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Marks the programme now playing (the channel page plays it). */
    public void updateChannelItem(NewsQuKanProgram program) {
        current = program;
        // The adapter is null until initView has run; current carries the mark until then.
        if (adapter != null) adapter.setCurrentProgram(program);
    }
}
