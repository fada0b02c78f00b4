/*
 * Keeps the title and description in fields so setContent may be called before or after the view
 * exists. initData shows them once initView has found the two text views, and later calls show
 * them at once.
 */
package com.calnovex.cms.live.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.live.LivebaseFragment;

/**
 * The live room's summary page: its title and description, kept until the page's view exists.
 */
public class LiveSummaryFragment extends LivebaseFragment {
    private String title;
    private String description;
    private TextView mTitle;
    private TextView mDescription;

    public static LiveSummaryFragment newInstance() {
        return new LiveSummaryFragment();
    }

    /**
     * The page takes no arguments; its content comes only through setContent.
     */
    @Override
    protected void getArgument(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_summary;
    }

    @Override
    protected void initView(View view) {
        mTitle = (TextView) fvbi(R.id.tv_summary_title);
        mDescription = (TextView) fvbi(R.id.tv_summary_content);
    }

    @Override
    protected void initData() {
        showContent();
    }

    @Override
    protected void initNet() {
    }

    public void setContent(String title, String description) {
        this.title = title;
        this.description = description;
        showContent();
    }

    private void showContent() {
        // Only mTitle is checked because initView sets both views together.
        if (mTitle != null) {
            mTitle.setText(title);
            mDescription.setText(description);
        }
    }
}
