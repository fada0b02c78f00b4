/*
 * Feeds a ListView with one column's article list, turning each HashMap entry of dataList into a
 * row view. The first topArticleNum entries are split off into topDataList and drawn together by a
 * NewHeaderView in row 0. When newsSubColumnsList is non-empty, a subcolumn gallery row is added,
 * and getCount, getItemViewType, getItem and getView all apply the same offsets to turn a row
 * position into a dataList index. Each entry is classified by its articleType and bigPic values
 * into a TYPES_ constant, which picks a layout and a ButterKnife view holder; recycled rows carry
 * that type in a view tag. Display switches come from string resources read in the constructors,
 * while the click listeners record the tapped entry and hand it to ActivityUtils, the reminder
 * listener toggles a live alarm, and getLivingStatus turns start and end times into a status code.
 */
package com.calnovex.cms.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.common.AdUtils;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.reminder.ReminderBean;
import com.calnovex.cms.common.reminder.ReminderDbHelper;
import com.calnovex.cms.common.reminder.ReminderHelper;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.newsFragments.NewsViewPagerFragment;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.RatioFrameLayout;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.NewHeaderView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;
import com.calnovex.cms.widget.ViewPagerGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The context given to either constructor must be an Activity, since it is cast for the window
 * manager and used to start screens. None of the setters below calls notifyDataSetChanged, so
 * after changing the list, the top count, the subcolumns or the read-count flag the owner has to
 * notify the ListView itself before the rows change.
 */
public class NewsAdapter extends BaseAdapter {
    private static final String TAG = "NewsAdapter";

    /**
     * getViewTypeCount returns this value. The constants below use 0 through 16, and ListView
     * needs every getItemViewType result to stay below the count, so a new type needs a free value
     * under 17 or a larger count here.
     */
    private final int type_count = 17;
    /**
     * Row 0 whenever topArticleNum is not 0: one NewHeaderView that shows every entry of
     * topDataList at once.
     */
    private final int TYPES_TOP = 0;
    /**
     * Normal-size types picked by getHeaderType when bigPic is neither 1 nor 2. TYPES_0 serves
     * articleType 0 and 5, TYPES_1 articleType 1, TYPES_2 articleType 2, TYPES_3 articleType 3,
     * TYPES_4 articleType 4 and TYPES_6 articleType 6; TYPES_0, 2, 3, 4 and 6 all share the
     * news_list_nomal_item layout and its holder.
     */
    private final int TYPES_0 = 1;
    private final int TYPES_1 = 2;
    private final int TYPES_2 = 3;
    private final int TYPES_3 = 4;
    private final int TYPES_4 = 5;
    private final int TYPES_6 = 6;
    private final int TYPES_7 = 7;
    private final int TYPES_8 = 8;
    /**
     * Subcolumn gallery row. No articleType maps to it; getHeaderType returns it only when
     * newsSubColumnsList is non-empty and the index is the gallery slot (0 without top articles, 1
     * with them).
     */
    private final int TYPES_16 = 16;// subColumn
    //big
    private final int TYPES_0_BIG = 9;
    /**
     * Big variants used when bigPic is 1 or 2. All of them except TYPES_7_BIG inflate
     * news_list_big_item and bind through ViewHolderBig.
     */
    private final int TYPES_1_BIG = 10;
    private final int TYPES_2_BIG = 11;
    private final int TYPES_3_BIG = 12;
    private final int TYPES_4_BIG = 13;
    private final int TYPES_6_BIG = 14;
    /**
     * Shares the activity layout with TYPES_7 but is bound by the big-row branch of getView, not
     * by the activity branch.
     */
    private final int TYPES_7_BIG = 15;


    /**
     * mContext and activity refer to the same object; activity is kept for the window manager,
     * mContext for resources, inflation, Glide and starting screens.
     */
    private Context mContext;
    /**
     * The list the caller passed, not a copy: the constructors and setNewsDataList store the
     * reference they receive, so the caller's later edits change what the adapter counts and
     * binds.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * The first topArticleNum entries of dataList, rebuilt by initData. The same instance is
     * cleared and refilled rather than replaced, and is handed to the header view on every bind.
     */
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    /**
     * Entries after the top ones when topArticleNum is non-zero; when it is 0 this is dataList
     * itself.
     */
    private ArrayList<HashMap<String, String>> listDataList = new ArrayList<HashMap<String, String>>();
    /**
     * Public and read directly by getCount, getItemViewType, getItem and getView, so a change
     * moves the row mapping at once, while the header contents only follow after initData runs
     * again.
     */
    public int topArticleNum;//栏目文章为置顶文章个数
    /**
     * Passed to each new header view and to the ActivityUtils click handlers; public so the owning
     * screen can set it.
     */
    public int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private Activity activity;
    private Column column;
    private String columnId = "&columnId=";
    /**
     * Holds the bigPic value of the item last classified or bound, 0 when that item has none.
     */
    private int isBigMode = 0;
    /**
     * Map keys under which an entry carries its live, activity, vote and ask start and end times.
     * getHeaderType, the activity branch of getView, getLivingStatus and the reminder listener all
     * look entries up through these fields, so a key change here changes all of them.
     */
    private String livingKeyStartData = "直播开始时间";
    private String livingKeyStartTime = "直播开始时间";
    private String livingKeyEndData = "直播结束时间";
    private String livingKeyEndTime = "直播结束时间";
    private String activeStartTime = "活动开始时间";
    private String activeEndTime = "活动结束时间";
    private String voteStartTime = "投票开始时间";
    private String voteEndTime = "投票结束时间";
    private String askStartTime = "提问开始时间";
    private String askEndTime = "提问结束时间";

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * False when the isShowReadCount resource is "0"; otherwise the inverse of
     * hideReadCountFromServer. isShowLiveReadCount applies the same rule for live rows,
     * articleType 6.
     */
    private boolean isShowReadCount = true;
    private boolean isShowLiveReadCount = true;
    /**
     * Only the isShowPublishTime resource decides this; "0" hides the publish time in every row
     * form that checks it.
     */
    private boolean isShowPublishTime = true;
    /**
     * Placeholder for list thumbnails: the big drawable when the leftImageShowNormalRatio resource
     * is exactly "1.7778", the left drawable for any other value.
     */
    private int leftImageShowNormalDrawable;
    private String leftImageShowNormalRatio;
    /**
     * Set to true by getHeaderType the first time it returns TYPES_16.
     */
    private boolean isShowSubColumn = false;
    /**
     * True when the Column keyword JSON has hideReadCount equal to 1, or when
     * setHideReadCountFromServer sets it. It is also fixed into each header view at creation and
     * passed to ActivityUtils.dealSpecial on a topic click.
     */
    private boolean hideReadCountFromServer = false;
    /**
     * Assigned from outside. While it holds at least one column, the gallery takes row 0 (no top
     * articles) or row 1 (after the header), and every later row maps to an index one lower than
     * without it.
     */
    public ArrayList<NewColumn> newsSubColumnsList;
    /**
     * Parsed from the isLivingShowVideo resource and left at 0 when parsing fails. For an upcoming
     * live in a normal row, 0 shows the reminder button and any other value hides it.
     */
    private int isShowLiveVideoType;
    /**
     * True puts the thumbnail in the left frame of a normal row. Only the first constructor reads
     * the newListImageIsLeft resource, where "0" means left; the second constructor keeps the
     * default of left.
     */
    private boolean newListImageIsLeft = true;
    /**
     * Full width of the default display in pixels, read once in each constructor; the three-image
     * sizes are derived from it.
     */
    private int phoneDisplayWith;
    /**
     * Three-image geometry: the width is the display width minus 28 dp, split in three, and the
     * height is that width divided by the listThreeArticalImageShowNormalRatio resource.
     */
    private float listThreeArticalImageShowNormalRatio;
    private int listThreeImageHeightPx;
    private int listThreeImageWithPx;
    private int listThreeArticalImagePadding;
    /**
     * Thumbnail policy from a resource: "1" shows an image only when the entry has a URL, "2"
     * keeps the slot and falls back to a fixed placeholder, any other value hides the slot.
     */
    private String isShowArticleDefaultImage = "1";
    /**
     * Set only by the second constructor and the matching setNewsDataList. The item click listener
     * copies it into the entry and sends it with the analytics event, and gotoCommentActivity
     * passes it to the comment screen; when blank, an empty name is sent.
     */
    private String columnFullName;

