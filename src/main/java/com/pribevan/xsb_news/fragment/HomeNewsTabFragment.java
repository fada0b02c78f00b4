package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.view.xrecyclerview.LoadType;

import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * A channel shown as a bottom tab of its own (not inside the news pager): it keeps the title
 * bar of the base title fragment and loads as soon as it is shown. The type parameter names the
 * presenter of the subclass.
 */
public class HomeNewsTabFragment<P> extends NewsTabFragment {

    /** The tab's page, with the channel under the key the list fragments read ("NewsTab"). */
    public static <F extends HomeNewsTabFragment<?>> F withTab(F fragment, NewsTab tab) {
        Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        bundle.putParcelable("NewsTab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** A bottom tab has no news pager to select it: it loads once its views are set up. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isInitLoadData()) loadData(LoadType.LOAD);
    }
}
