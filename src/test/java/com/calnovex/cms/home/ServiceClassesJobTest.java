/*
 * Reaches the 便民 sub-column of the tab opened by openTab(11, "900") through serviceClasses and
 * follows its entries. 政情 opens ServiceComonActivityK with two people rows. From there a person
 * opens HomePoliticalDetailActivity, and 政策解读 opens HomePoliticalListActivity with one row. 更多服务
 * leads through 社保 to a service with two entries, whose 办事 entry opens a two-page pager. The last
 * test builds that lists screen directly and swaps the pager adapter's fragments for a fresh one.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.adapter.NewsFragmentPagerAdapter;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.home.ui.newsFragments.NewsViewPagerFragment;
import com.calnovex.cms.home.ui.political.HomePoliticalDetailActivity;
import com.calnovex.cms.home.ui.political.HomePoliticalListActivity;
import com.calnovex.cms.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.calnovex.cms.home.ui.service.ServiceComonActivityK;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 服务分类 (本地's 便民): its entries open the political page, more service classes and a service's lists. */
@RunWith(RobolectricTestRunner.class)
public class ServiceClassesJobTest extends HomeJobs {

    private static Fragment serviceClasses() throws InterruptedException {
        Fragment local = openTab(11, "900");
        tap(local.getActivity().getWindow().getDecorView(), "便民");
        // The fragment returned is the page the pager shows after the tap, not the tab's own
        // fragment.
        return ((NewsViewPagerFragment) local).getCurrentShowFragment();
    }

    private static int rows(ListView list) {
        // Counts the wrapped adapter's rows, so the list's header and footer views are left out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void politicalEntryListsItsPeopleAndTheirNews() throws Exception {
        Fragment classes = serviceClasses();
        tap(classes.getView(), "政情");
        ServiceComonActivityK political = follow(classes.getActivity(), ServiceComonActivityK.class);
        ListView people = political.findViewById(R.id.lv_home_political_newlist);
        assertEquals(2, rows(people));
        // The person and then 政策解读 are tapped on the same people list, and follow moves to each
        // started screen in turn.
        tap(people, "区长");
        HomePoliticalDetailActivity person = follow(political, HomePoliticalDetailActivity.class);
        assertTrue(rows(person.findViewById(R.id.lv_home_political_detail_newlist)) > 0);
        tap(people, "政策解读");
        HomePoliticalListActivity policies = follow(political, HomePoliticalListActivity.class);
        assertEquals(1, rows(policies.findViewById(R.id.lv_home_political_newlist)));
    }

    @Test
    public void moreServicesOpenAServiceAndItsLists() throws Exception {
        Fragment classes = serviceClasses();
        tap(classes.getView(), "更多服务");
        ServiceComonActivityK more = follow(classes.getActivity(), ServiceComonActivityK.class);
        // Limiting the tap to service_comon_fl means 社保 can only match inside that container.
        tap(more.findViewById(R.id.service_comon_fl), "社保");
        ServiceComonActivityK service = follow(more, ServiceComonActivityK.class);
        RecyclerView entries = service.findViewById(R.id.ww_home_service);
        assertEquals(2, entries.getAdapter().getItemCount());
        tap(entries, "办事");
        HomeServiceViewPagerNewsListActivity lists = follow(service, HomeServiceViewPagerNewsListActivity.class);
        assertEquals(2, ((android.support.v4.view.ViewPager) lists.findViewById(R.id.vp_service_news)).getAdapter().getCount());
    }

    @Test
    public void serviceListsTakeANewSetOfPages() throws Exception {
        // The entry column and the thisAttID and columnName extras are set by hand, so the screen
        // opens without going through the earlier pages.
        NewColumn entry = new NewColumn();
        entry.columnID = 914;
        entry.columnName = "办事";
        Intent intent = new Intent().setClassName("com.grrb.news", HomeServiceViewPagerNewsListActivity.class.getName())
                .putExtra("thisAttID", "914").putExtra("columnName", "办事").putExtra("column", entry);
        HomeServiceViewPagerNewsListActivity lists = Robolectric.buildActivity(HomeServiceViewPagerNewsListActivity.class, intent).setup().get();
        idle(2500);
        ViewPager pager = lists.findViewById(R.id.vp_service_news);
        Fragment shown = lists.getSupportFragmentManager().getFragments().get(0);
        // The fresh fragment gets the shown fragment's arguments, so it stands for the same list.
        Fragment fresh = new NewsColumnListFragment();
        fresh.setArguments(shown.getArguments());
        ((NewsFragmentPagerAdapter) pager.getAdapter()).setFragments(new ArrayList<>(List.of(fresh)),
                new ArrayList<>(List.of("通知")), new ArrayList<>(List.of("")));
        // After setFragments, the old fragment must no longer be added and the new fragment's view
        // must sit directly in the pager, so a pager that keeps its old pages fails.
        idle(1000);
        assertFalse(shown.isAdded());
        assertSame(pager, fresh.getView().getParent());
    }
}
