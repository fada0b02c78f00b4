package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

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
        NewColumn person = new NewColumn();
        person.columnID = 2062;
        person.columnName = "市长";
        Intent intent = new Intent().setClassName("com.grrb.news", HomePoliticalDetailActivity.class.getName()).putExtra("political_column", person);
        HomePoliticalDetailActivity screen = Robolectric.buildActivity(HomePoliticalDetailActivity.class, intent).setup().get();
        idle(2500);
        ListView news = screen.findViewById(R.id.lv_home_political_detail_newlist);
        // the column's first article is the person's profile, shown above the list of the others
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_political_view).getVisibility());
        assertEquals(9, ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter().getCount());
    }
}