    /**
     * Builds the adapter for a Column, which must be non-null because its keyword is read.
     * topArticleNum is assigned before initData runs, because the split depends on it.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> newsListData,
                       int topArticleNum, Column column) {
        this.activity = (Activity) context;
        this.mContext = context;
        this.dataList = newsListData;
        this.topArticleNum = topArticleNum;
        this.column = column;
        //是否隐藏阅读数(1 隐藏，0 显示)
        //外网的栏目可以设置是否显示阅读数
        String mkeyword = column.keyword;
        // The keyword may hold JSON. hideReadCount equal to 1 sets the server flag; a keyword that
        // is not JSON or lacks the key lands in the empty catch and leaves the flag false.
        if (!StringUtils.isBlank(mkeyword)) {
            JSONObject jsonMkeyword = null;
            try {
                jsonMkeyword = new JSONObject(mkeyword);
                if (1 == jsonMkeyword.getInt("hideReadCount")) {
                    hideReadCountFromServer = true;
                }
            } catch (Exception e) {

            }
        }

        // A resource that is not an integer is swallowed here and leaves isShowLiveVideoType at 0,
        // which shows the live reminder button.
        try {
            isShowLiveVideoType = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {

        }
        isShowArticleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Splits the initial list into header and list entries, using the topArticleNum assigned
        // above.
        initData(dataList);
        String isShowReadCountStr = context.getString(R.string.isShowReadCount);
        // The resource wins when it is "0"; otherwise the server flag decides, which is why the
        // keyword is parsed first. Example: resource "1" with hideReadCount 1 gives
        // isShowReadCount false.
        if (!StringUtils.isBlank(isShowReadCountStr) && "0".equals(isShowReadCountStr)) {
            isShowReadCount = false;
        } else {
            isShowReadCount = !hideReadCountFromServer;
        }

        String isShowLiveReadCountStr = context.getString(R.string.isShowLiveReadCount);
        if (!StringUtils.isBlank(isShowLiveReadCountStr) && "0".equals(isShowLiveReadCountStr)) {
            isShowLiveReadCount = false;
        } else {
            isShowLiveReadCount = !hideReadCountFromServer;
        }

        // The publish-time switch ignores the server flag and follows the resource alone.
        String isShowPublishTimeStr = context.getString(R.string.isShowPublishTime);
        if (!StringUtils.isBlank(isShowPublishTimeStr) && "0".equals(isShowPublishTimeStr)) {
            isShowPublishTime = false;
        } else {
            isShowPublishTime = true;
        }

        // Only these two exact strings are compared; any other value, including another spelling
        // of the same number, falls back to the left-image placeholder.
        String leftImageShowNormalRatioFloat = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            leftImageShowNormalRatio = "";
            leftImageShowNormalDrawable = R.drawable.new_list_nomal_item_image_left;
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            leftImageShowNormalRatio = "";
            leftImageShowNormalDrawable = R.drawable.new_list_nomal_item_image_big;
        } else {
            leftImageShowNormalRatio = "";
            leftImageShowNormalDrawable = R.drawable.new_list_nomal_item_image_left;
        }
        // A resource value of "0" yields true and puts the image in the left frame; any other
        // value puts it in the right frame.
        newListImageIsLeft = "0".equals(context.getResources().getString(R.string.newListImageIsLeft));

        //初始化第三种列表参数
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Uses the display's full width, not the list's. Worked example: 1080 px wide and
        // dip2px(28) returning 84 give an image width of (1080 - 84) / 3 = 332 px, and a ratio of
        // 1.5 gives a height of (int) (332 / 1.5) = 221 px.
        Point size = new Point();
        display.getSize(size);
        phoneDisplayWith = size.x;
        Loger.i(TAG, "NewsAdapter-displayWith-" + phoneDisplayWith);
        // Float.valueOf throws when the resource is not a number, so
        // listThreeArticalImageShowNormalRatio must hold a plain positive number for the adapter
        // to be built.
        listThreeArticalImageShowNormalRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        listThreeArticalImagePadding = 7 * 4;
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(context, listThreeArticalImagePadding)) / 3;//减去栏目列表的左右padding
        // The int width is divided by a float, so the quotient keeps its fraction until the cast
        // to int truncates it.
        listThreeImageHeightPx = (int) ((float) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio));
        Loger.i(TAG, "NewsAdapter-0-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);

    }

    /**
     * Variant for callers with a column name instead of a Column. No keyword is parsed, so
     * hideReadCountFromServer stays false and read counts follow the resources alone until
     * setHideReadCountFromServer is called; newListImageIsLeft is not read and stays true.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> newsListData,
                       int topArticleNum, String columnFullName) {
        this.activity = (Activity) context;
        this.mContext = context;
        this.dataList = newsListData;
        this.columnFullName = columnFullName;
        this.topArticleNum = topArticleNum;

        try {
            isShowLiveVideoType = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {

        }
        isShowArticleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        initData(dataList);
        String isShowReadCountStr = context.getString(R.string.isShowReadCount);
        if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
            isShowReadCount = false;
        } else {
            isShowReadCount = !hideReadCountFromServer;
        }
        String isShowLiveReadCountStr = context.getString(R.string.isShowLiveReadCount);
        if (!StringUtils.isBlank(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
            isShowLiveReadCount = false;
        } else {
            isShowLiveReadCount = !hideReadCountFromServer;
        }
        String isShowPublishTimeStr = context.getString(R.string.isShowPublishTime);
        if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
            isShowPublishTime = false;
        } else {
            isShowPublishTime = true;
        }
        String leftImageShowNormalRatioFloat = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            leftImageShowNormalRatio = "";
            leftImageShowNormalDrawable = R.drawable.new_list_nomal_item_image_left;
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            leftImageShowNormalRatio = "";
            leftImageShowNormalDrawable = R.drawable.new_list_nomal_item_image_big;
        } else {
            leftImageShowNormalRatio = "";
            leftImageShowNormalDrawable = R.drawable.new_list_nomal_item_image_left;
        }

        Loger.i(TAG, "NewsAdapter-1-00000-");
        //初始化第三种列表参数
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        phoneDisplayWith = size.x;
        Loger.i(TAG, "NewsAdapter-displayWith-" + phoneDisplayWith);
        listThreeArticalImageShowNormalRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        listThreeArticalImagePadding = 7 * 4;
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(context, listThreeArticalImagePadding)) / 3;//减去栏目列表的左右padding
        listThreeImageHeightPx = (int) ((float) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio));
        Loger.i(TAG, "NewsAdapter-1-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);
    }

    /**
     * Replaces the stored list reference and re-splits it. topDataList is refilled in place, so a
     * header view already holding it sees the new entries on its next bind.
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> newsListData) {
        this.dataList = newsListData;
        initData(this.dataList);
    }

    /**
     * Appends only element 0 of newsListData to dataList, so an empty argument throws
     * IndexOutOfBoundsException; dataID is not read. initData then splits the argument list rather
     * than dataList.
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> newsListData, int dataID) {
        this.dataList.add(newsListData.get(0));
        initData(newsListData);
    }

    /**
     * The new value moves the row mapping at once, since the position methods read the field
     * directly, but topDataList is rebuilt only by initData. Call one of the setNewsDataList
     * overloads afterwards so the header and the rows agree.
     */
    public void setTopArticleNum(int topArticleNum) {
        this.topArticleNum = topArticleNum;
    }

    public void setNewsDataList(ArrayList<HashMap<String, String>> newsListData, String columnFullName) {
        this.dataList = newsListData;
        this.columnFullName = columnFullName;
        initData(this.dataList);
    }

