/*
 * Shows the columns passed in through the fragment arguments as a list, marks the ones the user
 * already subscribes to, and lets the user toggle a subscription on each row. onCreateView reads
 * the column list and a JSON string of subscribed entries, then starts EexaminSubmintPresenterlml,
 * which reports back through the view callbacks (showLoading, loadCommentDataList, showError,
 * showNetError). loadCommentDataList parses the JSON into articleList and binds the result to
 * MyAdapter, whose rows take their button label from articleList, the flagSubmit and flagColumn
 * flags and the column named by a sticky RefereshColumns event. A tap flips the label, stores the
 * new label in mCache under a per-column key and starts a SubmitColumnsPresenterlml whose
 * loadCommentData callback posts a sticky RedLoginMessageEvent. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.calnovex.cms.subscription.wemedia.ui;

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
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.utils.BaseFragment;
import com.calnovex.cms.subscription.view.EexamintColumnsView;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.subscription.wemedia.p.EexaminSubmintPresenterlml;
import com.calnovex.cms.subscription.wemedia.p.SubmitColumnsPresenterlml;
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

/**
 * 功能：订阅
 */
public class EexamineSubmitFragment extends BaseFragment implements SubmitColumnsView, EexamintColumnsView, AdapterView.OnItemClickListener {

    /**
     * The progress indicator is shown or hidden by the loading callbacks, but only touched while
     * isreferce is false.
     */
    AVLoadingIndicatorView contentInitProgressbar;
    private View view;
    private ListView listview_department;
    private LinearLayout layout_error;
    private EexaminSubmintPresenterlml eexaminSubmintPresenterlml;
    private SubmitColumnsPresenterlml submitColunmsPresenterlml;
    /**
     * Columns from the "PER_EPAPER_LIST" argument; onItemClick and SubscribeColumns read from this
     * list, not from the adapter's copy.
     */
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> colunmsList;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> articlesList;
    /**
     * JSON text from the "PER_GETCOLUMN_LIST" argument, parsed by initDate; it can be null if the
     * argument is absent.
     */
    private String articlesHotsBean = "";
    /**
     * Starts empty so the size check in setItemDate works before any JSON is parsed; a row counts
     * as subscribed when its column name equals an entry's column name here.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> articleList = new ArrayList<GetSubAndArticlesHotsBean.ListBean>();
    /**
     * Set in onAttach from the host context.
     */
    private SelectDateCallBackListener mListener;
    RecyclerView mRecyclerView;
    MyAdapter adapter;
    /**
     * Becomes true on the first button tap and false again in onDestroyView; while true,
     * setItemDate does not recompute the label from articleList.
     */
    private boolean flagSubmit = false;
    /**
     * Only cleared here, by showError.
     */
    private boolean isReccomend = false;
    /**
     * While true, showLoading and loadCommentDataList leave the progress indicator alone; onStop
     * resets it to false.
     */
    private boolean isreferce = false;
    /**
     * Column IDs that SubscribeColumns resubmits using the labels cached in mCache.
     */
    private Set<Integer> set = new HashSet<>();
    TextView tvCurrentCountryCode;

    private CharacterParser characterParser;
    private PinyinCountryComparator pinyinCountryComparator;
    private CountryCodeAdapter countryCodeAdapter;

    /**
     * Sorted, flagged copies built by seperateCountryLists from the entries in countryCodeMobel.
     */
    private List<CountryCodeMobel> countryCodeMobelList = new ArrayList<>();
    private List<CountryCodeMobel> countryCodeMobel = new ArrayList<>();
    /**
     * Code compared against each entry in seperateCountryLists; listCurrent receives the index of
     * the matching entry.
     */
    private String currentCode = "0";
    private int listCurrent = 0;
    ZSideBar mZSideBar;

    /**
     * Set by RefereshColumn; the row whose name equals subscribeColumn is shown as subscribed
     * whatever flagSubmit is.
     */
    private boolean flagColumn = false;
    private String subscribeColumn = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // RefereshColumn is a sticky main-thread subscriber, so an already posted RefereshColumns
        // event can be delivered during this call, before the arguments below are read.
        EventBus.getDefault().register(this);
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        view = inflater.inflate(R.layout.fragment_perepaper, null);
        listview_department = view.findViewById(R.id.listview_perepaper);
        layout_error = view.findViewById(R.id.layout_error);
        contentInitProgressbar = view.findViewById(R.id.avloadingprogressbar);
        mRecyclerView = view.findViewById(R.id.rv_country_code);
        tvCurrentCountryCode = view.findViewById(R.id.tv_current_country_code);
        mZSideBar = view.findViewById(R.id.zsidebar_country_code);
        // getArguments() must not be null here, or this line throws.
        articlesHotsBean = getArguments().getString("PER_GETCOLUMN_LIST");
        colunmsList = (List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>) getArguments().getSerializable("PER_EPAPER_LIST");
        characterParser = CharacterParser.getInstance();
        pinyinCountryComparator = new PinyinCountryComparator();
        initDateList();


