/*
 * Shows one parent column as a banner image above a list of its child columns, filled from three
 * HTTP GET requests. initViewsAndEvents builds the header, adapter and area label, then calls
 * getParentColumnInfo. Whether that request succeeds or fails, it starts getColumnInfo and
 * getPoliticalList, which have no order between them. The first request sets the banner, the
 * second stores localPoliticalID and reveals the area label, and the third refills
 * politicalArrayList, which the adapter shares. onMyRefresh repeats the whole chain. getView
 * chooses each row's layout and click target from a JSON flag in the column's keyword.
 */
package com.calnovex.cms.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.RatioFrameLayout;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself through setListView as the list's operation interface, so onMyRefresh reruns
 * the three-request chain.
 */
public class HomePoliticalFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface{

    /**
     * These five fields are set by ButterKnife.bind in onCreateView and nulled by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private View homePoliticalListTopView;
    private HomePoliticalAdapter homePoliticalAdapter;
    /**
     * The adapter receives this same instance, so clearing or adding here changes what the adapter
     * shows. After a load it holds only columns whose isHide is 0.
     */
    private ArrayList<NewColumn> politicalArrayList = new ArrayList<NewColumn>();

    private RatioFrameLayout rflHomePoliticalTop;
    private ImageView imgHomePoliticalTop;

    /**
     * Used as cid in all three request URLs.
     */
    private int parentColumnId;
    private String topImageUrl;
    /**
     * Set from areaColumnID by getColumnInfo and sent when the area label is clicked. It stays 0
     * until that parse succeeds.
     */
    private int localPoliticalID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, so the requests would then ask for
        // cid=0.
        parentColumnId = extras.getInt("thisAttID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {

        homePoliticalListTopView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        rflHomePoliticalTop = (RatioFrameLayout) ButterKnife.findById(homePoliticalListTopView, R.id.rfl_home_political_top);
        imgHomePoliticalTop = (ImageView) ButterKnife.findById(homePoliticalListTopView, R.id.img_home_political_top);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        lvHomePoliticalNewlist.addHeaderView(homePoliticalListTopView);
        tvAreaPolitical.setAlpha(0.8f);

        homePoliticalAdapter = new HomePoliticalAdapter(politicalArrayList);
        lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);

