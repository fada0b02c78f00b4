/*
 * Shows one column's child columns as a list, with an optional banner image as a header row and an
 * area button that opens a local listing. The intent extras give the parent column id and the
 * column object. initData builds the header and the adapter, then getParentColumnInfo fetches the
 * parent's articles for the banner. Whether that fetch succeeds or fails, it then starts
 * getColumnInfo, which gets the area id for the button, and getPoliticalList, which gets the child
 * columns. The adapter shares politicalArrayList and opens either a deeper copy of this screen or
 * a detail screen, chosen by showSubPolicy in each child's keyword JSON.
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
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.RatioFrameLayout;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListViewOperationInterface{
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

    //list view top image view
    private RatioFrameLayout rflHomePoliticalTop;
    /**
     * Header banner views taken from homePoliticalListTopView in initData; the frame is hidden
     * whenever no picture URL is found.
     */
    private ImageView imgHomePoliticalTop;
    /**
     * The pic1 value of the first article of the parent column, set in getParentColumnInfo.
     */
    private String topImageUrl;

    private HomePoliticalAdapter homePoliticalAdapter;
    /**
     * Column passed under political_column_list; initView reads only its columnName, to set the
     * title.
     */
    private NewColumn politicalColumnList;
    /**
     * Column id from the thisAttID extra; all three request URLs are built from it.
     */
    private int parentColumnId;
    /**
     * Visible child columns. The adapter is given this same list instance, so clearing and
     * refilling it in getPoliticalList changes what the adapter shows.
     */
    private ArrayList<NewColumn> politicalArrayList=new ArrayList();
    private View homePoliticalListTopView;
    /**
     * areaColumnID parsed from the column's keyword JSON; it stays 0 until getColumnInfo succeeds.
     */
    private int localPoliticalID;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // thisAttID reads as 0 if absent. politicalColumnList is dereferenced in initView, so
        // callers must supply political_column_list.
        parentColumnId=extras.getInt("thisAttID");
        politicalColumnList=(NewColumn)extras.getSerializable("political_column_list");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // A blank column name keeps the default title.
        if (!StringUtils.isBlank(politicalColumnList.columnName)){
            setTitle(politicalColumnList.columnName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //listview set head view
        homePoliticalListTopView= LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        rflHomePoliticalTop=ButterKnife.findById(homePoliticalListTopView,R.id.rfl_home_political_top);
        imgHomePoliticalTop=ButterKnife.findById(homePoliticalListTopView,R.id.img_home_political_top);
        // The header is added before setAdapter below, so it shows as the first row above the
        // child columns.
        lvHomePoliticalNewlist.addHeaderView(homePoliticalListTopView);
        tvAreaPolitical.setAlpha(0.8f);
        homePoliticalAdapter=new HomePoliticalAdapter(politicalArrayList);
        lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);
        // Stays hidden until getPoliticalList receives a non-empty column list.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity for the base class's refresh callbacks; isRefresh, read in the
        // callbacks below, comes from NewsListBaseActivity.
        setListView(lvHomePoliticalNewlist,this);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes localPoliticalID, which is still 0 if getColumnInfo has not yet
                // succeeded.
                Intent intent = new Intent(mContext, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", localPoliticalID);
                bundle.putInt("localPoliticalName", localPoliticalID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Starts the request chain; the other two requests run only from this request's callbacks.
        getParentColumnInfo();
    }

    @Override
    protected boolean isRefreshData() {
        // Turns on pull to refresh, which is handled by onMyRefresh.
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        // No load-more at the bottom, so onMyGetBootom is left empty.
        return false;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onMyRefresh() {
        // A refresh reruns the whole chain, so the banner, the area id and the child list are all
        // fetched again.
        getParentColumnInfo();
     }

    @Override
    public void onMyGetBootom() {

    }
    /**
     * Fetches the parent column's articles only to use the first article's pic1 as the banner.
     * Both callbacks go on to getColumnInfo and getPoliticalList, so the child list loads even
     * when this request fails.
     */
    private void getParentColumnInfo(){
        BaseService.getInstance().simpleGetRequest(getParentColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {
                // During a pull to refresh the list's own indicator is already showing, so the
                // full-screen progress view appears only on the first load.
                if (!isRefresh)
                    contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                try{
                    if (!StringUtils.isBlank(result)){
                        // The contains test only checks the text. A reply that holds the word list
                        // but has no list array throws in getJSONArray and lands in the catch.
                        if (!StringUtils.isBlank(result)&&result.contains("list")){
                            JSONObject json = new JSONObject(result);
                            JSONArray listJSONArray = json.getJSONArray("list");
                            // An empty list array makes get(0) throw, and the catch then hides the
                            // banner.
                            JSONObject topData=(JSONObject) listJSONArray.get(0);
                            topImageUrl=topData.getString("pic1");
                            if (StringUtils.isBlank(topImageUrl)){
                                rflHomePoliticalTop.setVisibility(View.GONE);
                            }else{
                                rflHomePoliticalTop.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load("" + topImageUrl)
                                        .placeholder(R.drawable.new_list_nomal_item_image_political_top)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(imgHomePoliticalTop);
                            }
                        }else{
                            rflHomePoliticalTop.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    // A parse failure hides the banner and the progress view but, unlike onFail,
                    // leaves the error layout hidden; the chain still continues below.
                    rflHomePoliticalTop.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }

                // Any reply that reaches onSuccess hides an error layout left by an earlier failed
                // load.
                layoutError.setVisibility(View.GONE);
                getColumnInfo();
                getPoliticalList();
            }

            @Override
            public void onFail(String result) {
                rflHomePoliticalTop.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                // The error layout is shown, but the two follow-up requests still run, so the list
                // may still fill in.
                layoutError.setVisibility(View.VISIBLE);

                getColumnInfo();
                getPoliticalList();
            }
        });
    }

    /**
     * Gets the column record to read areaColumnID from its keyword. The area button is shown only
     * when that parse succeeds. It is hidden on a blank reply, a parse error or a failed request.
     */
    private void getColumnInfo(){
        BaseService.getInstance().simpleGetRequest(getColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try{
                    if (!StringUtils.isBlank(result)){
                        NewColumn newColumn=NewColumn.objectFromData(result);
                        if (newColumn!=null){
                            // keyword must be a JSON object string with an integer areaColumnID;
                            // text that is not JSON or lacks the key throws, and the catch hides
                            // the button.
                            String localPoliticalStr = newColumn.keyword;
                            JSONObject localPoliticalJson = new JSONObject(localPoliticalStr);
                            localPoliticalID = localPoliticalJson.getInt("areaColumnID");
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                    }else{
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                }catch (Exception e){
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
     * Loads the child columns, keeps those whose isHide is 0 and shows the list. Both callbacks
     * hide the progress view and close the refresh indicator, so this request ends the loading
     * state.
     */
    private void getPoliticalList(){
        BaseService.getInstance().simpleGetRequest(getPoliticalListUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result!=null&&result.length()>0){
                    ColumnsResponse columnsResponse=GsonUtils.string2Object(result,ColumnsResponse.class);
                    if (columnsResponse.columns!=null&&columnsResponse.columns.size()>0){
                       ArrayList<NewColumn> politicalArrayListTemp=columnsResponse.columns;
                        // The old rows are cleared only once a non-empty column list arrives, so
                        // an empty or failed reply leaves the previous rows in place.
                        politicalArrayList.clear();
                        if (politicalArrayListTemp.size()>0){
                            for (int i = 0; i <politicalArrayListTemp.size() ; i++) {
                                NewColumn newColumn=politicalArrayListTemp.get(i);
                                // Any isHide other than 0 skips the column; for example, columns
                                // with isHide 0, 1 and 0 give two rows.
                                if (0==newColumn.isHide){
                                    politicalArrayList.add(newColumn);
                                }
                            }
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            // setData is handed the list the adapter already holds, so both
                            // branches end in notifyDataSetChanged. If every column is hidden, the
                            // list is visible but empty.
                            if (politicalArrayList.size()>0)
                                homePoliticalAdapter.setData(politicalArrayList);
                            else
                                homePoliticalAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Only a pull to refresh has an indicator to close.
                if (isRefresh){
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String result) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh){
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
            }
        });
    }

    private String getColumnInfoUrl(int cid){
        // Query built from the post_sid string resource and cid.
        String url = "http://203.0.113.10/api/getColumn?&sid=" + getResources().getString(R.string.post_sid)+"&cid="+cid;
        return url;
    }

    private String getParentColumnInfoUrl(int cid){
        // lastFileID and rowNumber are fixed at 0, so only cid changes between calls.
        String url = "http://203.0.113.10/api/getArticles?&sid=" + getResources().getString(R.string.post_sid)+"&cid="+cid+"&lastFileID=0&rowNumber=0";
        return url;
    }

    private String getPoliticalListUrl(int cid){
        String url = "http://203.0.113.10/api/getColumns?&sid=" + getResources().getString(R.string.post_sid)+"&cid="+cid;
        return url;
    }

    /**
     * Turns child columns into rows. Its list is the activity's politicalArrayList, passed by
     * reference, and getItemId returns the row position as the id.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        /**
         * The empty initial list is replaced at once by the constructor argument.
         */
        ArrayList<NewColumn> politicalArrayList=new ArrayList();
        public HomePoliticalAdapter(ArrayList<NewColumn> politicalArrayList) {
            this.politicalArrayList = politicalArrayList;
        }

        public void setData(ArrayList<NewColumn> politicalArrayList){
            this.politicalArrayList=politicalArrayList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return politicalArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return politicalArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated and bound only when the ListView has no recycled view; recycled
            // views carry their ViewHolder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final NewColumn politicalNewColumn = politicalArrayList.get(position);

            // Blank names and descriptions set empty text, so a recycled row does not keep the
            // previous column's text.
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
            // Row layout depends on keyword. When showSubPolicy is 1, the wide image is shown, or
            // only the head image if imgUrl is blank. Any other value, or a keyword that fails to
            // parse, shows the head image and the show-more tag. A blank keyword shows the head
            // image loaded from imgUrl, or neither image if imgUrl is blank.
            String keyword=politicalNewColumn.keyword;
            if (!StringUtils.isBlank(keyword)){
                try{
                    JSONObject jsonObject = new JSONObject(keyword);
                    int showSubPolicy = jsonObject.getInt("showSubPolicy");//1显示下级频道,0显示文章
                    if (1==showSubPolicy){
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);

                        if (!StringUtils.isBlank(politicalNewColumn.imgUrl)){
                                Glide.with(mContext).load(politicalNewColumn.imgUrl)
                                        .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(viewHolder.imgPoliticalImage);
                        }else{
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    }else{
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    Loger.i(TAG_LOG,TAG_LOG+"-showSubPolicy-"+e);
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                }
            }else{
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isBlank(politicalNewColumn.imgUrl)){
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(politicalNewColumn.imgUrl)
                            .placeholder(R.drawable.new_home_political_head)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewHolder.imgHomePoliticalItemHead);
                }else{
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            // A new listener is set on each bind and captures this row's column, so a recycled
            // view opens the column it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click parses keyword again. showSubPolicy 1 opens this activity one
                    // level deeper, with the child's columnID and the child column itself. Any
                    // other value, a parse error or a blank keyword opens
                    // HomePoliticalDetailActivity with the column.
                    String keyword=politicalNewColumn.keyword;
                    if (!StringUtils.isBlank(keyword)){
                        try{
                            JSONObject jsonObject = new JSONObject(keyword);
                            int showSubPolicy=jsonObject.getInt("showSubPolicy");//1显示下级频道,0显示文章
                            if (1==showSubPolicy){
                                Intent intent = new Intent(mContext, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID",politicalNewColumn.columnID);
                                bundle.putSerializable("political_column_list",politicalNewColumn);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column",politicalNewColumn);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }catch (Exception e){
                            Loger.i(TAG_LOG,TAG_LOG+"-showSubPolicy-"+e);
                            Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column",politicalNewColumn);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column",politicalNewColumn);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the five row views, which ButterKnife binds from the row view in the constructor.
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
