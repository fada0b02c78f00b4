/*
 * Shows the user's courses as a spaced two-column grid, following the same flow as the class list.
 * loadData records the LoadType in mLoadType and asks the presenter for the courses, and the
 * request-code-0 callbacks use that field to stop the matching indicator. On success the same
 * field drives presenter.offset, which a refresh resets and a load-more advances. A failure with
 * an empty adapter shows a full-page error whose reload button repeats the initial load; otherwise
 * a toast shows the message.
 */
package com.pribevan.xsb_mine.fragment;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsadex.widgetadapter.CourseGridAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.CoursesListBinding;
import com.pribevan.xsb_mine.presenter.CoursesListPresent;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.utils.RecyclerViewUtil;
import com.pribevan.xsb_mine.utils.RouterUtil;

public class CoursesListFragment extends BaseFragment<CoursesListPresent> {
    private CoursesListBinding mViewBinding;
    private final CourseGridAdapter mAdapter = new CourseGridAdapter();
    private LoadType mLoadType;

    private void loadData(LoadType loadType) {

        mLoadType = loadType;

        // Only LOAD shows the full-page loading view; FLASH uses the pull indicator.
        if (loadType == LoadType.LOAD) {
            mViewBinding.loadingView.startLoading("正在加载");
        }
        presenter.getCoursesList();
    }

    public static CoursesListFragment newInstance() {
        return new CoursesListFragment();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    public void onGetCoursesListFail(String errorMessage, int code) {
        LogUtils.log("---------onGetFail------->" + errorMessage + "\n" + code);

        // Stops the indicator that matches the failed request's type before deciding how to show
        // the error.
        mViewBinding.rvCoursesList.stopFlashOrLoad(mLoadType);

        // An empty adapter gets the full-page error with reload as LOAD; existing items stay on
        // screen and the message goes to a toast.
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
    public void onGetCoursesListSuccess(MineMyCoursesListResponse response) {
        LogUtils.log("---------onGetSuccess------->");
        //根据刷新还是加载更多，选择对应回调方法并刷新适配器数据
        switch (mLoadType) {
            // Offset bookkeeping happens only after a success: FLASH resets presenter.offset to 0,
            // MORE adds one and LOAD leaves it alone. For example, two MORE successes take it from
            // 0 to 2, and a refresh brings it back to 0; a failed request leaves it untouched.
            case FLASH:
                //刷新数据列表
                mViewBinding.rvCoursesList.flashComplete();
                presenter.offset = 0;
                break;
            case MORE:
                //加载数据列表成功
                presenter.offset++;
                break;
            case LOAD:
                //显示数据列表
                mViewBinding.loadingView.stopLoading();
                break;
            default:
                break;
        }
        //是否有更多数据
        mViewBinding.rvCoursesList.setHasMore(false);
        mAdapter.setData(response.getData());
    }


    @Override
    public void initView(View view, CoursesListPresent presenter) {
        mViewBinding = CoursesListBinding.bind(view.findViewById(R.id.root));
        mViewBinding.rvCoursesList.setAdapter(mAdapter);
        mViewBinding.rvCoursesList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mViewBinding.rvCoursesList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(LoadType.FLASH);
            }

            @Override
            public void loadMore() {

            }
        });

        mViewBinding.rvCoursesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Insets are given in dp and converted to pixels with the display density. Adding
                // 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 15dp is
                // 41.25px, which becomes 41.
                int space = 15;
                int position = parent.getChildAdapterPosition(view);
                // In the two-column grid, odd adapter positions are the right column, so only they
                // get the 11dp right inset; every item gets the 15dp bottom gap. A view without an
                // adapter position reports -1, and -1 % 2 is -1, so it gets no right inset.
                if (position % 2 > 0) {
                    outRect.right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            11, parent.getResources().getDisplayMetrics()) + 0.5);
                }
                outRect.bottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        space, parent.getResources().getDisplayMetrics()) + 0.5);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MineMyCoursesListResponse.Courses>() {
            @Override
            public void onItemClick(View view, MineMyCoursesListResponse.Courses o, int position) {
                // The clicked course is not passed on; the route name comes from a string
                // resource.
                RouterUtil.startActivity(view.getContext(), getString(R.string.FamilyEducationCourseDetailActivity));
            }
        });
        // The first load runs only after the adapter, listeners and decoration are in place.
        loadData(LoadType.LOAD);
    }
}
