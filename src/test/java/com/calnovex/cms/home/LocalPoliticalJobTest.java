package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.calnovex.cms.home.ui.political.LocalPoliticalActivity;
import com.calnovex.cms.home.ui.political.LocalPoliticalDetailActivity;
import com.grrb.news.R;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 地方政情: the areas of the political column, from the stand-in; an area opens its own political page. */
@RunWith(RobolectricTestRunner.class)
public class LocalPoliticalJobTest extends HomeJobs {

    @Test
    public void areasAreListedAndOpen() throws Exception {
        Intent intent = new Intent().setClassName("com.grrb.news", LocalPoliticalActivity.class.getName()).putExtra("localPoliticalID", 2060);
        LocalPoliticalActivity screen = Robolectric.buildActivity(LocalPoliticalActivity.class, intent).setup().get();
        idle(2000);
        GridView areas = screen.findViewById(R.id.gv_home_local_political);
        assertEquals(2, areas.getAdapter().getCount());
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocalPoliticalDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
