/*
 * Opens HomePoliticalDetailActivity directly through open, which takes a column id and a name. It
 * reads the screen's profile text with profile, and its 简历 tab with resume after tapping a person
 * on the political tab. The tests check three things: the profile view is shown above ten news
 * rows, two people get their own profile texts, and two people tapped in turn each get their own
 * résumé HTML.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.political.HomePoliticalDetailActivity;
import com.grrb.news.R;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One person of the political page: the profile and the news of that person's column from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalDetailJobTest extends HomeJobs {

    @Test
    public void personsNewsAreListed() throws Exception {
        HomePoliticalDetailActivity screen = open(2062, "市长");
        ListView news = screen.findViewById(R.id.lv_home_political_detail_newlist);
        // the column's first entry is the person's profile, shown above the list of the column's news
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_political_view).getVisibility());
        // The list carries header views, so the count comes from the wrapped adapter to include
        // news rows only.
        assertEquals(10, ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void eachPersonShowsTheirOwnProfile() throws Exception {
        // Both columns carry the same kind of news, so only each person's own profile text can
        // tell them apart.
        String secretary = profile(open(2061, "市委书记")), district = profile(open(2066, "区委书记"));   // two columns of the same kind of news
        assertTrue(secretary, secretary.startsWith("主持市委全面工作"));
        assertTrue(district, district.startsWith("主持东城区委全面工作"));
    }

    @Test
    public void eachPersonsResumeTabShowsTheirOwnProfile() throws Exception {
        Fragment political = openTab(4, "206");
        // Both people are tapped on the same tab fragment. The second assertion fails if the
        // screen kept the first person's résumé.
        assertEquals("<p>主持市委全面工作，分管组织、宣传和政法工作。</p>", resume(political, "市委书记"));
        assertEquals("<p>主持市政府全面工作，分管审计和财政工作。</p>", resume(political, "市长"));
    }

    /** Taps the person on the political page, then 简历 on the screen it opens; answers what the tab's page was given. */
    private static String resume(Fragment political, String name) throws InterruptedException {
        tap(political.getView(), name);
        HomePoliticalDetailActivity screen = follow(political.getActivity(), HomePoliticalDetailActivity.class);
        tap(screen.getWindow().getDecorView(), "简历");
        // find pulls the WebView out of the container so its shadow can report the last
        // loadDataWithBaseURL call.
        WebView page = (WebView) find(screen.findViewById(R.id.webview_political_detail_des_bottom), WebView.class);
        until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The null check keeps the method from throwing when nothing was loaded; the caller's
        // assertEquals then fails on null.
        return shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private static HomePoliticalDetailActivity open(int columnID, String name) throws InterruptedException {
        NewColumn person = new NewColumn();
        person.columnID = columnID;
        person.columnName = name;
        // The person is passed under the political_column extra as a NewColumn carrying the id and
        // the name.
        Intent intent = new Intent().setClassName("com.grrb.news", HomePoliticalDetailActivity.class.getName()).putExtra("political_column", person);
        HomePoliticalDetailActivity screen = Robolectric.buildActivity(HomePoliticalDetailActivity.class, intent).setup().get();
        // The fixed wait lets the screen's content load before callers read its views.
        idle(2500);
        return screen;
    }

    private static String profile(HomePoliticalDetailActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_political_detail_des_top)).getText().toString();
    }
}
