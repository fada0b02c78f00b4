package com.pribevan.xsb_mine.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.qcloud.tuikit.timcommon.component.RecyclerHoriDivider;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.activity.ImMessageActivity;
import com.pribevan.xsb_mine.activity.SingleMessageActivity;
import com.pribevan.xsb_mine.bean.MessageItemEnum;
import com.pribevan.xsb_mine.bean.MessageNewBean;
import com.pribevan.xsb_mine.bean.UnreadNotifyResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.widget.UnreadMessageCountView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息Fragment
 */
public class MessageFragmentNew extends BaseFragment<IBasePresenter> {
    @BindView(R2.id.rv_data)
    RecyclerView rv_data;
    private BaseRecyclerAdapter<MessageNewBean, BaseRecycleViewHolder> adapter;
    private List<MessageNewBean> data = new ArrayList<>();
    private boolean firstLoad = true;
    private boolean hasValley;//河谷客户端是否设置展示
    private String valleyTitle;//河谷客户端标题

    /**
     * Builds one row per MessageItemEnum value, in declaration order. The VALLEY row takes the
     * configured title when that title is non-empty. Clearing first keeps repeated calls from
     * duplicating rows.
     */
    private void inflateData() {
        data.clear();
        for (MessageItemEnum itemEnum : MessageItemEnum.values()) {
            MessageNewBean msg = new MessageNewBean();
            msg.title = itemEnum.getTitle();
            if (itemEnum == MessageItemEnum.VALLEY && !TextUtils.isEmpty(valleyTitle)) {
                msg.title = valleyTitle;
            }
            msg.itemEnum = itemEnum;
            data.add(msg);
        }
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        // The flag only counts when it is stored as the Integer 1. A missing or differently typed
        // value leaves hasValley false.
        Object val_v = XSBCoreApplication.getInstance().getTag(R.id.chuanbo_notify_tab_display, false);
        if (val_v instanceof Integer) {
            hasValley = 1 == ((Integer) val_v).intValue();
        }
        // valleyTitle stays null unless a String is stored, and inflateData then keeps the enum
        // title.
        Object val_s = XSBCoreApplication.getInstance().getTag(R.id.chuanbo_notify_tab_name, false);
        if (val_s instanceof String) {
            valleyTitle = (String) val_s;
        }
        rv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_data.setAdapter(adapter = new BaseRecyclerAdapter<MessageNewBean, BaseRecycleViewHolder>(R.layout.item_message_new) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, MessageNewBean item, int position) {
                holder.setText(R.id.content_tv, item.title);
                holder.setImageRes(R.id.icon_iv, item.itemEnum.getImgRes());
                boolean isVallyItem = (item.itemEnum == MessageItemEnum.VALLEY);
                View viewRed = holder.getView(R.id.red_point);
                UnreadMessageCountView view = (UnreadMessageCountView) holder.getView(R.id.unread_count_tv);
                // The VALLEY row shows a numeric badge when its count is above zero and never
                // shows the red dot. Every other row shows only the red dot.
                if (isVallyItem) {
                    if (item.newMessageCount > 0) {
                        view.setVisibility(View.VISIBLE);
                        view.setUnreadCount(item.newMessageCount);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    viewRed.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.GONE);
                    viewRed.setVisibility(item.hasNewMessage ? View.VISIBLE : View.GONE);
                }
            }
        });
        //设置分割线
        RecyclerHoriDivider horiDivider = new RecyclerHoriDivider(getContext());
        horiDivider.setColor(0xfff0f0f0);
        horiDivider.setDrawLast(true);
        rv_data.addItemDecoration(horiDivider);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                MessageNewBean item = (MessageNewBean) o;
                // VALLEY opens the notification screen by route. Other rows open
                // SingleMessageActivity with the row's type and displayed title.
                if (item.itemEnum == MessageItemEnum.VALLEY) {
                    JumpUtils.activityJump(MessageFragmentNew.this, R.string.message_NotifyActivity);
                } else {
                    Intent intent = new Intent(getContext(), SingleMessageActivity.class);
                    intent.putExtra("type", item.itemEnum.getType());
                    intent.putExtra("title", item.title);
                    startActivity(intent);
                }

            }
        });
        rv_data.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止边缘效果
        // The rows must exist before the unread result arrives, because processResponse updates
        // and filters this list.
        inflateData();
        requestUnreadNotify();
        // This is cleared only after the first request, so onResume can tell whether initView has
        // already asked.
        firstLoad = false;

    }

    /**
     * 通知Activity更新未读状态
     *
     * @param isFuWuHao 服务号是否有新消息
     * @param num       河谷客户端的新消息数量
     */
    private void notifyActivity(boolean isFuWuHao, int num) {
        // Does nothing when the fragment is detached (getActivity returns null) or hosted by any
        // other activity.
        FragmentActivity activity = getActivity();
        if (activity instanceof ImMessageActivity) {
            ImMessageActivity messageActivity = (ImMessageActivity) activity;
            messageActivity.updateNoticeUnread(isFuWuHao, num);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) { //已经在initView方法进行请求 所以这里可以过滤掉
            return;
        }
        requestUnreadNotify();
    }


    private void requestUnreadNotify() {
        // Both results are routed by the request code 123 given to createTask. A failure is
        // handled as a null response.
        NetCallBack netCallBack = new NetCallBack() {
            @MvpNetResult(isSuccess = false, netRequestCode = 123)
            public void onFailed(String errorMessage, int responseCode) {
                processResponse(null);
            }

            @MvpNetResult(netRequestCode = 123)
            public void onSuccess(UnreadNotifyResponse response) {
                processResponse(response);
            }
        };
        CreateTaskFactory.createTask(netCallBack, ApiUtil.api().getUnreadNotify(), 123);
    }


    public void processResponse(UnreadNotifyResponse response) {
        // On failure the current rows are shown unchanged and the activity is not notified.
        if (response == null && !data.isEmpty()) {
            adapter.setData(data);
            return;
        }
        boolean isFuWuHao = false;
        int valleyUnReadNum = 0;

        if (response != null) {
            // An empty or null list leaves the rows and flags untouched, and the activity is not
            // notified.
            if (response.list != null && !response.list.isEmpty()) {
                Set<Integer> strings = new HashSet<>();
                for (UnreadNotifyResponse.UnreadNotifyBean bean : response.list) {
                    // Type 0 is the service account. It has no row and only sets isFuWuHao; the
                    // last such entry wins.
                    if (bean.type == 0) { //服务号 专用处理
                        isFuWuHao = bean.unread == 1;
                    } else {
                        strings.add(bean.type);
                        List<MessageNewBean> result = data;
                        for (MessageNewBean msg1 : result) {
                            if (msg1.itemEnum.getType() == bean.type) {
                                msg1.hasNewMessage = bean.unread == 1;
                                msg1.newMessageCount = bean.num;
                            }
                            // valleyUnReadNum stays 0 unless the VALLEY entry is marked unread.
                            if (bean.type == MessageItemEnum.VALLEY.getType() && bean.unread == 1) {
                                valleyUnReadNum = bean.num;
                            }
                        }
                    }
                }

                // Keeps only the rows whose type appeared in the response, in their existing
                // order. Removed rows are not rebuilt later, since inflateData runs only from
                // initView. For example, type 0 unread plus VALLEY unread with num 5 leaves just
                // the VALLEY row and reports (true, 5).
                List<MessageNewBean> result = new ArrayList<>();
                for (MessageNewBean messageNewBean : data) {
                    if (strings.contains(messageNewBean.itemEnum.getType())) {
                        result.add(messageNewBean);
                    }
                }
                data.clear();
                data.addAll(result);
                //服务号 专用处理
                notifyActivity(isFuWuHao, valleyUnReadNum);
            }

        }
        adapter.setData(data);
    }
}
