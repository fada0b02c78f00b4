/*
 * Builds the same code-made layout as the collections screen, with a toolbar above a FrameLayout
 * that fills the rest of the screen. initView adds the user's published-articles fragment into
 * that frame by its id.
 */
package com.android.grrb.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 我的发布：标题栏下承载 MyCreatArticlesFragment
 */
public class MyCreatArticlesActivity extends BaseActivity {

    @Override
    public View getBindContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        View toolbar = getLayoutInflater().inflate(R.layout.toolbar, content, false);
        toolbar.setId(R.id.layout_toolbar);
        content.addView(toolbar);
        FrameLayout frame = new FrameLayout(this);
        // The fragment transaction in initView targets this id, so the frame needs it before
        // initView runs.
        frame.setId(R.id.framelayout);
        // A height of 0 with weight 1 gives the frame all the height the toolbar leaves free.
        content.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity keeps no fragments over a recreation, so the page is added each time.
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new MyCreatArticlesFragment()).commit();
    }

    @Override
    protected String initTitle() {
        return "我的发布";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