    /**
     * Recomputes isShowReadCount by the constructor rule. isShowLiveReadCount and header views
     * that already exist keep their earlier setting.
     */
    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
        String isShowReadCountStr = mContext.getString(R.string.isShowReadCount);
        if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
            isShowReadCount = false;
        } else {
            isShowReadCount = !hideReadCountFromServer;
        }
    }

    /**
     * Splits dataList into header and list entries. Example: five entries with topArticleNum 2 put
     * entries 0 and 1 in topDataList and 2 to 4 in listDataList; topArticleNum 9 is capped at the
     * size, so all five go to the header.
     */
    private void initData(ArrayList<HashMap<String, String>> dataList) {

        // With no top articles topDataList is left as it was, not cleared; getItemViewType returns
        // TYPES_TOP only when topArticleNum is non-zero, so no header reads it then.
        if (topArticleNum == 0) {
            listDataList = dataList;
        } else {
            // topCount is the smaller of the top count and the list size, so the loop never puts
            // more entries in the header than exist.
            int topCount = topArticleNum > dataList.size() ? dataList.size() : topArticleNum;

            topDataList.clear();
            listDataList = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> dataMap = dataList.get(i);
                if (i <= topCount - 1) {
                    topDataList.add(dataMap);
                } else {
                    listDataList.add(dataMap);
                }
            }
        }
    }


    @Override
    public int getCount() {

        // With subcolumns the gallery adds a row. Example: ten entries and topArticleNum 3 give 10
        // - 3 + 2 = 9 rows (header, gallery, seven articles); with topArticleNum 0 the same ten
        // entries give 11 rows.
        if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
            if (topArticleNum <= 0) {
                return dataList == null ? 1 : dataList.size() + 1;
            } else {
                int num = 0;
                return num = (dataList != null && dataList.size() > topArticleNum) ? dataList.size() - topArticleNum + 2 : 2;
            }
        }
        // Without subcolumns an empty or null list shows no rows, not even a header. With top
        // articles the header takes one row: ten entries and topArticleNum 3 give 10 - 3 + 1 = 8
        // rows.
        if (dataList == null || dataList.size() == 0) return 0;
        if (topArticleNum > 0) {
            if (dataList != null && dataList.size() > topArticleNum) {
                return dataList.size() - topArticleNum + 1;
            } else {
                return 1;
            }
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // tempPosition becomes the dataList index used for classification. Row 0 with top articles
        // falls through to TYPES_TOP; with no top articles row 0 is classified directly, which
        // gives TYPES_16 when subcolumns exist and the first entry's type otherwise.
        int tempPosition = position;
        if (position == 0) {
            if (topArticleNum == 0) {
                return getHeaderType(tempPosition, true);
            }
        } else {
            // The header is at 0 and the gallery at 1, so articles start at position 2 and map to
            // index position - 2 + topArticleNum. For example topArticleNum 3 and position 2 give
            // index 3.
            if (topArticleNum > 0 && newsSubColumnsList != null && newsSubColumnsList.size() > 0) {//1个置顶的情况
                // With one top article row 2 maps to index 1, the same index the gallery check
                // answers for row 1. Passing flag false keeps this article from being reported as
                // TYPES_16.
                if (topArticleNum == 1 && tempPosition == 2) {
                    return getHeaderType(1, false);
                }
                // Row 1 is left at 1, so the final call receives realPosition 1 with flag true and
                // answers TYPES_16 for the gallery row.
                if (tempPosition >= 2) {
                    tempPosition = tempPosition - 2 + topArticleNum;
                }
            }
            // No top articles: the gallery is row 0, so row n maps to index n - 1. Flag false
            // stops index 0 from being reported as the gallery; row 1 is then classified from the
            // first entry.
            if (topArticleNum == 0 && newsSubColumnsList != null && newsSubColumnsList.size() > 0 && tempPosition > 0) {
                tempPosition = tempPosition - 1;
                return getHeaderType(tempPosition, false);
            }
            // No gallery: the header takes row 0, so row n maps to n - 1 + topArticleNum. Example:
            // topArticleNum 3 and row 1 give index 3, the first entry after the three header
            // entries.
            if ((newsSubColumnsList == null || newsSubColumnsList.size() <= 0) && topArticleNum != 0 && topArticleNum > 0) {
                tempPosition = tempPosition - 1 + topArticleNum;
            }
            return getHeaderType(tempPosition, true);
        }
        return TYPES_TOP;
    }


    /**
     * Classifies one dataList entry by articleType and bigPic. When flag is true, the gallery
     * index (0 without top articles, 1 with them) is answered as TYPES_16 while subcolumns exist.
     * Returning TYPES_16 also sets isShowSubColumn.
     */
    private int getHeaderType(int realPosition, boolean flag) {
        int type = 99;
        HashMap<String, String> thisMap = null;
        // Index 0 is read only when the list has an entry; with an empty list thisMap stays null
        // and only the gallery check can set the type.
        if (realPosition == 0) {
            thisMap = dataList.size() > realPosition ? dataList.get(realPosition) : null;
            if (newsSubColumnsList != null && newsSubColumnsList.size() > 0 && topArticleNum == 0 && flag) {
                if (realPosition == 0) {
                    this.isShowSubColumn = true;
                    type = TYPES_16;
                }
            }
        } else {
            // Without top articles the index comes straight from getItemViewType and has to be
            // within the list.
            if (topArticleNum == 0) {
                thisMap = dataList.get(realPosition);
                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0 && flag) {
                    if (realPosition == 0) {
                        this.isShowSubColumn = true;
                        type = TYPES_16;
                    }
                }
            } else if (dataList.size() >= realPosition) {
                if (dataList.size() == realPosition && dataList.size() >= realPosition - 1) {
                    thisMap = dataList.get(realPosition - 1);
                } else {
                    thisMap = dataList.get(realPosition);
                }
                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                    if (realPosition == 1 && flag) {
                        this.isShowSubColumn = true;
                        type = TYPES_16;
                    }
                }
            }
        }
        // The gallery row carries no article, so nulling thisMap skips the classification below
        // and keeps TYPES_16.
        if (type == TYPES_16) {
            thisMap = null;
        }
        if (thisMap != null) {

            String headerType = MapUtils.getString(thisMap, "articleType");
            // bigPic has to be blank or an integer, because Integer.parseInt throws on anything
            // else; blank counts as 0. The values 1 and 2 select the big variant of a type.
            if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
                isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
            } else {
                isBigMode = 0;
            }
            // Matches articleType as a string, and each case picks the normal or big constant.
            // Example: articleType "6" with bigPic "1" gives TYPES_6_BIG, value 14; with bigPic
            // "0" it gives TYPES_6, value 6.
            switch (headerType) {
                case "0":
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_0_BIG;
                    } else {
                        type = TYPES_0;
                    }
                    break;
                case "1":
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_1_BIG;
                    } else {
                        type = TYPES_1;
                    }
                    break;
                case "2"://视频
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_2_BIG;
                    } else {
                        type = TYPES_2;
                    }
                    break;
                case "3"://广告
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_3_BIG;
                    } else {
                        type = TYPES_3;
                    }
                    // An articleType 3 entry with a vote or ask start time is drawn as an activity
                    // row instead. A value that is the literal text "null", in any case, counts as
                    // absent.
                    String startTime = MapUtils.getString(thisMap, voteStartTime);
                    String askTime = MapUtils.getString(thisMap, askStartTime);
                    if ((startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0)) {//投票
                        type = TYPES_7;
                    } else if ((askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0)) {//提问
                        type = TYPES_7;
                    }
                    break;
                case "4"://专题
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_4_BIG;
                    } else {
                        type = TYPES_4;
                    }
                    break;
                // articleType 5 is classified exactly like articleType 0.
                case "5":
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_0_BIG;
                    } else {
                        type = TYPES_0;
                    }
                    break;
                case "6"://直播
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_6_BIG;
                    } else {
                        type = TYPES_6;
                    }
                    break;
                case "7"://活动
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = TYPES_7_BIG;
                    } else {
                        type = TYPES_7;
                    }
                    break;
                case "8":
                    // Ad entries ignore bigPic and always use the ad layout.
                    type = TYPES_8;
                    break;
            }
            // Runs after the switch, so any entry with an activity start time becomes TYPES_7
            // whatever its articleType or bigPic, including ad entries.
            String startTime = MapUtils.getString(thisMap, activeStartTime);
            if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {//活动
                type = TYPES_7;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return type_count;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same offsets as getView. Example: topArticleNum 3 with subcolumns and row 2
        // give index 3; without subcolumns row 1 gives index 3. With no top articles and
        // subcolumns, row 0 is the gallery and yields null.
        if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
            if (topArticleNum == 0 && position == 0) return null;
            return dataList.get(topArticleNum != 0 ? topArticleNum + position - 2 : position - 1);
        }
        return dataList.get(topArticleNum != 0 ? topArticleNum + position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 返回一个View
     *
     * @param position    当前View的位置
     * @param convertView 上次创建的ListView的Item项的View
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type gets filled; the others stay null, so each bind case
        // below must use the holder that matches its type.
        ViewHolderTop viewHolderTop = null;
        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderBig viewHolderBigActive = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderSubColumn viewHolderSubColumn = null;

        int type = 0;
        // A view without a tag is built fresh: the type is computed, the matching layout inflated,
        // and the holder and the type stored as tags. A recycled view is taken to carry its type
        // under R.id.WHAT_TYPE_TAG, since ListView hands back only views created for the same view
        // type.
        if (convertView == null || convertView.getTag() == null) {
            type = getItemViewType(position);
            switch (type) {
                case TYPES_TOP:
                    // The header shows at most as many entries as the list holds. headrViewRatio
                    // must parse as a double, and hideReadCountFromServer is fixed into the header
                    // when it is created.
                    int hSize = topArticleNum > dataList.size() ? dataList.size() : topArticleNum;
                    convertView = new NewHeaderView(mContext, hSize, thisParentColumnId,
                            Double.parseDouble(mContext.getResources().getString(R.string.headrViewRatio)),
                            hideReadCountFromServer);
                    viewHolderTop = new ViewHolderTop();
                    viewHolderTop.newHeaderView = (NewHeaderView) convertView;
                    convertView.setTag(viewHolderTop);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_0:
                case TYPES_2:
                case TYPES_3:
                case TYPES_4:
                case TYPES_6:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_nomal_item, parent, false);
                    viewHolderNomal = new ViewHolderNomal(convertView);
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_nomal_image_item, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(convertView);
                    convertView.setTag(viewHolderImageNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_0_BIG:
                case TYPES_1_BIG:
                case TYPES_2_BIG:
                case TYPES_3_BIG:
                case TYPES_4_BIG:
                case TYPES_6_BIG:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_7:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_active_item, parent, false);
                    // TYPES_7 and TYPES_7_BIG inflate the same activity layout with ViewHolderBig,
                    // so that layout must contain every id the holder binds. TYPES_7 keeps its
                    // holder in viewHolderBigActive so the activity branch binds it.
                    viewHolderBigActive = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBigActive);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_7_BIG:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_active_item, parent, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_16:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(convertView);
                    convertView.setTag(viewHolderSubColumn);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case TYPES_8:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_ad_item, parent, false);
                    viewHolderAd = new ViewHolderAd(convertView);
                    convertView.setTag(viewHolderAd);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;

            }
        } else {
            // Rebinding a recycled row: only the holder is read back, and the type comes from the
            // tag set when the view was built.
            type = (int) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case TYPES_TOP:
                    viewHolderTop = (ViewHolderTop) convertView.getTag();
                    break;
                case TYPES_0:
                case TYPES_2:
                case TYPES_3:
                case TYPES_4:
                case TYPES_6:
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                    break;
                case TYPES_1:
                    viewHolderImageNomal = (ViewHolderImageNomal) convertView.getTag();
                    break;
                case TYPES_0_BIG:
                case TYPES_1_BIG:
                case TYPES_2_BIG:
                case TYPES_3_BIG:
                case TYPES_4_BIG:
                case TYPES_6_BIG:
                case TYPES_7_BIG:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case TYPES_7:
                    viewHolderBigActive = (ViewHolderBig) convertView.getTag();
                    break;
                case TYPES_8:
                    viewHolderAd = (ViewHolderAd) convertView.getTag();
                    break;
                case TYPES_16:
                    viewHolderSubColumn = (ViewHolderSubColumn) convertView.getTag();
                    break;
            }
        }


        HashMap<String, String> thisMap = null;

        // Filled from thisMap below; each stays null when the row has no entry.
        String title = null;
        String readCount = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String sourceFrom = null;
        String newPic1 = null;
        String newPic2 = null;
        String newPic3 = null;
        String adimgUrl = null;
        String articleType = null;

        // Converts the row into a dataList index with the offsets getItemViewType uses and keeps
        // it in position for the click listeners. Example: topArticleNum 2 without subcolumns
        // turns row 3 into 3 - 1 + 2 = 4.
        if (topArticleNum > 0 && newsSubColumnsList != null && newsSubColumnsList.size() > 0 && position >= 2) {//1个置顶的情况
            position = position - 2;
        }

        if (topArticleNum == 0 && newsSubColumnsList != null && newsSubColumnsList.size() > 0 && position > 0) {
            position = position - 1;
        }
        if ((newsSubColumnsList == null || newsSubColumnsList.size() <= 0) && topArticleNum != 0 && topArticleNum > 0) {
            position = position - 1;
        }
        // The header row also gets an index here, topArticleNum - 1 without subcolumns, but its
        // bind case reads topDataList instead.
        position = position + topArticleNum;

        // A row whose index runs past the list binds with every field null.
        if (dataList.size() > position) {
            thisMap = dataList.get(position);
        }
        if (thisMap != null) {
            String fileId = thisMap.get("fileID");
            title = thisMap.get("title");
            tag = thisMap.get("tag");
            String source = thisMap.get("source");
            if (source != null && !source.equals("")) {
                sourceFrom = source;
            }
            String publishTimeStr = thisMap.get("publishTime");
            if (publishTimeStr != null && !publishTimeStr.equals("")) {
                // publishTime is formatted by DateUtils.setDate_MD_HM, while realPublishTime
                // becomes a relative time and is used only for articleType 4 rows.
                publishTime = DateUtils.setDate_MD_HM(publishTimeStr);
            }
            String realPublishTimeStr = thisMap.get("realPublishTime");
            if (realPublishTimeStr != null && !realPublishTimeStr.equals("")) {
                realPublishTime = DateUtils.transRelativeTime(realPublishTimeStr);
            }
            newPic1 = thisMap.get("pic1");
            newPic2 = thisMap.get("pic2");
            newPic3 = thisMap.get("pic3");
            adimgUrl = thisMap.get("imgUrl");

            articleType = thisMap.get("articleType");

            // Live rows append the join label to countClick, all others the read label. The text
            // is built even when the count view is hidden.
            if ("6".equals(articleType)) {
                readCount = thisMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
            } else {
                readCount = thisMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
            }
        }
        TextView tv_new_title = null;
        TextView article_title = null;
        switch (type) {
            case TYPES_TOP:
                // The header receives the shared topDataList and the current topArticleNum at
                // every bind, so a re-split by initData reaches it without rebuilding the header
                // view.
                viewHolderTop.newHeaderView.updateDataList(topDataList);
                viewHolderTop.newHeaderView.updateTopArticleNum(topArticleNum);
                break;
            case TYPES_0:
            case TYPES_2:
            case TYPES_3:
            case TYPES_4:
            case TYPES_6:
                // Three-image form of the normal row, used only for articleType 0 with all three
                // pictures non-blank; every other normal entry takes the single-image form in the
                // else branch. Both forms sit in the same inflated layout and are switched by
                // visibility, so a recycled view can move between them.
                if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(newPic1) && !StringUtils.isBlank(newPic2) && !StringUtils.isBlank(newPic3)) {

                    //图集列表模式展示图片
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    if ("1".equals(isShowArticleDefaultImage)) {
                        if (!StringUtils.isBlank(newPic1)) {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                            // Static images, judged by a .gif or .GIF suffix, load without
                            // animation and with every disk cache; GIFs load through asGif with a
                            // cross-fade and cache only the decoded resource.
                            if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load("" + newPic1)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage1);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic1)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(isShowArticleDefaultImage)) {//显示固定占位图
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic1)) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load("" + newPic1)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage1);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic1)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage1);
                            }
                        } else {

                            viewHolderNomal.saImgNewsImage1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage1.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                    }
                    // Each picture gets the width and height computed in the constructor. The
                    // first two also get a 6 dp right margin and the third none, so the 12 dp of
                    // margins come out of the 28 dp subtracted from the display width.
                    LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
                    layoutParamsThree1.rightMargin = DisplayUtil.dip2px(mContext, 6);
                    viewHolderNomal.saImgNewsImage1.setLayoutParams(layoutParamsThree1);
                    if ("1".equals(isShowArticleDefaultImage)) {
                        if (!StringUtils.isBlank(newPic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!newPic2.endsWith(".gif") && !newPic2.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load("" + newPic2)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage2);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic2)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(isShowArticleDefaultImage)) {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!newPic2.endsWith(".gif") && !newPic2.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load("" + newPic2)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage2);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic2)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage2.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsThree2 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
                    layoutParamsThree2.rightMargin = DisplayUtil.dip2px(mContext, 6);
                    viewHolderNomal.saImgNewsImage2.setLayoutParams(layoutParamsThree2);
                    if ("1".equals(isShowArticleDefaultImage)) {
                        if (!StringUtils.isBlank(newPic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!newPic3.endsWith(".gif") && !newPic3.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load("" + newPic3)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage3);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic3)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(isShowArticleDefaultImage)) {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!newPic3.endsWith(".gif") && !newPic3.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load("" + newPic3)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage3);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic3)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(viewHolderNomal.saImgNewsImage3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsThree3 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
                    viewHolderNomal.saImgNewsImage3.setLayoutParams(layoutParamsThree3);


                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatString(title));
                    tv_new_title = viewHolderNomal.tvNewsItemTitle1;
                    article_title = viewHolderNomal.article_title;
                    // Live rows follow isShowLiveReadCount, all other rows isShowReadCount.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readCount);
                    if (!StringUtils.isBlank(publishTime) && isShowPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    }
                    if (!StringUtils.isBlank(publishTime) && isShowPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    }
                    if (!StringUtils.isBlank(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isBlank(sourceFrom)) {
                        viewHolderNomal.tv_news_item_publish_sur_three.setVisibility(View.GONE);
                        viewHolderNomal.tv_news_item_publish_sur_three.setText(sourceFrom);
                    } else {
                        viewHolderNomal.tv_news_item_publish_sur_three.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isBlank(tag)) {
                        viewHolderNomal.tv_news_item_publish_sur_three.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tv_news_item_publish_sur_three.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {// 视频
                        viewHolderNomal.layout_item_normal.setVisibility(View.GONE);
                        viewHolderNomal.layout_item_video.setVisibility(View.VISIBLE);
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.vp_item_video.setUp(thisMap.get("videoUrl"), 1, "");

                        Log.e("123", "videoUrl------111-----------------------" + thisMap.get("videoUrl"));


                        Glide.with(mContext)
                                .load(newPic1)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderNomal.vp_item_video.thumbImageView);
                        viewHolderNomal.article_title.setText(thisMap.get("title"));
                        if (sourceFrom != null && !TextUtils.equals("", sourceFrom)) {
                            viewHolderNomal.news_list_item_source_void.setVisibility(View.GONE);
                            viewHolderNomal.news_list_item_source_void.setText(sourceFrom);
                        } else {
                            viewHolderNomal.news_list_item_source_void.setVisibility(View.GONE);
                        }
                        if (publishTime != null && !TextUtils.equals("", publishTime)) {
                            viewHolderNomal.news_list_item_push_time.setVisibility(View.VISIBLE);
                            viewHolderNomal.news_list_item_push_time.setText(publishTime);
                        }
                        viewHolderNomal.article_title.setOnClickListener(new NewItemOnClickListener(tv_new_title, article_title, dataList.get(position), position));
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        viewHolderNomal.layout_item_normal.setVisibility(View.VISIBLE);
                        viewHolderNomal.layout_item_video.setVisibility(View.GONE);
                        viewHolderNomal.news_list_item_push_time.setVisibility(View.VISIBLE);
                    }
                    // Audio marker: a value longer than three characters whose last three letters
                    // are mp3 in any case shows the voice icon, any other such value hides the
                    // tag. Example: a value ending in .MP3 matches. A missing or short value only
                    // resets the background to the video tag and leaves the visibility set above.
                    String audioUrl = thisMap.get("音频文件");

                    if (audioUrl != null && audioUrl.length() > 3) {
                        String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                        Loger.e("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundResource(R.drawable.icon_voice_play3);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundResource(R.drawable.new_item_video_tag);
                    }

                    // Applied after the text was set, so the isShowPublishTime resource decides
                    // whether the time is seen at all.
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);

                    //已读未读
                    if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                        // Entries ReadStatusHelper reports as read by fileID are drawn gray; the
                        // unread color is set explicitly because the view may be recycled from a
                        // read row.
                        viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                        viewHolderNomal.article_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                        viewHolderNomal.article_title.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isBlank(articleType) && articleType.equals("4")) {
                        if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    break;
                } else {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    // Only one of the left and right thumbnail frames is visible, chosen by
                    // newListImageIsLeft; every image call below picks the matching view the same
                    // way.
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(newListImageIsLeft ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(newListImageIsLeft ? View.GONE : View.VISIBLE);
                    // Under policy "1" a missing picture hides both the image and its frame.
                    if ("1".equals(isShowArticleDefaultImage)) {
                        if (!StringUtils.isBlank(newPic1)) {
                            (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load(newPic1 + leftImageShowNormalRatio)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                            } else {
                                Glide.with(mContext)
                                        .load(newPic1)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                            }
                        } else {
                            (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.GONE);
                            (newListImageIsLeft ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(isShowArticleDefaultImage)) {
                        (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                        // Under policy "2" the slot stays visible; without a URL it shows
                        // leftImageShowNormalDrawable cropped to fill the view.
                        if (!StringUtils.isBlank(newPic1)) {
                            (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                                Glide.with(mContext)
                                        .load(newPic1 + leftImageShowNormalRatio)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                            } else {
                                Glide.with(mContext)
                                        .asGif()
                                        .load(newPic1)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(leftImageShowNormalDrawable)
                                        .into(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                            }
                        } else {
                            (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setImageResource(leftImageShowNormalDrawable);
                            (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.GONE);
                    }
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatString(title));
                    tv_new_title = viewHolderNomal.tvNewsItemTitle;
                    article_title = viewHolderNomal.article_title;
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);
                    // Topic rows, articleType 4, prefer the relative realPublishTime; other rows,
                    // and topics without it, show the formatted publishTime.
                    if (articleType.equals("4") && !StringUtils.isBlank(realPublishTime)) {//专题 realPublicTime
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isBlank(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    }

                    if (sourceFrom != null && !TextUtils.equals("", sourceFrom)) {
                        viewHolderNomal.tv_news_item_publish_sur.setVisibility(View.GONE);
                        viewHolderNomal.tv_news_item_publish_sur.setText(sourceFrom);
                    } else {
                        viewHolderNomal.tv_news_item_publish_sur.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(tag)) {
                        viewHolderNomal.tv_news_item_publish_sur.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tv_news_item_publish_sur.setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isBlank(tag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    // Video rows hide the normal content and show a JZ player set up with the
                    // entry's articleUrl, its thumbnail loaded from newPic1. The title inside the
                    // video block gets the same item listener as the whole row, so tapping it
                    // opens the article.
                    if (articleType != null && articleType.equals("2")) {//  视频
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.layout_item_normal.setVisibility(View.GONE);
                        viewHolderNomal.layout_item_video.setVisibility(View.VISIBLE);
                        viewHolderNomal.vp_item_video.setUp(thisMap.get("articleUrl"), 1, "");
                        Log.e("123", "articleUrl-------222----------------------" + thisMap.get("articleUrl"));


                        Glide.with(mContext)
                                .load(newPic1)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderNomal.vp_item_video.thumbImageView);
                        viewHolderNomal.article_title.setText(thisMap.get("title"));
                        if (sourceFrom != null && !TextUtils.equals("", sourceFrom)) {
                            viewHolderNomal.news_list_item_source_void.setVisibility(View.GONE);
                            viewHolderNomal.news_list_item_source_void.setText(sourceFrom);
                        }
                        if (publishTime != null && !TextUtils.equals("", publishTime)) {
                            viewHolderNomal.news_list_item_push_time.setVisibility(View.VISIBLE);
                            viewHolderNomal.news_list_item_push_time.setText(publishTime);
                            Log.e("publishTime", publishTime + " ---" + title + " ---" + sourceFrom);
                        }
                        viewHolderNomal.article_title.setOnClickListener(new NewItemOnClickListener(tv_new_title, article_title, dataList.get(position), position));
                        //评论
                        final int fileID = MapUtils.getInteger(thisMap, "fileID");
                        // fileID and title are captured as finals for the comment and share
                        // lambdas, so each button acts on the entry bound now until the next bind
                        // replaces the listeners.
                        final String title1 = MapUtils.getString(thisMap, "title");
                        //list 直接评论
                        viewHolderNomal.mImageViewComment.setOnClickListener(v -> gotoCommentActivity(false, fileID, title1));
                        //分享
                        viewHolderNomal.mImageViewShare.setOnClickListener(v -> {
                            // Clears any preset platform, then shares only when the entry has a
                            // nonzero fileID and a non-empty title. The link is the application's
                            // webUrl plus the news page path with fileID as the aid parameter; the
                            // title itself is not put into the bean.
                            UmengShareUtils.getInstance().setPlatform(null);

                            if (fileID != 0 && !TextUtils.isEmpty(title1)) {
                                String shareUrl = ReaderApplication.getInstace().webUrl + "/news.html?aid=" + fileID;
                                ShareInfoBean shareInfoBean = new ShareInfoBean();
                                shareInfoBean.url = shareUrl;
                                shareInfoBean.articleID = "" + fileID;
                                UmengShareUtils.getInstance().shareTo((Activity) mContext, shareInfoBean);
                            }
                        });
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.layout_item_normal.setVisibility(View.VISIBLE);
                        viewHolderNomal.layout_item_video.setVisibility(View.GONE);
                        viewHolderNomal.news_list_item_push_time.setVisibility(View.VISIBLE);
                    }
                    String audioUrl = thisMap.get("音频文件");

                    if (audioUrl != null && audioUrl.length() > 3) {
                        String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                        Loger.e("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundResource(R.drawable.icon_voice_play3);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundResource(R.drawable.new_item_video_tag);
                    }

                    // Hidden by default and shown again only for live rows with a known status.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Topic rows show the topic label in the type badge and clear and hide the
                    // tag.
                    if (articleType != null && articleType.equals("4")) {//专题
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                        viewHolderNomal.tvNewsItemTag.setText("");
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    } else if (articleType != null && articleType.equals("6")) {//直播
                        // getLivingStatus returns an empty map when the times are missing or
                        // unusable; livingStatus is then null and the else branch shows the
                        // generic live label.
                        HashMap<String, String> livingStatusMap = getLivingStatus(thisMap, "living");
                        Loger.e("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderNomal.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.white));
                            // A status that does not parse stays -1 and lands in the default
                            // branch.
                            int livingStatusInt = -1;
                            if (livingStatusMap.get("livingStatus") != null) {
                                try {
                                    livingStatusInt = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {

                                }
                            }
                            if (livingStatusInt == 0) {//直播预告
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);

                                // The reminder button shows for upcoming lives only when
                                // isShowLiveVideoType is 0. Its text tells whether ReminderHelper
                                // already holds a reminder for this fileID, which has to be an
                                // integer string for Integer.valueOf.
                                if (isShowLiveVideoType == 0) {
                                    (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                if (!ReminderHelper.checkReminder(mContext, Integer.valueOf(thisMap.get("fileID")))) {
                                    (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new NewLivingReminderOnClickListener(newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight, thisMap));

                            } else if (1 == livingStatusInt) {//直播进行中
                                (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatusInt) {//直播结束
                                (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {//默认状态
                                (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                viewHolderNomal.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        } else {
                            (newListImageIsLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderNomal.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        }
                        // Whatever the status, live rows hide the tag and the publish time and
                        // show the type badge.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    //已读未读
                    if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                        viewHolderNomal.article_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                        viewHolderNomal.article_title.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isBlank(articleType) && articleType.equals("4")) {
                        if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                break;
            case TYPES_1:
                // Three-picture row for articleType 1. A missing picture gets the fixed
                // new_list_nomal_item_image drawable instead of being hidden, and the three views
                // are sized like the three-image normal row.
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatString(title));
                tv_new_title = viewHolderImageNomal.tvNewsItemTitle;
                viewHolderImageNomal.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);
                if (!StringUtils.isBlank(publishTime) && isShowPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isBlank(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(newPic1)) {
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        Glide.with(mContext)
                                .load("" + newPic1)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderImageNomal.saImgNewsImage1);
                    } else {
                        Glide.with(mContext)
                                .asGif()
                                .load(newPic1)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderImageNomal.saImgNewsImage1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage1.setImageResource(R.drawable.new_list_nomal_item_image);
                }
                if (!StringUtils.isBlank(newPic2)) {
                    if (!newPic2.endsWith(".gif") && !newPic2.endsWith(".GIF")) {
                        Glide.with(mContext)
                                .load("" + newPic2)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderImageNomal.saImgNewsImage2);
                    } else {
                        Glide.with(mContext)
                                .asGif()
                                .load(newPic2)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image)
                                .into(viewHolderImageNomal.saImgNewsImage2);
                    }

                } else {
                    viewHolderImageNomal.saImgNewsImage2.setImageResource(R.drawable.new_list_nomal_item_image);
                }
                if (!StringUtils.isBlank(newPic3)) {
                    if (!newPic3.endsWith(".gif") && !newPic3.endsWith(".GIF")) {
                        Glide.with(mContext)
                                .load("" + newPic3)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderImageNomal.saImgNewsImage3);

                    } else {
                        Glide.with(mContext)
                                .asGif()
                                .load(newPic3)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(leftImageShowNormalDrawable)
                                .into(viewHolderImageNomal.saImgNewsImage3);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage3.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                // Same sizing as the three-image normal row: constructor width and height, 6 dp
                // right margin on the first two views only.
                LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
                layoutParamsThree1.rightMargin = DisplayUtil.dip2px(mContext, 6);
                LinearLayout.LayoutParams layoutParamsThree2 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
                layoutParamsThree2.rightMargin = DisplayUtil.dip2px(mContext, 6);
                LinearLayout.LayoutParams layoutParamsThree3 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
                viewHolderImageNomal.saImgNewsImage1.setLayoutParams(layoutParamsThree1);
                viewHolderImageNomal.saImgNewsImage2.setLayoutParams(layoutParamsThree2);
                viewHolderImageNomal.saImgNewsImage3.setLayoutParams(layoutParamsThree3);
                //已读未读
                if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                break;
            case TYPES_0_BIG:
            case TYPES_1_BIG:
            case TYPES_2_BIG:
            case TYPES_3_BIG:
            case TYPES_4_BIG:
            case TYPES_6_BIG:
            case TYPES_7_BIG:
                // Shared binding for every big type, including TYPES_7_BIG, whose views come from
                // the activity layout.
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatString(title));
                tv_new_title = viewHolderBig.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                if (articleType.equals("4") && !StringUtils.isBlank(realPublishTime)) {//专题 realPublicTime
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isBlank(publishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                }
                if (sourceFrom != null && !TextUtils.equals("", sourceFrom)) {
                    viewHolderBig.tv_push_from.setVisibility(View.VISIBLE);
                    viewHolderBig.tv_push_from.setText(sourceFrom);
                } else {
                    viewHolderBig.tv_push_from.setVisibility(View.GONE);
                }
                // Runs after the source check and overrides it: the source line ends up visible
                // exactly when the row has no tag, whatever the source holds.
                if (TextUtils.isEmpty(tag)) {
                    viewHolderBig.tv_push_from.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.tv_push_from.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isBlank(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                // Living time and reminder are reset to hidden before the type checks, since the
                // view may be recycled from a live row.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("4")) {//专题
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {//直播
                    HashMap<String, String> livingStatusMap = getLivingStatus(thisMap, "living");
                    if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        viewHolderBig.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.white));
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {//直播预告
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            // In big rows the reminder view stays hidden even for upcoming lives,
                            // though its text and listener are still updated.
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderHelper.checkReminder(mContext, Integer.valueOf(thisMap.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderBig.tvNewsLivingReminder, thisMap));

                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {//直播进行中
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {//直播结束
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {//默认状态
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderBig.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        viewHolderBig.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                    }
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(newPic1)) {
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        // Static big images get a size suffix from AdUtils: scale 5 by default and
                        // 3 when bigPic is 2, with the matching placeholder and error drawable.
                        // Big types come only from entries whose bigPic getHeaderType parsed as 1
                        // or 2, so this parse sees the same value.
                        int sizeScale = 5;
                        isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                        if (isBigMode == 2) {
                            sizeScale = 3;
                        }
                        Loger.i(TAG, "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + isBigMode + ",sizeScale:" + sizeScale);
                        String imgUrl = newPic1 + AdUtils.getInstance().getAdSizeScale(sizeScale);
                        Glide.with(mContext)
                                .load(imgUrl)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBig.imgNewsItemBigImage);
                    } else {
                        // GIF URLs load without the size suffix; the scale only picks the
                        // placeholder and error drawable.
                        int sizeScale = 5;
                        isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                        if (isBigMode == 2) {
                            sizeScale = 3;
                        } else if (isBigMode == 1) {
                            sizeScale = 5;
                        }
                        Glide.with(mContext)
                                .asGif()
                                .load(newPic1)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBig.imgNewsItemBigImage);
                    }
                } else {
                    viewHolderBig.imgNewsItemBigImage.setImageResource(R.drawable.new_list_nomal_item_image_big);
                }

                // Big video rows set the player up with the entry's videoUrl and load the
                // thumbnail from newPic1.
                if (articleType != null && articleType.equals("2")) {// 视频
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.layout_item_normal.setVisibility(View.GONE);
                    viewHolderBig.layout_item_video.setVisibility(View.VISIBLE);
                    viewHolderBig.vp_item_video.setUp(thisMap.get("videoUrl"), 1, "");

                    Log.e("123", "videoUrl-------333----------------------" + thisMap.get("videoUrl"));

                    Glide.with(mContext)
                            .load(newPic1)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(leftImageShowNormalDrawable)
                            .into(viewHolderBig.vp_item_video.thumbImageView);
                    viewHolderBig.article_title.setText(thisMap.get("title"));
                    if (sourceFrom != null && !TextUtils.equals("", sourceFrom)) {
                        viewHolderBig.article_title_source_form.setVisibility(View.VISIBLE);
                        viewHolderBig.article_title_source_form.setText(sourceFrom);
                    }
                    // As above, the tag check decides the final visibility of the source line
                    // inside the video block.
                    if (TextUtils.isEmpty(tag)) {
                        viewHolderBig.article_title_source_form.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBig.article_title_source_form.setVisibility(View.GONE);
                    }
                    if (publishTime != null && !TextUtils.equals("", publishTime)) {
                        viewHolderBig.article_title_push_time.setVisibility(View.VISIBLE);
                        viewHolderBig.article_title_push_time.setText(publishTime);
                    } else {
                        viewHolderBig.article_title_push_time.setVisibility(View.GONE);
                    }
                    viewHolderBig.article_title.setOnClickListener(new NewItemOnClickListener(tv_new_title, article_title, dataList.get(position), position));
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.layout_item_normal.setVisibility(View.VISIBLE);
                    viewHolderBig.layout_item_video.setVisibility(View.GONE);
                    viewHolderBig.article_title_source_form.setVisibility(View.GONE);
                }
                // Big rows show the voice icon for any non-empty audio value, without the mp3
                // suffix check used in normal rows.
                String audioUrl = thisMap.get("音频文件");
                if (audioUrl != null && audioUrl.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundResource(R.drawable.icon_voice_play3);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundResource(R.drawable.new_item_video_tag);
                }
                //已读未读
                if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                break;
            case TYPES_7:
                Loger.i(TAG, "NewsAdapter-TYPES_7-title" + title);
                Loger.i(TAG, "NewsAdapter-TYPES_7-viewHolderBigActive:" + thisMap.toString());
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatString(title));
                tv_new_title = viewHolderBigActive.tvNewsItemTitle;
                viewHolderBigActive.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);
                // Activity-style row. The schedule kind is chosen in the order activity, vote,
                // ask, by the first start time present and not the text "null"; startTime and
                // endTime are then both replaced by getLivingStatus's showTime.
                String endTime = thisMap.get(activeEndTime);
                String startTime = thisMap.get(activeStartTime);
                String voteStartTime1 = thisMap.get(voteStartTime);
                String voteEndTime1 = thisMap.get(voteEndTime);
                String askStartTims = thisMap.get(askStartTime);
                String askEndTime1 = thisMap.get(askEndTime);
                HashMap<String, String> livingStatusMap = new HashMap<>();
                String tempType = "";
                if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {//活动
                    tempType = "active";
                    livingStatusMap = getLivingStatus(thisMap, tempType);
                    startTime = livingStatusMap.get("showTime");
                    endTime = startTime;
                } else if ((voteStartTime1 != null && !"null".equalsIgnoreCase(voteStartTime1) && voteStartTime1.length() > 0)) {//投票
                    tempType = "vote";
                    livingStatusMap = getLivingStatus(thisMap, tempType);
                    startTime = livingStatusMap.get("showTime");
                    endTime = startTime;
                } else if ((askStartTims != null && !"null".equalsIgnoreCase(askStartTims) && askStartTims.length() > 0)) {//提问
                    tempType = "ask";
                    livingStatusMap = getLivingStatus(thisMap, tempType);
                    startTime = livingStatusMap.get("showTime");
                    endTime = startTime;
                }
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                Loger.e("AAAAAAAAAA:", "" + thisMap.get("title"));
                // With no schedule kind, or times getLivingStatus cannot use, the map holds no
                // status and none of the status labels below is applied.
                if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                    // Status 0 shows the waiting badge with the time until start; status 1 shows
                    // the running badge, the ask label for questions, with the time until the end.
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {//未开始
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        viewHolderBigActive.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.white));
                        viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        if (!StringUtils.isBlank(endTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(startTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {//活动进行中
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        viewHolderBigActive.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.white));
                        viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                        if (!StringUtils.isBlank(endTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(endTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (livingStatusMap.get("livingStatus").equals("2")) {//活动结束
                        if ("active".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                        viewHolderBigActive.tvNewsItemType.setTextColor(mContext.getResources().getColor(R.color.white));
                        if (!StringUtils.isBlank(endTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(endTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(tempType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }
                if (!StringUtils.isBlank(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(newPic1)) {
                    viewHolderBigActive.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        // Here a blank bigPic is allowed and gives scale 0, since activity rows
                        // need not carry it; 1 gives 5 and 2 gives 3, and the placeholder follows
                        // the scale.
                        int sizeScale = 0;
                        isBigMode = StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic")) ? 0 : Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                        if (isBigMode == 2) {
                            sizeScale = 3;
                        } else if (isBigMode == 1) {
                            sizeScale = 5;
                        }
                        Loger.i(TAG, "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + isBigMode + ",sizeScale:" + sizeScale);
                        String imgUrl = newPic1 + AdUtils.getInstance().getAdSizeScale(sizeScale);
                        Glide.with(mContext)
                                .load(imgUrl)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBigActive.imgNewsItemBigImage);
                    } else {
                        int sizeScale = 0;
                        isBigMode = StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic")) ? 0 : Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                        if (isBigMode == 2) {
                            sizeScale = 3;
                        } else if (isBigMode == 1) {
                            sizeScale = 5;
                        }
                        Glide.with(mContext)
                                .asGif()
                                .load(newPic1)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBigActive.imgNewsItemBigImage);
                    }
                } else {
                    // Without a picture the row shows the small list placeholder, not the big one.
                    viewHolderBigActive.imgNewsItemBigImage.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                // Only video entries show the tag here; a non-empty audio value below turns it on
                // as the voice icon.
                if (articleType != null && articleType.equals("2")) {// 视频
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl2 = thisMap.get("音频文件");
                if (audioUrl2 != null && audioUrl2.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundResource(R.drawable.icon_voice_play3);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundResource(R.drawable.new_item_video_tag);
                }
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                //已读未读
                if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                break;
            case TYPES_16:
                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                    // A new gallery view is built only when the container does not yet hold one
                    // for the current subcolumns, and it replaces any older gallery. The holder keeps
                    // a copy, because the fragment refills the same list in place on refresh.
                    if (!newsSubColumnsList.equals(viewHolderSubColumn.subColumns)) {
                        ViewPagerGridView subGalleryView = new ViewPagerGridView(mContext, newsSubColumnsList);
                        viewHolderSubColumn.layoutGallery.removeAllViews();
                        viewHolderSubColumn.layoutGallery.addView(subGalleryView);
                        viewHolderSubColumn.subColumns = new ArrayList<NewColumn>(newsSubColumnsList);
                    }
                } else {
                    // Hides the gallery container when this row is bound while no subcolumns are
                    // set.
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case TYPES_8:
                // Ad rows: a static ad image gets the AdUtils suffix for the entry's sizeScale,
                // which defaults to 3 when the value is missing or not a number; GIF ads load
                // unchanged.
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatString(title));
                tv_new_title = viewHolderAd.tvNewsItemTitle;
                if (!StringUtils.isBlank(adimgUrl)) {
                    String imgUrl = adimgUrl;
                    if (!adimgUrl.endsWith(".gif") && !adimgUrl.endsWith(".GIF")) {
                        int sizeScale = 3;
                        if (thisMap != null) {
                            try {
                                sizeScale = Integer.parseInt(thisMap.get("sizeScale"));
                            } catch (Exception e) {

                            }
                        }
                        imgUrl = adimgUrl + AdUtils.getInstance().getAdSizeScale(sizeScale);
                    }
                    Glide.with(mContext)
                            .load(imgUrl)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.new_list_nomal_item_image_ad)
                            .into(viewHolderAd.imgNewsItemImage);
                } else {
                    viewHolderAd.imgNewsItemImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
                }
                break;
        }


        // Every article row whose remapped index lies inside dataList gets a whole-row click
        // listener for that article.
        if (convertView != null && type != TYPES_TOP && type != TYPES_16 && dataList.size() > position) {
            convertView.setOnClickListener(new NewItemOnClickListener(tv_new_title, article_title, dataList.get(position), position));
        }
        if (convertView != null) {
            // The found view is assigned to TypefaceTextViewInCircle, so in every layout that has
            // tv_news_item_type it must be of that class. When that badge ends up hidden, the view
            // with id containers is hidden too; layouts without these ids skip the step.
            TypefaceTextViewInCircle viewById = convertView.findViewById(R.id.tv_news_item_type);
            if (viewById != null) {
                int visibility = viewById.getVisibility();
                if (visibility == View.GONE) {
                    View viewById1 = convertView.findViewById(R.id.containers);
                    if (viewById1 != null) {
                        viewById1.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }


    /**
     * The last entry tapped in this list and its dataList index, written by NewItemOnClickListener
     * before it opens the article and exposed through the getters below.
     */
    private int curArticlePosition;
    private HashMap<String, String> curArticleHashMap;

    public int getCurArticlePosition() {
        return curArticlePosition;
    }

    public void setCurArticlePosition(int positon) {
        this.curArticlePosition = positon;
    }

    public HashMap<String, String> getCurArticleHashMap() {
        return curArticleHashMap;
    }

    public void setCurArticleHashMap(HashMap model) {
        this.curArticleHashMap = model;
    }

    /**
     * Opens an article row. It keeps the entry map itself, not a copy, so changes made in onClick
     * land in the entry stored in dataList.
     */
    public class NewItemOnClickListener implements View.OnClickListener {
        TextView textViewTitle;
        TextView articleViewTitle;
        HashMap<String, String> data;
        int curPosition;

        public NewItemOnClickListener(TextView textViewTitle, TextView articleViewTitle, HashMap<String, String> data, int position) {
            this.textViewTitle = textViewTitle;
            this.data = data;
            this.articleViewTitle = articleViewTitle;
            this.curPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Records the tapped entry and index, sets the static
            // NewsViewPagerFragment.isClickNewDetail flag and grays the title at once, before any
            // screen is opened.
            long s = System.currentTimeMillis();
            setCurArticleHashMap(data);
            setCurArticlePosition(curPosition);
            NewsViewPagerFragment.isClickNewDetail = true;
            String headType = MapUtils.getString(data, "articleType");
            if (textViewTitle != null) {
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }
            String askStartTims = data.get(askStartTime);//提问开始时间
            // An entry without articleType stops here: nothing is opened and no analytics event is
            // sent.
            if (headType != null) {
                String nowColumnFullName = "";
                if (!StringUtils.isBlank(columnFullName)) {
                    nowColumnFullName = columnFullName;
                }
                // Writes the column name into the entry under columnFullColumn, so every later
                // reader of this entry sees it.
                data.put("columnFullColumn", nowColumnFullName);
                // The ask check precedes the plain articleType 4 case, so a topic carrying an ask
                // start time opens as a question. Types 0, 2 and 7 go to dealItemClick, 3 and 8 to
                // dealAdItemClick; an unknown type opens nothing but is still counted.
                if (headType.equalsIgnoreCase("4") && (askStartTims != null && !"null".equalsIgnoreCase(askStartTims) && askStartTims.length() > 0)) {
                    ActivityUtils.dealAsk(mContext, data);
                } else if (headType.equalsIgnoreCase("0") || headType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
                    if (articleViewTitle != null) {
                        articleViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                    }
                } else if (headType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
                } else if (headType.equalsIgnoreCase("4")) {
                    ActivityUtils.dealSpecial(mContext, data, hideReadCountFromServer);
                } else if (headType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealAdItemClick(mContext, data, headType);
                } else if (headType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(mContext, data);
                } else if (headType.equals("7")) {//活动
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
                } else if (headType.equals("8")) {
                    ActivityUtils.dealAdItemClick(mContext, data, headType);
                }
                Loger.i(TAG, "NewsAdapter-news-list-item-onClick-data-" + data);
                // Sends the column name and fileID as the list-item click event for every entry
                // with an articleType.
                DataAnalysisService.getInstance().
                        ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));//文档列表各条目点击事件统计
                Log.e(TAG, "onClick: time" + (System.currentTimeMillis() - s));
            }
        }
    }

    /**
     * Toggles a local alarm for an upcoming live. The start time is parsed once, when the listener
     * is created during binding, from the live start key in yyyy-MM-dd HH:mm form.
     */
    public class NewLivingReminderOnClickListener implements View.OnClickListener {
        TextView tvNewsLivingReminder;
        HashMap<String, String> hashMap;
        Date startTime;

        public NewLivingReminderOnClickListener(TextView tvNewsLivingReminder, HashMap<String, String> data) {
            this.tvNewsLivingReminder = tvNewsLivingReminder;
            this.hashMap = data;
            String livingStartData = hashMap.get(livingKeyStartData);
            startTime = DateUtils.str2Date(livingStartData, "yyyy-MM-dd HH:mm");

        }

        @Override
        public void onClick(View v) {
            // fileID and linkID have to be integer strings, as Integer.valueOf throws otherwise.
            ReminderBean reminderBean = new ReminderBean();//添加数据
            reminderBean.setFileId(Integer.valueOf(hashMap.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(hashMap.get("linkID")));
            reminderBean.setTitle(hashMap.get("title"));
            reminderBean.setAlarm(startTime.getTime());
            // No reminder yet: the alarm is scheduled 120 * 1000 ms, two minutes, before the start
            // and stored. Example: a start of 20:00 gives an alarm at 19:58. With an existing
            // reminder both the stored row and the alarm are removed and the text returns to the
            // add label.
            if (!ReminderHelper.checkReminder(mContext, Integer.valueOf(hashMap.get("fileID")))) {//设置
                ReminderHelper.addReminder(mContext, reminderBean, startTime.getTime() - 120 * 1000);
                ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
                tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showShort(mContext, ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
                ReminderHelper.removeReminder(mContext, reminderBean);//取消,已有就删除
                tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showShort(mContext, ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }


    // 获取根据后台返回的型时间，判断直播的状态
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String type) {
        // Result contract: an empty map when either time is blank, unparsable, or the end is not
        // after the start. Otherwise livingStatus is "0" before the start, "1" while running and
        // "2" after the end, with showTime stored for "0" and "1".
        String livingStatus = "";
        String showTime = "";
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String livingStartData = "";
        String livingEndData = "";
        // The type selects which pair of keys is read; "ask" is compared case-sensitively, the
        // others ignore case. An unknown type reads nothing and gives an empty map.
        if ("living".equalsIgnoreCase(type)) {
            livingStartData = data.get(livingKeyStartData);
            livingEndData = data.get(livingKeyEndData);
        } else if ("active".equalsIgnoreCase(type)) {
            livingStartData = data.get(activeStartTime);
            livingEndData = data.get(activeEndTime);
        } else if ("vote".equalsIgnoreCase(type)) {
            livingStartData = data.get(voteStartTime);
            livingEndData = data.get(voteEndTime);
        } else if ("ask".equals(type)) {
            livingStartData = data.get(askStartTime);
            livingEndData = data.get(askEndTime);
        }
        if (!StringUtils.isBlank(livingStartData) && !StringUtils.isBlank(livingEndData)) {
            String startTimeStr = livingStartData;
            String endTimeStr = livingEndData;
            Loger.i(TAG, "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // The current time goes through the same yyyy-MM-dd HH:mm format, dropping seconds, so
            // all three dates are whole minutes. Example: start 10:00, end 12:00 and now 11:00
            // give status "1" with showTime measured to 12:00; now exactly 10:00 matches no check
            // and stores an empty status, which callers treat as none.
            Date curTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                if (curTime.before(startTime)) {//当前时间在直播开始时间之前——未开始
                    showTime = DateUtils.compressDataTime(null, curTime, startTime);
                    livingStatus = "0";
                    livingStatusMap.put("livingStatus", livingStatus);
                    livingStatusMap.put("showTime", showTime);
                    Loger.i(TAG, "NewsAdapter-sortLivingListData-1-" + showTime);
                } else if (curTime.after(startTime) && curTime.before(endTime)) {//当前时间在直播开始之后且在直播结束之前——进行中
                    showTime = DateUtils.compressDataTime(null, curTime, endTime);
                    livingStatus = "1";
                    livingStatusMap.put("livingStatus", livingStatus);
                    livingStatusMap.put("showTime", showTime);
                } else if (curTime.after(endTime)) {//当前时间在直播结束之后——已经结束
                    livingStatus = "2";
                    // For ended entries showTime is computed but not stored, so callers read no
                    // time for status "2".
                    showTime = DateUtils.compressDataTime(null, curTime, endTime);
                    livingStatusMap.put("livingStatus", livingStatus);
                } else {
                    livingStatusMap.put("livingStatus", livingStatus);
                }
            }
        }
        return livingStatusMap;
    }

    /**
     * 是否输评论
     *
     * @param isInput
     */
    public void gotoCommentActivity(boolean isInput, int newsID, String newsTitles) {
        // When the is_guest_comment resource is true the comment screen opens directly. Otherwise
        // a logged-out user goes to login, a logged-in account with uType above 0 and no mobile
        // goes to phone binding when isMustBingPhone is "1", and everyone else reaches the comment
        // screen; in each case exactly one activity is started from mContext.
        Intent commentIntentViewer = new Intent();
        if (mContext.getResources().getBoolean(R.bool.is_guest_comment)) {
            commentIntentViewer.setClass(mContext, CommentActivity.class);
            Bundle bundleVier = new Bundle();
            // The comment screen receives the input flag, the article id as newsid, the title as
            // topic, sourceType and articleType both 0, and the column name.
            bundleVier.putBoolean("isInput", isInput);
            bundleVier.putInt("newsid", newsID);
            bundleVier.putString("topic", newsTitles);
            bundleVier.putInt("sourceType", 0);
            bundleVier.putInt("articleType", 0);
            bundleVier.putString("columnFullName", columnFullName);
            commentIntentViewer.putExtras(bundleVier);
        } else {
            if (ReaderApplication.getInstace().isLogins) {
                if (ReaderApplication.getInstace().getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(ReaderApplication.getInstace().getAccountInfo().getMobile())
                        && ReaderApplication.getInstace().getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    commentIntentViewer.putExtras(bundle);
                    commentIntentViewer.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(mContext, ReaderApplication.getInstace().getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    commentIntentViewer.setClass(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitles);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putInt("articleType", 0);
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                }
            } else {
                commentIntentViewer.setClass(mContext, NewLoginActivity.class);
                ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
            }
        }
        mContext.startActivity(commentIntentViewer);
    }


    /**
     * Bound by ButterKnife to both news_list_big_item and news_list_active_item, so each of those
     * layouts must contain every id below; a missing required binding makes ButterKnife.bind
     * throw.
     */
    static class ViewHolderBig {
        @Bind(R.id.img_news_item_big_image)
        ImageView imgNewsItemBigImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.layout_item_normal)
        LinearLayout layout_item_normal;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.icon_layout)
        RelativeLayout icon_layout;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.vp_item_video)
        JZVideoPlayerStandard vp_item_video;
        @Bind(R.id.layout_item_video)
        RelativeLayout layout_item_video;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.article_title)
        TextView article_title;
        @Bind(R.id.article_title_source_form)
        TextView article_title_source_form;
        @Bind(R.id.tv_push_from)
        TextView tv_push_from;
        @Bind(R.id.article_title_push_time)
        TextView article_title_push_time;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of news_list_ad_item for TYPES_8 rows: the ad image, its title and the ratio frame
     * around the image.
     */
    static class ViewHolderAd {
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Covers both forms of news_list_nomal_item: single-image fields, three-image fields with the
     * _1 suffix, the video block, the live reminder on either side, and the comment and share
     * buttons. All these ids must be present in that layout for binding to succeed.
     */
    static class ViewHolderNomal {
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;
        @Bind(R.id.sa_img_news_image_right)
        SelfadaptionImageView saImgNewsImageRight;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.layout_item_normal)
        LinearLayout layout_item_normal;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.icon_layout)
        RelativeLayout icon_layout;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.vp_item_video)
        JZVideoPlayerStandard vp_item_video;
        @Bind(R.id.layout_item_video)
        RelativeLayout layout_item_video;
        @Bind(R.id.news_list_item_push_time)
        TextView news_list_item_push_time;
        @Bind(R.id.news_list_item_source_void)
        TextView news_list_item_source_void;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.article_title)
        TextView article_title;
        @Bind(R.id.tv_news_item_publish_sur)
        TextView tv_news_item_publish_sur;
        @Bind(R.id.tv_news_item_publish_sur_three)
        TextView tv_news_item_publish_sur_three;

        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;

        @Bind(R.id.iv_comment)
        ImageView mImageViewComment;
        @Bind(R.id.iv_share)
        ImageView mImageViewShare;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of news_list_nomal_image_item for TYPES_1 rows: three pictures, title, read count, tag
     * and publish time.
     */
    static class ViewHolderImageNomal {
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.tv_news_item_source)
        TextView tv_news_item_source;

        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the NewHeaderView that is itself the row, so nothing is bound; getView calls
     * updateDataList and updateTopArticleNum on it at every bind.
     */
    private static class ViewHolderTop {
        NewHeaderView newHeaderView;
    }

    /**
     * Holder for the subcolumn row; it keeps the gallery container and the copy of the subcolumns
     * its gallery was built from, which getView compares to decide whether to rebuild.
     */
    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        /** The subcolumns the gallery shows, copied when it was built. */
        ArrayList<NewColumn> subColumns;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
