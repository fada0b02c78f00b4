/*
 * Shows the user's classes as a two-column grid, with a full-page loading view for the first load
 * and pull-to-refresh after that. loadData stores the requested LoadType in mLoadType and then
 * asks the presenter for the list. The success and failure callbacks for request code 0 read that
 * field to decide whether to end the refresh animation or hide the loading view. initView wires
 * the adapter, layout and listeners and then starts the first load, so it has to run before any
 * callback uses mViewBinding.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torsadex.widgetadapter.ClassGridAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.ClassListBinding;
import com.pribevan.xsb_mine.presenter.ClassListPresent;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.utils.RecyclerViewUtil;
import com.pribevan.xsb_mine.utils.RouterUtil;

public class ClassListFragment extends BaseFragment<ClassListPresent> {
    private ClassListBinding mViewBinding;
    private ClassGridAdapter mAdapter = new ClassGridAdapter();
    /**
     * Type of the request in flight. Every loadData call overwrites it, and both result callbacks
     * read it.
     */
    private LoadType mLoadType;

    private void loadData(LoadType loadType) {

        mLoadType = loadType;

        // Only the initial load covers the page with the loading view; a refresh relies on the
        // list's own pull indicator.
        if (loadType == LoadType.LOAD) {
            mViewBinding.loadingView.startLoading("正在加载");
        }
        presenter.getClassesList();
    }

    public static ClassListFragment newInstance() {
        return new ClassListFragment();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    public void onGetCoursesListFail(String errorMessage, int code) {
        LogUtils.log("---------onGetFail------->" + errorMessage);

        // Ends whichever indicator loadData started, using the same stored type.
        mViewBinding.rvClassList.stopFlashOrLoad(mLoadType);
        // With nothing shown yet, a full-page error replaces the list, and its reload button
        // restarts as LOAD so the loading view covers the page again. If items are already shown
        // they stay, and the error only appears as a toast.
        if (mAdapter.getItemCount() == 0) {
            RecyclerViewUtil.showErrorLayout(mViewBinding.loadingView, code, R.mipmap.defaultpage_broke_news
                    , errorMessage, "重新加载", new LoadingView.ReloadListener() {
                        @Override
                        public boolean reLoad(View view) {
                            //重新请求网络
                            loadData(LoadType.LOAD);
                            return true;
                        }
                    }
            );
        } else {
            ToastUtils.showToast(requireContext(), errorMessage);
        }
    }

    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    public void onGetCoursesListSuccess(MineMyClassesListResponse response) {
        LogUtils.log("---------onGetSuccess------->");

        //根据刷新还是加载，选择对应回调方法并刷新适配器数据
        switch (mLoadType) {
            case FLASH:
                //刷新数据列表
                mViewBinding.rvClassList.flashComplete();
                break;
            case LOAD:
                //显示数据列表
                mViewBinding.loadingView.stopLoading();
                break;
            default:
                break;
        }
        //是否有更多数据
        mViewBinding.rvClassList.setHasMore(false);
        mAdapter.setData(response.getData());
    }

    @Override
    public void initView(View view, ClassListPresent presenter) {
        mViewBinding = ClassListBinding.bind(view.findViewById(R.id.root));
        mViewBinding.rvClassList.setAdapter(mAdapter);
        // Two spans per row give the two-column grid.
        mViewBinding.rvClassList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mViewBinding.rvClassList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(LoadType.FLASH);
            }

            @Override
            public void loadMore() {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MineMyClassesListResponse.Classes>() {
            @Override
            public void onItemClick(View view, MineMyClassesListResponse.Classes o, int position) {
                // The clicked item and its position are not passed on; the detail screen is opened
                // by a route name read from a string resource.
                RouterUtil.startActivity(view.getContext(), getString(R.string.FamilyEducationClassDetailActivity));
            }
        });
        loadData(LoadType.LOAD);
    }
}