        // Hidden until getPoliticalList receives at least one column.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        setListView(lvHomePoliticalNewlist, this);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If getColumnInfo has not set localPoliticalID yet, the activity receives 0.
                Intent intent = new Intent(activity, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", localPoliticalID);
                bundle.putInt("localPoliticalName", localPoliticalID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Only this first request is started here; the other two are started from its callbacks.
        getParentColumnInfo();
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    public void onMyRefresh() {
        // Re-runs the full chain, and getPoliticalList ends the refresh in both its callbacks.
        getParentColumnInfo();
    }

    @Override
    public void onMyGetBootom() {

    }

    /**
     * The view-state callbacks are empty. The spinner, error layout and banner are switched
     * directly inside the request callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Takes pic1 from the first article of the parent column as the banner image. Both outcomes
     * end by starting getColumnInfo and getPoliticalList, so a failed banner request does not stop
     * the list from loading.
     */
    private void getParentColumnInfo() {
        BaseService.getInstance().simpleGetRequest(getParentColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {
                // The spinner appears only when isRefresh is false. getPoliticalList hides it in
                // both of its callbacks.
                if (!isRefresh) contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (!StringUtils.isBlank(result)) {
                        // The substring check only screens the text. A response such as
                        // {"list":[]} passes it, then get(0) throws, and the catch hides the
                        // banner.
                        if (!StringUtils.isBlank(result) && result.contains("list")) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray newsList = jsonObject.getJSONArray("list");
                            JSONObject newsObject = (JSONObject) newsList.get(0);
                            topImageUrl = newsObject.getString("pic1");

                            if (!StringUtils.isBlank(topImageUrl)) {
                                rflHomePoliticalTop.setVisibility(View.VISIBLE);
                                // The placeholder shows until the image loads. centerCrop fills
                                // the ratio frame, and the cross-fade animates the swap.
                                Glide.with(mContext).load("" + topImageUrl).placeholder(R.drawable.new_list_nomal_item_image_political_top).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                                        .into(imgHomePoliticalTop);
                            } else {
                                rflHomePoliticalTop.setVisibility(View.GONE);
                            }
                        } else {
                            rflHomePoliticalTop.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Covers invalid JSON, an empty list and a missing pic1. The banner, spinner
                    // and error layout are hidden, and the follow-up requests below still run.
                    rflHomePoliticalTop.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }

                // Reached after success or a caught parse error alike.
                getColumnInfo();
                getPoliticalList();
            }

            @Override
            public void onFail(String result) {
                rflHomePoliticalTop.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                // The follow-up requests still run. A later usable list response hides this error
                // layout again.
                layoutError.setVisibility(View.VISIBLE);

                getColumnInfo();
                getPoliticalList();
            }
        });
    }

    /**
     * Reads the parent column's own record to find the area column behind the area label.
     */
    private void getColumnInfo() {
        BaseService.getInstance().simpleGetRequest(getColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (!StringUtils.isBlank(result)) {

                        NewColumn newColumn = NewColumn.objectFromData(result);

                        if (newColumn != null) {
                            // keyword must be JSON text. For example, {"areaColumnID":12} sets
                            // localPoliticalID to 12 and shows the label. Non-JSON text or a
                            // missing key throws into the catch, which hides the label. A null
                            // NewColumn leaves the label unchanged.
                            String localPoliticalStr = newColumn.keyword;
                            JSONObject jsonObject = new JSONObject(localPoliticalStr);
                            localPoliticalID = jsonObject.getInt("areaColumnID");
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvAreaPolitical.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String result) {
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the child columns and keeps the visible ones. Whether or not the response was usable,
     * both callbacks end a pending refresh and hide the spinner.
     */
    private void getPoliticalList() {
        BaseService.getInstance().simpleGetRequest(getPoliticalListUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                        ArrayList<NewColumn> politicalArrayListTemp = columnsResponse.columns;
                        // Clearing happens only after the response has at least one column. An
                        // empty or unparseable response therefore leaves the old rows in place.
                        politicalArrayList.clear();
                        if (politicalArrayListTemp.size() > 0) {

                            for (int i = 0; i < politicalArrayListTemp.size(); i++) {
                                NewColumn newColumn = politicalArrayListTemp.get(i);
                                // Example: columns with isHide 0, 1 and 0 leave two rows.
                                if (newColumn.isHide == 0) {
                                    politicalArrayList.add(newColumn);
                                }
                            }

                            // The list is shown and the error layout hidden even when every column
                            // was filtered out, which leaves an empty visible list.
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);

                            // setData receives the list the adapter already holds, so both
                            // branches end in notifyDataSetChanged. The else branch redraws the
                            // empty case.
                            if (politicalArrayList.size() > 0) {
                                homePoliticalAdapter.setData(politicalArrayList);
                            } else {
                                homePoliticalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String result) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has built the content view from
        // getContentViewLayoutID.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the five bound fields back to null.
        ButterKnife.unbind(this);
    }

    private String getColumnInfoUrl(int cid) {
        // The sid value comes from the post_sid string resource, and cid is appended as given.
        String url = "http://203.0.113.10/api/getColumn?&sid=" + getResources().getString(R.string.post_sid)
                + "&cid=" + cid;
        return url;
    }

    private String getParentColumnInfoUrl(int cid) {
        // Requests the parent column's articles with fixed lastFileID and rowNumber values of 0.
        // getParentColumnInfo reads only the first entry of the list.
        String url = "http://203.0.113.10/api/getArticles?&sid=" + getResources().getString(R.string.post_sid)
                + "&cid=" + cid + "&lastFileID=0&rowNumber=0";
        return url;
    }

    private String getPoliticalListUrl(int cid) {
        // The response's columns array becomes the list rows after isHide filtering.
        String url = "http://203.0.113.10/api/getColumns?&sid=" + getResources().getString(R.string.post_sid)
                + "&cid=" + cid;
        return url;
    }

    /**
     * Adapts the fragment's shared column list. getItemId returns the position, and rows are
     * recycled through a ViewHolder kept in each view's tag.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        ArrayList<NewColumn> politicalArrayList = new ArrayList<NewColumn>();

        public HomePoliticalAdapter(ArrayList<NewColumn> politicalArrayList) {
            // Stores the caller's list itself, so the fragment's changes appear after
            // notifyDataSetChanged.
            this.politicalArrayList = politicalArrayList;
        }

        public void setData(ArrayList<NewColumn> politicalArrayList) {
            this.politicalArrayList = politicalArrayList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.politicalArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.politicalArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                // The row is inflated against parent without attaching it. The new ViewHolder
                // binds its five views once and is reused from the tag afterwards.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final NewColumn politicalNewColumn = (NewColumn) this.politicalArrayList.get(position);

            // Blank values are set to "" so a recycled row does not keep the previous row's text.
            if (!StringUtils.isBlank(politicalNewColumn.columnName)) {
                viewHolder.tvHomePoliName.setText(politicalNewColumn.columnName);
            } else {
                viewHolder.tvHomePoliName.setText("");
            }
            if (!StringUtils.isBlank(politicalNewColumn.description)) {
                viewHolder.tvHomePoliJob.setText(politicalNewColumn.description);
            } else {
                viewHolder.tvHomePoliJob.setText("");
            }


            // A showSubPolicy of 1 gives a wide-image row. Any other value, a missing key or
            // non-JSON keyword falls to the head-image row with the more tag. Example:
            // {"showSubPolicy":1} with an imgUrl shows only imgPoliticalImage, while
            // {"showSubPolicy":0} shows the head image if imgUrl is present, plus the more tag.
            String keyword = politicalNewColumn.keyword;
            if(!StringUtils.isBlank(keyword)){

                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    int showSubPolicy = jsonObject.getInt("showSubPolicy");
                    if (showSubPolicy == 1){

                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                            Glide.with(mContext).load(politicalNewColumn.imgUrl).placeholder(R.drawable.new_list_nomal_item_image_ad).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.imgPoliticalImage);
                        } else {
                            // Without an image URL, the row switches to the head view and hides
                            // the other two.
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    }else{
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(politicalNewColumn.imgUrl).placeholder(R.drawable.new_home_political_head).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.imgHomePoliticalItemHead);
                        }else{
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        }
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // new JSONObject throws on non-JSON text, and getInt throws when showSubPolicy
                    // is missing or not numeric. Both cases are logged and laid out like a non-1
                    // value.
                    Loger.i(TAG_LOG, TAG_LOG + "-showSubPolicy-" + e);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(politicalNewColumn.imgUrl).placeholder(R.drawable.new_home_political_head).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.imgHomePoliticalItemHead);
                    }else{
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                    }
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                }
            }else{
                // A blank keyword has no flag to read, so the head-image layout is used.
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(politicalNewColumn.imgUrl).placeholder(R.drawable.new_home_political_head).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.imgHomePoliticalItemHead);
                }else{
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            // A new listener is attached on every call so that a recycled view opens this
            // position's column, not the column it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same keyword rule decides the target. showSubPolicy 1 opens
                    // HomePoliticalListActivity; every other case, including parse errors and a
                    // blank keyword, opens HomePoliticalDetailActivity.
                    String keyword = politicalNewColumn.keyword;
                    if(!StringUtils.isBlank(keyword)) {

                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            int showSubPolicy = jsonObject.getInt("showSubPolicy");
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(activity, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                // Passes the child column id under "thisAttID", the same key
                                // getBundleExtras reads, together with the whole column as a
                                // Serializable.
                                bundle.putInt("thisAttID", politicalNewColumn.columnID);
                                bundle.putSerializable("political_column_list", politicalNewColumn);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", politicalNewColumn);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Loger.i(TAG_LOG, TAG_LOG + "-showSubPolicy-" + e);
                            Intent intent = new Intent(activity, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", politicalNewColumn);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(activity, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", politicalNewColumn);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one row's five views. The constructor's ButterKnife.bind fills them through the
         * generated ViewHolder binder.
         */
        class ViewHolder {
            @Bind(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @Bind(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;
            @Bind(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;
            @Bind(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @Bind(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
