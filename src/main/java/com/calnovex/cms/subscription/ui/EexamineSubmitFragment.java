/*
 * A fragment that lists the subscribable columns passed in its arguments, with each row showing a
 * name, a subscriber count, an icon and a subscribe toggle. On every resume, and when a sticky
 * RefereshColumns event brings an account, initDateList starts EexaminSubmintPresenterlml with the
 * column list. The presenter reports back through the view callbacks, and loadCommentDataList
 * builds a fresh MyAdapter. The adapter restores each row's state from labels in mCache keyed by
 * "PER_EPAPER_SELECTOR" plus the column name. A toggle rewrites that label, flips the bean and
 * sends a subscribe or cancel request through SubmitColumnsPresenterlml; when there is no account
 * it opens the login screen instead. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView, and the host activity must implement
 * SelectDateCallBackListener.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.pinyin.CharacterParser;
import com.calnovex.cms.common.pinyin.PinyinCountryComparator;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.subscription.adapter.CountryCodeAdapter;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.EexaminSubmintPresenterlml;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.utils.BaseFragment;
import com.calnovex.cms.subscription.view.EexamintColumnsView;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ZSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EexamineSubmitFragment extends BaseFragment implements SubmitColumnsView, EexamintColumnsView, AdapterView.OnItemClickListener {
    private View view;
    private ListView listview_department;
    private LinearLayout layout_error;
    /**
     * Raw text from the "PER_GETCOLUMN_LIST" argument, which initDate parses into articleList; the
     * empty default makes initDate do nothing.
     */
    private String articlesHotsBean = "";
    private List<GetSubAndArticlesHotsBean.ListBean> articleList = new ArrayList<>();
    private boolean flag;
    private boolean flagSubmit = false;
    private SubmitColumnsPresenterlml submitColunmsPresenterlml;
    private boolean isReccomend = false;
    private boolean isreferce = false;
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Column IDs that SubscribeColumns walks, replaying the cached label of each matching column
     * as a request.
     */
    private Set<Integer> set = new HashSet<>();
    /**
     * Comes from the "PER_EPAPER_LIST" argument; it is handed to the list presenter, and
     * onItemClick indexes it by row position.
     */
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> colunmsList;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> articlesList;
    /**** 地区选择 ****/
    private CharacterParser characterParser;
    private List<CountryCodeMobel> countryCodeMobelList = new ArrayList<>();
    private PinyinCountryComparator pinyinCountryComparator;
    private CountryCodeAdapter countryCodeAdapter;
    private EexaminSubmintPresenterlml eexaminSubmintPresenterlml;
    private List<CountryCodeMobel> countryCodeMobel = new ArrayList<>();
    /**
     * Code whose entry seperateCountryLists marks as current, storing that entry's index in
     * listCurrent.
     */
    private String currentCode = "0";
    private int listCurrent = 0;
    RecyclerView mRecyclerView;
    TextView tvCurrentCountryCode;
    ZSideBar mZSideBar;
    /**
     * Set in onAttach, which fails unless the host implements the interface.
     */
    private SelectDateCallBackListener mListener;//回调接口
    private boolean flagColumn = false;
    /**
     * Set with flagColumn by RefereshColumn from the event's column name; flagColumn is reset in
     * onDestroyView.
     */
    private String subscribeColumn = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView; a pending sticky RefereshColumns event can be
        // delivered during this call.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_perepaper, null);
        listview_department = view.findViewById(R.id.listview_perepaper);
        layout_error = view.findViewById(R.id.layout_error);
        contentInitProgressbar = view.findViewById(R.id.avloadingprogressbar);
        mRecyclerView = view.findViewById(R.id.rv_country_code);
        tvCurrentCountryCode = view.findViewById(R.id.tv_current_country_code);
        mZSideBar = view.findViewById(R.id.zsidebar_country_code);
        // getArguments() must be non-null; a missing string gives null, which initDate ignores.
        articlesHotsBean = getArguments().getString("PER_GETCOLUMN_LIST");
        // Unchecked cast; a null or empty list makes initDateList start nothing, so no rows
        // appear.
        colunmsList = (List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>) getArguments().getSerializable("PER_EPAPER_LIST");
        characterParser = CharacterParser.getInstance();
        pinyinCountryComparator = new PinyinCountryComparator();
        return view;
    }

    /**
     * 显示可订阅列表
     */
    private void initDateList() {
        if (colunmsList != null && colunmsList.size() > 0) {
            // A new presenter is created on each call, so every resume and every refresh event
            // fetches again.
            eexaminSubmintPresenterlml = new EexaminSubmintPresenterlml(this, colunmsList);
            eexaminSubmintPresenterlml.start();
        }
    }

    /**
     * 处理已订阅，未订阅状态
     */
    private void initDate(String result) {
        // Null or empty text keeps the current articleList; a parsed result with an empty list
        // also keeps it.
        if (result != null && !TextUtils.equals("", result)) {
            GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(result);
            if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {
                articleList = submitArticles.getList();
            }
        }
    }

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // The spinner is suppressed while isreferce is true; onStop resets isreferce to false.
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
    }


    @Override
    public void showError(String msg) {
         contentInitProgressbar.setVisibility(View.GONE);
        // Clears isReccomend alongside showing the error layout.
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
        contentInitProgressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCommentData(SubmitColumnsBean submitArticles) {
        // Posted sticky, so subscribers that register later still receive the latest value.
        EventBus.getDefault().postSticky(new MessageEvent.RedLoginMessageEvent(true));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes colunmsList, not the adapter's copy, so both must keep the same order;
        // any exception, such as an out-of-range index, is swallowed and nothing opens.
        try {
            Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
            intent.putExtra("title", colunmsList.get(position).getColumnName());
            intent.putExtra("titleIcon", colunmsList.get(position).getSmallImgUrl());
            intent.putExtra("bigImgUrl", colunmsList.get(position).getImgUrl());
            intent.putExtra("description", colunmsList.get(position).getDescription());
            // The ID is turned into a string, e.g. 42 becomes "42".
            intent.putExtra("SubscribeColumnID", "" + colunmsList.get(position).getColumnID());
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadCommentDataList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> submitArticles) {
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        // An empty result leaves the previous adapter and error layout untouched.
        if (submitArticles.size() > 0 && submitArticles != null) {
            articlesList = submitArticles;
            layout_error.setVisibility(View.GONE);
            initDate(articlesHotsBean);
            // A new adapter is built on each load, inflating with the application context.
            adapter = new MyAdapter(ReaderApplication.getInstace());
            listview_department.setAdapter(adapter);
            // setDateList also restores each row's subscribed state from the cache.
            adapter.setDateList(submitArticles);
            listview_department.setOnItemClickListener(this);
        }
    }

    /**
     * An empty cancel string subscribes and "cancel" unsubscribes; each call replaces the stored
     * presenter, so onDestroyView detaches only the last one.
     */
    public void loadSubmitColunmsDate(String cid, String uid, String cancel) {
        submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, this);
        submitColunmsPresenterlml.start();
    }

    MyAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //这个函数是在fragment与activity发生关联的时候调用。
        try {
            // A host that does not implement the listener fails here with a descriptive
            // ClassCastException.
            mListener = (SelectDateCallBackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        initDateList();
    }

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * The adapter keeps its own list, but addAll copies references, so setSelect on a row also
         * changes the bean in the caller's list.
         */
        private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listDate = new ArrayList<>();
        private boolean flag;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.flag = true;
        }

        public void setDateList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
            listDate.clear();
            listDate.addAll(list);
            this.notifyDataSetChanged();
            // Without an account nothing is restored, and rows show each bean's own select value.
            if (account != null) {
                // A null list only replaces IsSubscribe's stored uid.
                IsSubscribe isSubscribe = IsSubscribe.getInstanse("" + account.getUid(), null);
                for (int i = 0; i < listDate.size(); i++) {
                    // Key example: column "Sports" reads "PER_EPAPER_SELECTOR" + "Sports"; "订阅"
                    // clears select, "已订阅" sets it, and a missing or other value keeps the bean's
                    // state.
                    String cacheName = mCache.getAsString("PER_EPAPER_SELECTOR" + listDate.get(i).getColumnName());
                    // Fills IsSubscribe's shared ID list, which starts a network fetch when the
                    // list is empty.
                    isSubscribe.checkMySubscribeCol(listDate.get(i).getColumnID());
                    if(!TextUtils.isEmpty(cacheName)){
                        if (cacheName.equals("订阅")) {
                            listDate.get(i).setSelect(false);
                        } else if (cacheName.equals("已订阅")) {
                            listDate.get(i).setSelect(true);
                        }
                    }

                }
            }
        }

        @Override
        public int getCount() {
            return (listDate == null) ? 0 : listDate.size();
        }

        @Override
        public Object getItem(int position) {

            return listDate.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The row position doubles as the item ID.
            return position;
        }

        /*item列表信息*/
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a fresh view stores its ViewHolder in the tag, and a reused view
            // gets it back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_examine_subscribe, null);
                viewHolder.title_icon_item_examine_subscribe = convertView.findViewById(R.id.title_icon_item_examine_subscribe);
                // The name view is looked up with an id from com.wang.avi.R rather than the app's
                // R.
                viewHolder.name = convertView.findViewById(com.wang.avi.R.id.text);
                viewHolder.text_submit_subscribe = convertView.findViewById(R.id.text_submit_subscribe);
                viewHolder.subscribe_text_item_examine = convertView.findViewById(R.id.subscribe_text_item_examine);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each bind rewrites every field and the click listener, so a recycled view carries
            // nothing over from its previous row.
            setItemDate(position, viewHolder, listDate);
            return convertView;
        }

        /**
         * 列表数据展示
         */
        private void setItemDate(final int position, final ViewHolder viewHolder, final List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> epaper) {
            SubscribeColumnsBean.ColumnsBeanX.ColumnsBean columnsBean = epaper.get(position);
            if (epaper != null) {
                if (epaper.get(position).getColumnName() != null && !TextUtils.equals("", epaper.get(position).getColumnName())) {
                    viewHolder.name.setText(epaper.get(position).getColumnName());
                } else {
                    viewHolder.name.setText("");
                }
                // -1 means no count and leaves the label empty; a count of 12 shows "12订阅".
                if (epaper.get(position).getSubcribeCount() != -1) {
                    viewHolder.text_submit_subscribe.setText(epaper.get(position).getSubcribeCount() + "订阅");
                } else {
                    viewHolder.text_submit_subscribe.setText("");
                }
                if (epaper.get(position).getSmallImgUrl() != null && !TextUtils.equals("", epaper.get(position).getSmallImgUrl())) {
                    // Cached on disk, with a placeholder while loading.
                    Glide.with(getActivity()).load(epaper.get(position).getSmallImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_title_jianwu).into(viewHolder.title_icon_item_examine_subscribe);
                } else {
                    // Clearing cancels any load pending for a recycled view so it cannot show
                    // another row's icon.
                    Glide.with(getActivity()).clear(viewHolder.title_icon_item_examine_subscribe);
                    viewHolder.title_icon_item_examine_subscribe.setImageResource(R.drawable.icon_title_jianwu);
                }
                // The label set here is what the click handler reads back to decide the toggle
                // direction.
                boolean select = columnsBean.isSelect();
                if (select) {
                    viewHolder.subscribe_text_item_examine.setText("已订阅");
                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                } else {
                    viewHolder.subscribe_text_item_examine.setText("订阅");
                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                }
                // A new listener on each bind captures this row's position, holder and bean.
                viewHolder.subscribe_text_item_examine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flagSubmit = true;
                        // The direction comes from the current label text, not from the bean.
                        String subscribeName = (String) viewHolder.subscribe_text_item_examine.getText();
                        if (account != null) {
                            if (TextUtils.equals("已订阅", subscribeName)) {
                                // The cache is written first, so later setDateList and
                                // SubscribeColumns calls see the new label.
                                mCache.put("PER_EPAPER_SELECTOR" + epaper.get(position).getColumnName(), "订阅");
                                viewHolder.subscribe_text_item_examine.setText("订阅");
                                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                                loadSubmitColunmsDate("" + epaper.get(position).getColumnID(), "" + account.getUid(), "cancel");
                                // Uses the fragment's adapter field, which is this adapter when
                                // loadCommentDataList built it, to redraw with the flipped state.
                                columnsBean.setSelect(false);
                                adapter.notifyDataSetChanged();
                            } else if (TextUtils.equals("订阅", subscribeName)) {
                                mCache.put("PER_EPAPER_SELECTOR" + epaper.get(position).getColumnName(), "已订阅");
                                viewHolder.subscribe_text_item_examine.setText("已订阅");
                                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                                loadSubmitColunmsDate("" + epaper.get(position).getColumnID(), "" + account.getUid(), "");
                                columnsBean.setSelect(true);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Without an account the state stays unchanged; a toast shows and the
                            // login screen opens with this column's name and ID.
                            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                            NewLogin(epaper.get(position).getColumnName(), "" + epaper.get(position).getColumnID());
                        }
                    }
                });
            }

        }

        public class ViewHolder {
            private ImageView title_icon_item_examine_subscribe;
            private TextView name;
            private TextView text_submit_subscribe;
            private TextView subscribe_text_item_examine;

        }

        /*跳转至新登录界面*/
        private void NewLogin(String title, String columnID) {
            Intent intent = new Intent();
            intent.putExtra("NewsLoginSubscribe", title);
            intent.putExtra("NewsLoginSubscribeColumnID", columnID);
            intent.setClass(getActivity(), NewLoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Copies each entry of the countryCodeMobel field into countryCodeMobelList with a sort letter
     * and current flag, then sorts; entries are appended without clearing, so each call adds a
     * full set.
     */
    private void seperateCountryLists() {
        if (countryCodeMobel != null && countryCodeMobel.size() > 0) {
            for (int i = 0; i < countryCodeMobel.size(); i++) {
                // This local shadows the field; this.countryCodeMobel is the source list.
                CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
                countryCodeMobel.setCountry(this.countryCodeMobel.get(i).getCountry());
                countryCodeMobel.setCode(this.countryCodeMobel.get(i).getCode());
                // When several entries match currentCode, listCurrent ends on the last one.
                if (this.countryCodeMobel.get(i).getCode().equals(currentCode)) {
                    listCurrent = i;
                    countryCodeMobel.setCurrentFlag(true);
                } else {
                    countryCodeMobel.setCurrentFlag(false);
                }
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(this.countryCodeMobel.get(i).getCountry());
                // Takes the first pinyin letter, e.g. "zhongguo" gives "Z"; getSelling must return
                // a non-empty string or substring throws.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    countryCodeMobel.setSortLetters(sortString.toUpperCase());
                } else {
                    // Non-letter initials group under "#".
                    countryCodeMobel.setSortLetters("#");
                }
                countryCodeMobelList.add(countryCodeMobel);

            }
            // Orders the copies with PinyinCountryComparator, which works on the sort letters set
            // above.
            Collections.sort(countryCodeMobelList, pinyinCountryComparator);

        }
    }

    /**
     * For each ID in set, finds matching columns and replays the cached label: "订阅" sends a cancel
     * and "已订阅" sends a subscribe.
     */
    public void SubscribeColumns() {
        for (Integer integer : set) {
            for (int i = 0; i <colunmsList.size() ; i++) {
                if(integer == colunmsList.get(i).getColumnID()){
                    String columnName = mCache.getAsString("PER_EPAPER_SELECTOR" + colunmsList.get(i).getColumnName());
                    try {
                    Account accounts = getAccount();
                    // A request is sent only for a positive uid; any exception, such as a null
                    // account, is swallowed by the catch below.
                    if (accounts.getUid() > 0 && accounts != null) {
                        if (TextUtils.equals("订阅", columnName)) {
                            loadSubmitColunmsDate("" + colunmsList.get(i).getColumnID(), "" + accounts.getUid(), "cancel");
                        } else if (TextUtils.equals("已订阅", columnName)) {
                            loadSubmitColunmsDate("" + colunmsList.get(i).getColumnID(), "" + accounts.getUid(), "");
                        } else {
                            // Any other label, including none, ends the scan of columns for this
                            // ID.
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                }
            }


        }
    }

    /**
     * Delivered on the main thread, including a sticky copy on registration; it acts only for a
     * redirect that carries an account, adopting that account and reloading both lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefereshColumn(MessageEvent.RefereshColumns event) {
        //刷新栏目
        if (event.isRedirect && event.isSuccess != null) {
            flagColumn = true;
            subscribeColumn = event.ColumnsName;
            account = event.isSuccess;
            initDateList();
            initDate(articlesHotsBean);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Clearing isreferce here lets the spinner show again on the next load.
        isreferce = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        flagSubmit = false;
        flagColumn = false;
        if (set.size() > 0 && colunmsList.size() > 0 && colunmsList != null) {
        }
        // Only the most recently created submit presenter is detached.
        if (submitColunmsPresenterlml != null) {
            submitColunmsPresenterlml.detachView();
        }
    }

    /**
     * 数据回调接口
     */
    public interface SelectDateCallBackListener {
        void onSelectDateListener(String date);
    }
}
