/*
 * Shows one SubordinateFragment for the area id and title taken from the launching intent. When
 * there is no id, or isInitUpData returns false, the fragment is added to fl_content at once.
 * Otherwise the id is first sent to the server as the chosen area, and the fragment is added only
 * in upDataSuccess. The FragmentTransaction begun in initView is kept in a field so that whichever
 * path runs can commit it. loadingView shows progress and errors, and its reload retries the same
 * request.
 */
package com.pribevan.subordinate.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;

/**
 * description：总分局加载的activity
 */
public class NewsSubordinateActivity extends BaseActivity {
    /**
     * Keys under which the launching intent carries the page title and the area id.
     */
    public static final String titleKey = "name";
    public static final String codeKey = "code";
    public static final String idKey = "id";
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    /**
     * Begun in initView and committed either there or in upDataSuccess, once the save request has
     * succeeded.
     */
    FragmentTransaction transaction;
    SubordinateFragment fragment;
    @BindView(R.id.tv_title_title)
    TextView tv_title_title;

    @BindView(R.id.tv_change)
    public TextView tv_change;

    public String getParam(String key) {
        return JumpUtils.getString(key, getIntent());
    }

    /**
     * The area id becomes the fragment's param. A non-empty param makes the fragment use the given
     * title instead of its cached choice.
     */
    public SubordinateFragment<?> getFragment(String area_id) {
        SubordinateFragment fragment = new SubordinateFragment<>();
        fragment.setParam(area_id);
        return fragment;
    }

    @Override
    public void initView(IBasePresenter presenter) {
        LogUtils.log("-------------NewsSubordinateActivity-------->" + getIntent().getDataString());
        String title = JumpUtils.getString(titleKey, getIntent());
        if (title == null) title = getDefaultTitle();
        String id = getParam(idKey);
        fragment = getFragment(id);
        transaction = getSupportFragmentManager().beginTransaction();
        // Passing true marks the fragment as alone in an activity. It then builds its own title
        // bar and hides its right entry when an id is present.
        fragment.setTitle(title, id, true);
        // With no id there is nothing to save, so the loading view is hidden and the fragment is
        // shown directly.
        if (!isInitUpData() || TextUtils.isEmpty(id)) {
            Utils.setVisibility(loadingView, View.GONE);

            transaction.add(R.id.fl_content, fragment).commitAllowingStateLoss();
        } else {
            Utils.setVisibility(loadingView, View.VISIBLE);
            loadingView.setListener(new LoadingView.ReloadListener() {
                @Override
                public boolean reLoad(View view) {
                    // A retry from the loading view's error state sends the same save request
                    // again.
                    loadData(id);
                    return true;
                }
            });
            loadData(id);
        }

        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // tv_change starts hidden, and onClick ignores it while it is not visible.
        Utils.setVisibility(tv_change, View.GONE);
    }

    /**
     * call this to upData subordinte Data
     */
    public void loadData(String area_id) {
        SaveChooseSubordinateRequest request = new SaveChooseSubordinateRequest();
        request.area_id = area_id;
        // The outcome comes back to the @MvpNetResult methods below: upDataFail on error,
        // upDataSuccess otherwise.
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().saveChooseSubordinate(request), 0);
    }

    public boolean isInitUpData() {
        return true;
    }

    public String getDefaultTitle() {
        return getString(R.string.news_subordinate_title);
    }

    /**
     * SubordinateFragment.setTitle calls this with the shortened title when the fragment sits in
     * this activity.
     */
    public void setTitle(String title) {
        tv_title_title.setText(title);
    }

    @MvpNetResult(isSuccess = false)
    public void upDataFail(String msg, int errorCode) {
        Utils.showLoadingErrorMessage(loadingView, msg, errorCode);
    }

    @MvpNetResult
    public void upDataSuccess(BaseResponse response) {
        // Commits the transaction that initView left pending, so the fragment appears only after
        // the area was saved.
        transaction.add(R.id.fl_content, fragment).commitAllowingStateLoss();
        loadingView.stopLoading();
    }

    @OnClick({R.id.tv_change})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_change && view.getVisibility() == View.VISIBLE) {
            // Opens the area change page only while the fragment is attached and shown.
            if (fragment.isAdded() && fragment.isVisible()) fragment.getRightJumpPath();
        }
    }
}