        return view;


    }


    /**
     * The presenter is created and started only when at least one column was passed; with a null
     * or empty list nothing is requested and no list is shown.
     */
    private void initDateList() {
        if (colunmsList != null && colunmsList.size() > 0) {
            eexaminSubmintPresenterlml = new EexaminSubmintPresenterlml(this, colunmsList);
            eexaminSubmintPresenterlml.start();
        }
    }

    /**
     * articleList is replaced only when the parsed list is non-empty, so an empty or missing JSON
     * keeps the entries parsed earlier; for example a first string with two entries followed by ""
     * still leaves those two entries.
     */
    private void initDate(String articlesHotsBean) {
        if (articlesHotsBean != null) {
            if (!TextUtils.equals("", articlesHotsBean)) {
                GetSubAndArticlesHotsBean e = GetSubAndArticlesHotsBean.objectFromData(articlesHotsBean);
                if (e.getList() != null) {
                    if (e.getList().size() > 0) {
                        articleList = e.getList();
                    }
                }
            }
        }

    }

    /**
     * Hides any earlier error; the progress indicator appears only on a load that is not a
     * refresh.
     */
    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
    }

    /**
     * Unlike showNetError, this also clears isReccomend.
     */
    @Override
    public void showError(String message) {
        contentInitProgressbar.setVisibility(View.GONE);
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String message) {
    }

    @Override
    public void showNetError() {
        contentInitProgressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }


    /**
     * Success callback of SubmitColumnsPresenterlml; the event is posted as sticky, so subscribers
     * that register later still receive the latest one.
     */
    @Override
    public void loadCommentData(SubmitColumnsBean submitArticles) {

        EventBus.getDefault().postSticky(new MessageEvent.RedLoginMessageEvent(true));

    }

    /**
     * Opens the column detail screen with extras taken from colunmsList at the tapped position;
     * any exception, such as a position outside that list, is caught and the tap has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
            intent.putExtra("title", colunmsList.get(position).getColumnName());
            intent.putExtra("titleIcon", colunmsList.get(position).getSmallImgUrl());
            intent.putExtra("bigImgUrl", colunmsList.get(position).getImgUrl());
            intent.putExtra("description", colunmsList.get(position).getDescription());
            // The column ID is sent as a string by concatenating it with "".
            intent.putExtra("SubscribeColumnID", "" + colunmsList.get(position).getColumnID());
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Callback from EexaminSubmintPresenterlml; with a null or empty result the list and the error
     * layout are left as they were.
     */
    @Override
    public void loadCommentDataList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> submitArticles) {
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        if (submitArticles != null && submitArticles.size() > 0) {
            articlesList = submitArticles;
            layout_error.setVisibility(View.GONE);
            // articleList is parsed before the adapter exists, so the first bound rows already see
            // the subscribed entries.
            initDate(articlesHotsBean);
            // A new adapter is built on every successful result, and its inflater uses the
            // application context.
            adapter = new MyAdapter(ReaderApplication.getInstace());
            listview_department.setAdapter(adapter);
            adapter.setDateList(submitArticles);
            listview_department.setOnItemClickListener(this);
        }


    }


    /**
     * Callers pass "cancel" as submitStatus to unsubscribe and "" to subscribe; each call replaces
     * the presenter field, so onDestroyView detaches only the latest one.
     */
    public void loadSubmitColunmsDate(String columnId, String memberId, String submitStatus) {
        submitColunmsPresenterlml = new SubmitColumnsPresenterlml(columnId, memberId, submitStatus, this);
        submitColunmsPresenterlml.start();
    }


    /**
     * The host activity must implement this, or onAttach throws.
     */
    public interface SelectDateCallBackListener {
        void onSelectDateListener(String url);
    }


    /**
     * Fails at attach time with a ClassCastException that names the context when the host does not
     * implement SelectDateCallBackListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = ((SelectDateCallBackListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
        }
    }


    /**
     * Copies each entry, flags the one whose code equals currentCode and records its index, then
     * derives a sort letter from the first pinyin character, for example "z…" gives "Z" and any
     * non-letter gives "#", before sorting with the pinyin comparator; copies are appended to
     * countryCodeMobelList without clearing it first.
     */
    private void seperateCountryLists() {
        if (countryCodeMobel != null && countryCodeMobel.size() > 0) {
            for (int i = 0; i < countryCodeMobel.size(); i++) {
                CountryCodeMobel countryCode = new CountryCodeMobel();
                countryCode.setCountry(countryCodeMobel.get(i).getCountry());
                countryCode.setCode(countryCodeMobel.get(i).getCode());
                if (countryCodeMobel.get(i).getCode().equals(currentCode)) {
                    listCurrent = i;
                    countryCode.setCurrentFlag(true);
                } else {
                    countryCode.setCurrentFlag(false);
                }
                String pinyin = characterParser.getSelling(countryCodeMobel.get(i).getCountry());
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    countryCode.setSortLetters(sortString.toUpperCase());
                } else {
                    countryCode.setSortLetters("#");
                }
                countryCodeMobelList.add(countryCode);


            }
            Collections.sort(countryCodeMobelList, pinyinCountryComparator);

        }

    }

    /**
     * For each ID in set, finds the column with that ID and resubmits it from the cached label: a
     * cached "订阅" sends "cancel", a cached "已订阅" sends a subscribe request, and any other value
     * ends the scan for that ID. Requests are sent only when getAccount returns an account with a
     * positive uid, and exceptions are ignored.
     */
    public void SubscribeColumns() {
        for (Integer i : set) {
            for (int j = 0; j < colunmsList.size(); j++) {
                if (i == colunmsList.get(j).getColumnID()) {
                    // Same key that the row button writes: "PER_EPAPER_SELECTOR" followed by the
                    // column name.
                    String finishMessage = mCache.getAsString("PER_EPAPER_SELECTOR" + colunmsList.get(j).getColumnName());
                    try {
                        Account accounts = getAccount();
                        if (accounts != null && accounts.getUid() > 0) {

                            if (TextUtils.equals("订阅", finishMessage)) {
                                loadSubmitColunmsDate(colunmsList.get(j).getColumnID() + "", accounts.getUid() + "", "cancel");
                            } else if (TextUtils.equals("已订阅", finishMessage)) {
                                loadSubmitColunmsDate(colunmsList.get(j).getColumnID() + "", accounts.getUid() + "", "");

                            } else {
                                // unknown cached state: stop scanning columns for this id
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
     * Runs on the main thread and reacts only when isRedirect is set and isSuccess is non-null;
     * isSuccess is stored as the account, and the column name marks that row as subscribed. The
     * list is then requested again and the JSON re-parsed, and the rows are rebuilt when the
     * presenter answers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefereshColumn(MessageEvent.RefereshColumns refereshColumns) {
        if (refereshColumns.isRedirect) {
            if (refereshColumns.isSuccess != null) {
                flagColumn = true;
                subscribeColumn = refereshColumns.ColumnsName;
                account = refereshColumns.isSuccess;
                initDateList();
                initDate(articlesHotsBean);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The next load after the fragment is stopped shows the progress indicator again.
        isreferce = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Unregisters from EventBus, resets both flags so a new view computes labels from articleList
     * again, and detaches the last submit presenter if one was created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        flagSubmit = false;
        flagColumn = false;
        if (set.size() > 0 && colunmsList != null && colunmsList.size() > 0) {
        }
        if (submitColunmsPresenterlml != null) {
            submitColunmsPresenterlml.detachView();
        }
    }

    /**
     * Keeps its own copy of the rows, so the caller's list can change without affecting what is
     * shown until setDateList is called again.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listDate = new ArrayList<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>();


        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public void setDateList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listDate) {
            this.listDate.clear();
            this.listDate.addAll(listDate);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return listDate == null ? 0 : listDate.size();
        }

        @Override
        public Object getItem(int i) {
            return listDate.get(i);
        }

        /**
         * Every row reports id 0, so click handling relies on the position only.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }


        /**
         * Rows are reused: a new view and ViewHolder are created only when no convertView is
         * passed, and the holder is kept in the view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_examine_subscribe, null);

                viewHolder.title_icon_item_examine_subscribe = convertView.findViewById(R.id.title_icon_item_examine_subscribe);
                viewHolder.name = convertView.findViewById(com.wang.avi.R.id.text);
                viewHolder.text_submit_subscribe = convertView.findViewById(R.id.text_submit_subscribe);
                viewHolder.subscribe_text_item_examine = convertView.findViewById(R.id.subscribe_text_item_examine);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            setItemDate(position, viewHolder, listDate);
            return convertView;
        }

        /**
         * The button label is decided in order: "订阅" when flagSubmit is false, then "已订阅" for a
         * name found in articleList, and finally "已订阅" for the row named by subscribeColumn. For
         * example, with "Sports" in articleList and no taps yet, the Sports row reads "已订阅"; after
         * a tap sets flagSubmit, the first two steps are skipped and a reused view keeps its
         * previous label.
         */
        private void setItemDate(final int position, final ViewHolder viewHolder, final List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> epaper) {
            if (epaper != null) {
                // Text fields are blanked first so a reused row never shows the previous row's
                // name or count.
                viewHolder.name.setText("");
                if (epaper.get(position).getColumnName() != null) {
                    if (!TextUtils.equals("", epaper.get(position).getColumnName())) {
                        viewHolder.name.setText(epaper.get(position).getColumnName());
                    }
                }
                viewHolder.text_submit_subscribe.setText("");
                // A count of -1 leaves the count text empty.
                if (epaper.get(position).getSubcribeCount() != -1) {
                    viewHolder.text_submit_subscribe.setText(epaper.get(position).getSubcribeCount() + "订阅");
                }
                // Clearing the pending Glide request first keeps an older image load for this
                // reused view from replacing the default icon.
                if (TextUtils.isEmpty(epaper.get(position).getSmallImgUrl())) {
                    Glide.with(getActivity()).clear(viewHolder.title_icon_item_examine_subscribe);
                    viewHolder.title_icon_item_examine_subscribe.setImageResource(R.drawable.icon_title_we_media);
                }
                if (epaper.get(position).getSmallImgUrl() != null) {
                    if (!TextUtils.equals("", epaper.get(position).getSmallImgUrl())) {
                        Glide.with(getActivity()).load(epaper.get(position).getSmallImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_title_we_media).into(viewHolder.title_icon_item_examine_subscribe);
                    }
                }
                if (!flagSubmit) {
                    viewHolder.subscribe_text_item_examine.setText("订阅");
                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                }
                if (articleList.size() > 0 && !flagSubmit) {
                    for (int i = 0; i < articleList.size(); i++) {
                        if (TextUtils.equals(epaper.get(position).getColumnName(), articleList.get(i).getColumnName())) {
                            viewHolder.subscribe_text_item_examine.setText("已订阅");
                            viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                        }
                    }
                }
                if(flagColumn){
                    if(subscribeColumn!=null){
                        if(!TextUtils.equals("",subscribeColumn))
                            if(TextUtils.equals(subscribeColumn,epaper.get(position).getColumnName())){
                                viewHolder.subscribe_text_item_examine.setText("已订阅");
                                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                            }
                    }
                }

                // The listener is set again on every bind so it captures this row's position and
                // list.
                viewHolder.subscribe_text_item_examine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flagSubmit = true;
                        // The current label decides the direction: "已订阅" unsubscribes and "订阅"
                        // subscribes.
                        String subscribeName = (String) viewHolder.subscribe_text_item_examine.getText();
                        // account is inherited from BaseFragment; when it is null the user sees a
                        // toast and is sent to the login screen with the column's name and ID.
                        if (account != null) {
                            if (TextUtils.equals("已订阅", subscribeName)) {
                                // The new label is cached under the key that SubscribeColumns
                                // reads later.
                                mCache.put("PER_EPAPER_SELECTOR" + epaper.get(position).getColumnName(), "订阅");
                                viewHolder.subscribe_text_item_examine.setText("订阅");
                                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                                loadSubmitColunmsDate(epaper.get(position).getColumnID() + "", account.getUid() + "", "cancel");
                                // Rebinding all rows now runs with flagSubmit true, so only the
                                // subscribeColumn match can change a row's label.
                                adapter.notifyDataSetChanged();

                            } else if (TextUtils.equals("订阅", subscribeName)) {
                                mCache.put("PER_EPAPER_SELECTOR" + epaper.get(position).getColumnName(), "已订阅");
                                viewHolder.subscribe_text_item_examine.setText("已订阅");
                                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);

                                loadSubmitColunmsDate(epaper.get(position).getColumnID() + "", account.getUid() + "", "");
                                adapter.notifyDataSetChanged();

                            }
                        } else {
                            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                            NewLogin(epaper.get(position).getColumnName(), epaper.get(position).getColumnID() + "");
                        }

                    }
                });
            }


        }

        /**
         * Starts the login screen with the column title and ID as the "NewsLoginSubscribe" and
         * "NewsLoginSubscribeColumnID" extras.
         */
        private void NewLogin(String columnTitle, String columnID) {
            Intent intent = new Intent();
            intent.putExtra("NewsLoginSubscribe", columnTitle);
            intent.putExtra("NewsLoginSubscribeColumnID", columnID);
            intent.setClass(getActivity(), NewLoginActivity.class);
            startActivity(intent);
        }


        /**
         * Holds the row views looked up once per inflated row, so binding avoids repeated
         * findViewById calls.
         */
        public class ViewHolder {
            private ImageView title_icon_item_examine_subscribe;
            private TextView subscribe_text_item_examine;
            private TextView text_submit_subscribe;
            private TextView name;

        }
    }


}
