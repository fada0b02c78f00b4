/*
 * Shows the dated issues of one e-paper, identified by the id and code in its arguments, as a list
 * inside HistoryEpaperActivity's pager. onCreateView reads the arguments, builds the list adapter
 * over papersInfoList and calls loadData, which fetches the issues from EpaperService and
 * refreshes the adapter in place. Tapping a row sends an id:date string to the host activity
 * through SelectDateCallBackListener, which onAttach takes from the context. Progress and alert
 * dialogs still open are cancelled when the fragment detaches.
 */
package com.calnovex.cms.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.subscription.utils.BaseFragment;
import com.calnovex.cms.digital.epaperhistory.bean.PerEpaperResponse;
import com.calnovex.cms.digital.epaperhistory.ui.view.ActiveNumAlertDialog;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PerEpaperFragment extends BaseFragment {

    private MaterialProgressBar digital_progress;
    private ListView listview_department;
    private SparseBooleanArray selected;// 选中状态
    /**
     * Shared with MyAdapter by reference, so loadData updates rows by changing this list rather
     * than replacing it.
     */
    private ArrayList<PerEpaperResponse.EpaperData> papersInfoList = new ArrayList<>();
    private PerEpaperResponse.EpaperData clickPaperInfo;
    private long parentId;
    private String mEPaperCode = "";
    private String userId;
    private Account accountInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perepaper, null);
        listview_department = view.findViewById(R.id.listview_perepaper);
        digital_progress = view.findViewById(R.id.pro_newslist);
        adapter = new MyAdapter(getActivity(), papersInfoList);
        listview_department.setAdapter(adapter);
        // Arguments come from HistoryEpaperActivity's pager adapter; parentId is the paper id sent
        // back with each chosen date.
        parentId = getArguments().getLong("PER_EPAPER_ID");
        mEPaperCode = getArguments().getString("PER_EPAPER_CODE");
        accountInfo = getAccount();
        // With no account, userId stays null.
        if (accountInfo != null) {
            userId = accountInfo.getUid() + "";
        }
        loadData(parentId);
        return view;
    }

    MyAdapter adapter;

    public void loadData(long parentId) {
        // The request is keyed by the paper id converted to a string.
        EpaperService.getInstance().getPerEpaperList(parentId + "", new CallBackListener<PerEpaperResponse>() {
            @Override
            public void onStart() {
                digital_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(PerEpaperResponse result) {
                digital_progress.setVisibility(View.GONE);
                // Cleared first so a repeated load replaces rather than appends; a null result or
                // null dates leaves the list empty.
                papersInfoList.clear();
                if (result != null && result.dates != null) {
                    papersInfoList.addAll(result.dates);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(PerEpaperResponse result) {
                // On failure the list keeps whatever it showed before.
                digital_progress.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<PerEpaperResponse.EpaperData> list;
        private PerEpaperResponse.EpaperData epaper;

        public MyAdapter(Context context, ArrayList<PerEpaperResponse.EpaperData> list) {
            // 根据context上下文加载布局
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
            // Initializes the fragment's selected field, which therefore exists only once an
            // adapter is built.
            selected = new SparseBooleanArray();
        }

        public class ViewHolder {
            private TextView name;
            private ImageView btnRead, bottomView;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            // Rows are reused: a new row is inflated and its views cached in a ViewHolder only
            // when no recycled view is offered.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_perepaper, null);
                viewHolder.name = convertView.findViewById(R.id.text);
                viewHolder.bottomView = convertView.findViewById(R.id.iv_bottom_line);
                viewHolder.btnRead = convertView.findViewById(R.id.btn_read);
                // 使用硬件加速层
                viewHolder.bottomView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (list != null && list.size() > 0) {
                epaper = list.get(position);
                viewHolder.name.setText(epaper.date);
            }
            // The listener is reattached on every bind so a reused row reports its current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap inside the fast double-click window shows a wait toast instead of
                    // selecting.
                    if (ViewUtil.isFastDoubleClick()) {
                        ToastUtils.showShort(ReaderApplication.getInstace(), getString(R.string.epaper_jump_wait));
                    } else {
                        epaper = list.get(position);
                        // The string is parentId:date, e.g. paper 12 with date text abc gives
                        // "12:abc"; the host returns it to its own caller.
                        mListener.onSelectDateListener(parentId + ":" + epaper.date);
                    }
                }
            });
            return convertView;
        }

    }

    private SelectDateCallBackListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement SelectDateCallBackListener; otherwise attaching
            // fails with a ClassCastException naming the context.
            mListener = (SelectDateCallBackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
        }
    }

    /**
     * Deletes every ASCII digit and trims surrounding whitespace, e.g. " A1b2 " becomes "Ab".
     */
    public String removeNum(String str) {
        String regEx = "[0-9]"; // 只按照数字过滤
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    public interface SelectDateCallBackListener {
        void onSelectDateListener(String str);
    }

    private ActiveNumAlertDialog activeNumAlertDialog;

    private ProgressDialog progressDialog;

    public void showProgressDialog(String showMessage) {
        // Created once with a fixed title, not cancelable by the user, and reused; later calls
        // only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getString(R.string.base_tips));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(showMessage);
        progressDialog.show();
    }

    public void cancleProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any dialog still showing so it does not outlive the fragment's attachment to its
        // host.
        cancleProgressDialog();
        if (activeNumAlertDialog != null) {
            activeNumAlertDialog.cancel();
        }
    }
}
