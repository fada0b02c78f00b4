/*
 * Shows the accounts that follow one local number, taken from the NewsLocalNumberBean in the
 * intent, as a paged list. initView builds a NewsLocalNumberAttentionListRequest bound to that
 * number's id. It then wires four triggers to loadData: the first load, the loading view's reload,
 * pull-to-refresh and load-more. loadData moves the page counter held in the shared request and
 * starts the network task. getSuccess and getFail, marked with @MvpNetResult as the success and
 * failure handlers, take the outcome and hand the rows to the XRecyclerView or show an error.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NumberDetailAttentionBean;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

public class NewsLocalNumberDetailAttentionListActivity extends BaseActivity<IBasePresenter> {
    @BindView(R2.id.lv_loading)
    LoadingView loadingView;
    @BindView(R2.id.xlv_content)
    XRecyclerView xlv_content;
    /**
     * Reused for every call so that start keeps the current page between loads; place_number_id is
     * set once in initView.
     */
    NewsLocalNumberAttentionListRequest request;
    NewsLocalNumberBean localNumberBean;
    AttentionListAdapter adapter;

    @Override
    public void initView(IBasePresenter presenter) {
        Intent intent = getIntent();
         localNumberBean= intent.getParcelableExtra("NewsLocalNumberDetailActivityKey");
         // Without the bean there is no id to query, so the screen closes; returning here also
         // skips all list setup and the first load.
         if (localNumberBean==null){
            finish();
            return;
         }
        request= new NewsLocalNumberAttentionListRequest();
        request.place_number_id = localNumberBean.id;
        xlv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttentionListAdapter(R.layout.news_item_local_number_detail_attention);
        xlv_content.setAdapter(adapter);
        loadData(LoadType.LOAD);
        loadingView.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                loadData(LoadType.LOAD);
                return false;
            }
        });

        xlv_content.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {

                loadData(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                loadData(LoadType.MORE);
            }
        });
    }

    /**
     * LOAD and FLASH restart from page 0 and MORE asks for the next page; only LOAD starts the
     * full-screen loading view, so a pull-to-refresh keeps the list on screen.
     */
    public void loadData(LoadType loadType){
        if (loadType==LoadType.LOAD){loadingView.startLoading();}
        if (loadType==LoadType.LOAD ||loadType==LoadType.FLASH){
            request.start=0;
        }else if (loadType==LoadType.MORE){
            request.start++;
        }
        CreateTaskFactory.createTask(this,
                loadType,
                NewsApplication.getApiService().getLocalNumberAttentionList(request),
                0
        );
    }

    /**
     *获取 关注他的（机构或者用户）成功
     */
    @MvpNetResult
    public void getSuccess(NumberDetailAttentionBeanResponse response,LoadType loadType ) {
        loadingView.stopLoading();
        // The result of Utils.hasData on the returned list goes along with it, telling
        // notifyComplete whether this page brought rows.
        xlv_content.notifyComplete(loadType, response.attention_account_list, Utils.hasData(response.attention_account_list));
    }

    /**
     *获取 关注他的（机构或者用户）失败
     */
    @MvpNetResult(isSuccess = false)
    public void getFail(String errorMsg,int errorCode,LoadType loadType ) {
        loadingView.stopLoading();
        // A failed MORE undoes its increment, so a retry asks for the same page: start 2 becomes 3
        // for the request and returns to 2 here.
        if (loadType==LoadType.MORE){
            request.start--;
        }
        // With no rows shown, the error fills the loading view according to its code; with rows
        // already shown, only a toast appears and the list stays.
        if (Utils.isEmpty(adapter.getData())){
            Utils.showErrorByCode(loadingView, errorCode);
        }else {
            ToastUtils.showToast(this, errorMsg);
        }
    }

    /**
     * 关注列表adapter
     */
    public static class AttentionListAdapter extends BaseRecyclerAdapter<NumberDetailAttentionBean, BaseRecycleViewHolder> {
        public AttentionListAdapter(int itemLayoutId) {
            super(itemLayoutId);
        }

        /**
         * Fills each row with the follower's nick_name, and passes icon_url, the header ImageView
         * and a color resource to GlideAppUtils.disCirclePlay.
         */
        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NumberDetailAttentionBean bean, int position) {
            holder.setText(R.id.rtv_name,bean.nick_name);
            ImageView img_header=(ImageView) holder.getView(R.id.img_header);
            GlideAppUtils.disCirclePlay(bean.icon_url,img_header,R.color.color_img_bg_line);
        }
    }
}
