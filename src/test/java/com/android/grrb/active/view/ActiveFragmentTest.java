package com.android.grrb.active.view;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.ReadApplication;
import com.android.grrb.HomeActivity;
import com.android.grrb.HomeActivityTest;
import com.android.grrb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActiveFragmentTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void listsTheColumnsActivitiesWithTheirState() throws Exception {
        HomeActivityTest.loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_cid", 14);
        ActiveFragment active = ActiveFragment.newInstance(bundle);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, active).commitNow();
        assertTrue(GrrbTests.idleUntil(() -> {
            View root = active.getView();
            RecyclerView list = root == null ? null : root.findViewById(R.id.recycler);
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        }, 10000));
        GrrbTests.screenshot(home, "ActiveFragment");
    }
}
