/*
 * Lists the notifications of one message kind. initView works out the kind and title from the
 * intent, starts the loading view and sends a getWorkNotifyList request through CreateTaskFactory.
 * The result arrives in onList or onListFailed, chosen by their MvpNetResult annotations. These
 * fill the list and end the loading view with the rows, an empty-page picture and text, or the
 * failure message.
 */
package com.pribevan.xsb_mine.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.WorkNotifyAdapter;
import com.pribevan.xsb_mine.bean.MessageItemEnum;
import com.pribevan.xsb_mine.request.WorkNotifyRequest;
import com.pribevan.xsb_mine.response.WorkNotifyBean;
import com.pribevan.xsb_mine.utils.ApiUtil;

import java.util.List;

/**
 * The messages of one kind (extra "type", default the client inbox; extra "title"), newest first;
 * opening the list marks them read.
 */
public class SingleMessageActivity extends BaseActivity<IBasePresenter> {
    private XRecyclerView rvList;
    private LoadingView loadingView;
    /**
     * The message kind in use; it is never 0 once initView has run.
     */
    private int type;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_single_message);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        type = JumpUtils.getInt("type", getIntent());
        // A type of 0 falls back to VALLEY, so 0 opens type 4.
        if (type == 0) type = MessageItemEnum.VALLEY.getType();
        String title = JumpUtils.getString("title", getIntent());
        // Without a title extra, the title comes from the enum entry with the same type; for
        // example, type 4 gives VALLEY's title. A type that matches no entry leaves the title
        // empty.
        if (TextUtils.isEmpty(title)) for (MessageItemEnum e : MessageItemEnum.values()) if (e.getType() == type) title = e.getTitle();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        rvList = findViewById(R.id.rv_list);
        loadingView = findViewById(R.id.loading_view);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new WorkNotifyAdapter());
        // Loading starts before the request, so one of the two result methods below must stop it.
        loadingView.startLoading();
        // The request carries the resolved type with the fixed arguments 20 and null. The outcome
        // comes back through the annotated methods of this activity.
        CreateTaskFactory.createTask(this, ApiUtil.api().getWorkNotifyList(new WorkNotifyRequest(type, 20, null)), 0);
    }

    @MvpNetResult
    public void onList(List<WorkNotifyBean> list) {
        rvList.notifyComplete(com.pribevan.view.xrecyclerview.LoadType.LOAD, list, false);
        // A null or empty list still goes through notifyComplete first, and then the empty-message
        // page replaces the spinner.
        if (list == null || list.isEmpty()) loadingView.stopLoadingError(R.mipmap.defaultpage_message, getString(R.string.xsb_mine_message_empty), false);
        else loadingView.stopLoading();
    }

    @MvpNetResult(isSuccess = false)
    public void onListFailed(String msg, int code) {
        // The adapter is not updated on failure. Only the loading view shows the message, using
        // the same picture as the empty case.
        loadingView.stopLoadingError(R.mipmap.defaultpage_message, msg, false);
    }
}
