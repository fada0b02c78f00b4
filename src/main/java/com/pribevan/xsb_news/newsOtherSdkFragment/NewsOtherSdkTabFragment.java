package com.pribevan.xsb_news.newsOtherSdkFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_news.fragment.NewsTabFragment;

/**
 * A channel whose page comes from another module: the tab's link path matched the
 * application's OnNewsAppListener, which now builds the page for that path
 * ({@code createFragment(parent, path)}); this tab hosts it as a child. Without a listener, or
 * when it builds nothing, the tab stays empty.
 */
public class NewsOtherSdkTabFragment extends NewsTabFragment {
    public static final String ARGS_TAB_PATH = "args_tab_path";
    private FrameLayout container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setId(android.R.id.tabcontent);
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String path = getArguments() != null ? getArguments().getString(ARGS_TAB_PATH) : null;
        NewsApplication.OnNewsAppListener listener = NewsApplication.getNewsAppListener();
        if (listener == null || path == null || getChildFragmentManager().findFragmentById(container.getId()) != null) {
            return;
        }
        Fragment page = listener.createFragment(container, path);
        if (page != null) {
            getChildFragmentManager().beginTransaction().replace(container.getId(), page).commitAllowingStateLoss();
        }
    }
}
