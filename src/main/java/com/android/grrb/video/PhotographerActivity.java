/*
 * Hosts a PhotographerFragment for one column under a toolbar with a back icon, with the title
 * taken from the intent. initData reads the column id and title from the intent. initView then
 * puts them into the fragment's arguments, together with flags that include turning on the publish
 * button.
 */
package com.android.grrb.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

public class PhotographerActivity extends BaseActivity {
    private int columnID;
    private String title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mImageMore.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checking the container first avoids adding a second fragment when the activity is
        // recreated and the fragment manager has already restored the old one.
        PhotographerFragment oldFragment = (PhotographerFragment) fragmentManager.findFragmentById(R.id.framelayout);
        if (oldFragment == null) {
            Bundle bundle = new Bundle();
            // These values are set in initData, so initData must run before initView for the
            // fragment to get the real column id and title.
            bundle.putInt("intent_cid", columnID);
            bundle.putString("intent_title", title);
            bundle.putBoolean("intent_bool", true);
            bundle.putBoolean("intent_show_publish", true);
            PhotographerFragment photographerFragment = PhotographerFragment.newInstance(bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.framelayout, photographerFragment)
                    .commit();
        }
        mImageMore.setOnClickListener(v->{

        });
    }

    @Override
    protected String initTitle() {
        return title;
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Missing extras give column id 0 and a null title.
        columnID = intent.getIntExtra("intent_cid", 0);
        title = intent.getStringExtra("intent_title");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected boolean showBackIcon() {
        return true;
    }

}
