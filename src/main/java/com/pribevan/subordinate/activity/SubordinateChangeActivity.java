/*
 * Lists the areas the user can choose and saves the one tapped. initView reads the current choice
 * from the "STRING_KEY" parcelable extra, which SubordinateFragment.getRightJumpPath puts there,
 * and asks the presenter for all areas. The result under request code 1 fills the adapter,
 * replaces currentChoose with the server's own_area and sets the title. Tapping the current area
 * only closes the page. Tapping any other area sends a save under request code 2, whose success
 * caches the tab and returns RESULT_OK so that the calling fragment fetches its tabs again.
 */
package com.pribevan.subordinate.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.subordinate.adapter.SubordinateChangeAdapter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_local.fragment.LocalFragment;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_local.presenter.LocalChangeCityPresenter;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news_common.bean.NewsTab;

public class SubordinateChangeActivity extends BaseActivity<LocalChangeCityPresenter> implements OnItemClickListener<NewsTab>, LoadingView.ReloadListener {
    /**
     * The same literal that SubordinateFragment.getCacheKey returns, so a choice saved here is
     * read back by that fragment.
     */
    public static final String cacheSubordinateKey = "cacheSubordinateKey";
    @BindView(R.id.xrv_data)
    RecyclerView xrv_data;
    @BindView(R.id.lv_loading)
    LoadingView lv_loading;
    SubordinateChangeAdapter adapter;
    NewsTab currentChoose;
    private static final int spanCount = 4;

    @Override
    public void initView(LocalChangeCityPresenter presenter) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        Intent intent = getIntent();
        // May be null when the extra is missing; setTitle then shows an empty title.
        currentChoose = (NewsTab) intent.getParcelableExtra("STRING_KEY");
        xrv_data.setLayoutManager(manager);
        xrv_data.setAdapter(adapter = new SubordinateChangeAdapter(R.layout.news_local_item_change_city));
        adapter.setCurrentChoose(currentChoose);
        adapter.setOnItemClickListener(this);
        lv_loading.setListener(this);
        getAllSubordinate();
    }

    /**
     * Progress is shown inside the page's LoadingView instead of a dialog.
     */
    @Override
    public void showProgressDialog(String loadingMsg) {
        lv_loading.startLoading(loadingMsg);
    }

    @Override
    public void disMissProgress() {
        lv_loading.stopLoading();
    }

    public void getAllSubordinate() {
        presenter.getOtherCity();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getTabFail(String msg, int errorCode) {
        Utils.showLoadingError(lv_loading, errorCode);
    }

    @MvpNetResult(netRequestCode = 1)
    public void getTabSuccess(OtherCityListResponse response) {
        adapter.setData(response.areas);
        // The server's own area overrides the one passed in, so later taps are compared against
        // it.
        currentChoose = response.own_area;
        setTitle();
        disMissProgress();
    }

    @Override
    public void onItemClick(View view, NewsTab t, int position) {
        // When currentChoose is null, every tap sends a save.
        if (t.equals(currentChoose))
            finish();
        else
            presenter.saveChooseSubordinate(t);
    }

    @Override
    public boolean reLoad(View view) {
        getAllSubordinate();
        return true;
    }


    public void setTitle() {
        // The title resource is a format string filled with the area name, or with "??" when the
        // name is null.
        if (currentChoose != null)
            titleView.setTitle(String.format(getString(R.string.news_activity_subordinate_change_subordinate_title), currentChoose.name == null ? "??" : currentChoose.name));
        else
            titleView.setTitle("");
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void onSaveChooseFail(String msg, int errorCode) {
        ToastUtils.showToast(this, msg);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onSaveChooseSuccess(BaseResponse response, NewsTab tab) {
        // The choice is cached under the key its fragment reads in cache mode: the local page's
        // when opened on that page's path. RESULT_OK makes the fragment fetch its tabs again.
        Uri route = getIntent().getData();
        NewsFragmentPresenter.saveCacheChooseSubordinate(route != null && getString(R.string.LocalChangeCityActivity).equals(route.getPath())
                ? LocalFragment.cacheLocalCityKey : cacheSubordinateKey, tab);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
