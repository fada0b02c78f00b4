/*
 * Shows a grid of sub-columns for one local political column and opens a detail screen for the
 * tapped one. The column ID arrives in the launch extras and is appended to a getColumns request.
 * The parsed columns are added to the columns list that the inner adapter renders, and the
 * response may also set the screen title. Whether the request succeeds or fails, the loading
 * indicator is hidden half a second later on the UI thread. Tapping a cell passes that column's ID
 * and name to LocalPoliticalDetailActivity.
 */
package com.calnovex.cms.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {


    @Bind(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Bundle.getInt yields 0 when the key is absent, so a missing extra requests cid=0.
     */
    private int localPoliticalID;

    /**
     * Adding to this list and then calling notifyDataSetChanged is how fetched data reaches the
     * grid.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();

    private LocalPoliticalAdapter localPoliticalAdapter;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        localPoliticalID = extras.getInt("localPoliticalID");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_political;
    }

    @Override
    protected void initView() {
        // onSuccess dereferences this adapter, so it must exist before a response can arrive.
        localPoliticalAdapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(localPoliticalAdapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter draws from, so the extras describe
                // exactly the tapped cell.
                bundle.putInt("localColumnId", columns.get(position).columnID);
                bundle.putString("localColumnName", columns.get(position).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getLocalPoliticalColumnsInfo();
    }

    private void getLocalPoliticalColumnsInfo() {
        BaseService.getInstance().simpleGetRequest(getPoliticalListUrl(localPoliticalID), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank body, a null parse result or an empty column list leaves the grid
                // unchanged but still falls through to hiding the indicator.
                if (!StringUtils.isBlank(result)) {
                    ColumnsResponse politicalColumns = ColumnsResponse.objectFromData(result);
                    if (politicalColumns != null && politicalColumns.columns != null && politicalColumns.columns.size() > 0) {
                        // Entries are appended to whatever the list already holds.
                        columns.addAll(politicalColumns.columns);
                        localPoliticalAdapter.notifyDataSetChanged();
                        // The response's own column, when present, supplies the screen title
                        // through setTitle.
                        if (politicalColumns.column != null) {
                            LocalPoliticalActivity.this.setTitle(politicalColumns.column.columnName);
                        }
                    }
                }
                // The indicator is hidden 500 ms after the response; a TimerTask runs on the
                // timer's background thread, so the view change is posted with runOnUiThread.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        LocalPoliticalActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                timer.schedule(task, 500);
            }

            @Override
            public void onFail(String result) {
                // The failure path logs the message and hides the indicator with the same delayed
                // UI-thread post, leaving columns untouched.
                Loger.i(TAG_LOG, TAG_LOG + "-getLocalPoliticalColumnsInfo-onFail:" + result);
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        LocalPoliticalActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                timer.schedule(task, 500);
            }
        });
    }

    /**
     * For example, a cid of 12 ends the URL with "&cid=12", after the sid taken from the post_sid
     * string resource.
     */
    private String getPoliticalListUrl(int cid) {
        String SID = getResources().getString(R.string.post_sid);
        return "http://203.0.113.10/api/getColumns?&sid=" + SID
                + "&cid=" + cid;
    }


    /**
     * Renders the activity's columns list as grid cells, reusing recycled cells through a holder
     * kept in each view's tag.
     */
    public class LocalPoliticalAdapter extends BaseAdapter {

        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        public LocalPoliticalAdapter(ArrayList<NewColumn> items) {
            // Assigns the outer activity's field, not an adapter field, so the activity and the
            // adapter share one list instance.
            columns = items;
        }


        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder viewHolder;
            // A new cell is inflated, its holder is bound once and stored as the tag; a recycled
            // cell gets its holder back from the tag and skips the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_local_political_grid_item, parent, false);
                viewHolder = new MyViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyViewHolder) convertView.getTag();
            }
            NewColumn newColumn = columns.get(position);
            if (newColumn != null) {
                viewHolder.homePoliticalGriditemTitle.setText(newColumn.columnName);

                // Glide loads only non-blank URLs, showing the placeholder until the image
                // arrives, then cross-fading it in centre-cropped.
                if (!StringUtils.isBlank(newColumn.imgUrl)) {
                    Glide.with((Context) mContext).load(newColumn.imgUrl + "")
                            .placeholder(R.drawable.new_list_nomal_item_image_big)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(viewHolder.homePoliticalGriditemImage);
                }
            }
            return convertView;
        }


        /**
         * ViewHolder
         */
        class MyViewHolder {
            /**
             * Binding against the cell's root view fills the two fields below.
             */
            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @Bind(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @Bind(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;
        }
    }


    /**
     * 监听器
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
