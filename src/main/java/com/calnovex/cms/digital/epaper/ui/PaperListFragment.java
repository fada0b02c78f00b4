/*
 * Shows one day's e-paper as a list of layouts, where each row holds a layout title and a nested
 * list of its articles stretched to full height. On each resume, except the one right after
 * opening an article, loadEpaperList fetches the layouts for curLayoutIdAndDate, defaulting to the
 * first locally cached paper. If no paper list is cached yet, loadEpaper fetches it first and then
 * calls loadEpaperList again. A successful load fills epaperLayoutList for the outer adapter and
 * popList for a drop-down that scrolls the outer list to a chosen layout.
 */
package com.calnovex.cms.digital.epaper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.digital.EpaperBaseFragment;
import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaper.bean.EPaperPerResponse;
import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.AutoScrollListView;
import com.calnovex.cms.widget.EpaperPopWindow;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PaperListFragment extends EpaperBaseFragment {
    /**
     * Shared by all instances; setListViewHeightBasedOnChildren sets it from the first measured
     * article row and never resets it afterwards.
     */
    public static int itemHeight = 0;
    /**
     * Outer list position last picked from the drop-down; it keeps its previous value when the
     * picked entry's index cannot be parsed.
     */
    public static int itemCount = 0;
    private Context activity;
    private AutoScrollListView listView;// 最外层的listview
    private List<EPaperLayoutResponse.EpaperLayout> epaperLayoutList;
    public RelativeLayout epaperListTitle;
    /**
     * Key of the form "paperId:date"; when it is empty or splits into fewer than two parts, the
     * first cached paper id and an empty date are used, and any parts after the second are
     * ignored.
     */
    public String curLayoutIdAndDate = "";
    private boolean isClickNewsDetail = false;
    private EPaperLayoutResponse response;
    MyFragment2Adapter adapter;
    private MaterialProgressBar progressBar;
    private TypefaceTextView textViewDate, tvEpaperlistSelectItem;
    private EpaperPopWindow popWinSelectItem;
    /**
     * Index 0 is a filler because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
     * entries 1 to 7 are the Sunday-to-Saturday names and the weekday number indexes the array
     * directly.
     */
    String[] dateDays = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
            "星期六"};
    /**
     * Image mode read from resources in onCreate: "1" shows the picture only when a URL exists,
     * "2" keeps the image view visible and uses a placeholder background when there is no URL, and
     * any other value hides it.
     */
    private String isShowArticleDefaultImage = "1";
    /**
     * One map per layout that has articles: "name" is the layout name and "h" is its index in
     * epaperLayoutList as text, which the drop-down click parses back into an outer list position.
     */
    private ArrayList<HashMap<String, String>> popList = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context, used for inflating rows, Glide loads and starting the detail
        // activity; because it is not an Activity, dealItemClick must add FLAG_ACTIVITY_NEW_TASK.
        activity = ReaderApplication.getInstace();
        isShowArticleDefaultImage = activity.getResources().getString(
                R.string.isShowArticleDefaultImage);
    }


    @Override
    public void showError() {
        super.showError();
        // Reattached on every error; a tap hides the error view and retries with the stored key,
        // while quick repeat taps are ignored.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtil.isFastDoubleClick()) {
                    errorView.setVisibility(View.GONE);
                    loadEpaperList(curLayoutIdAndDate);
                }
            }
        });
    }


    public void setLoading(boolean isLoading) {
        // Looks the bar up lazily so calls made before onCreateView assigned it still work; with
        // no view yet, nothing changes.
        if (progressBar == null && mainView != null) {
            progressBar = mainView.findViewById(R.id.pro_newslist);
        }
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_epaperlist, container, false);

        listView = mainView.findViewById(R.id.fragment2_lv);
        epaperListTitle = mainView
                .findViewById(R.id.epaper_list_title);
        progressBar = mainView.findViewById(R.id.pro_newslist);
        textViewDate = mainView.findViewById(R.id.main_date);
        tvEpaperlistSelectItem = mainView.findViewById(R.id.tv_epaperlist_selectitem);
        tvEpaperlistSelectItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The label's screen y is captured on every tap but only used when the popup is
                // first built; later taps reuse the popup as created.
                int[] position = new int[2];
                tvEpaperlistSelectItem.getLocationOnScreen(position);

                if (popWinSelectItem == null) {
                    PaperListFragment.OnItemClickLintener onItemClickLintener = new PaperListFragment.OnItemClickLintener();
                    popWinSelectItem = new EpaperPopWindow(getActivity(), onItemClickLintener, DisplayUtil.dip2px(getActivity(), 100),
                            position[1], popList);
                    // Dismisses the drop-down once its content loses focus, so it does not stay
                    // open over the list.
                    popWinSelectItem.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                popWinSelectItem.dismiss();
                            }
                        }
                    });
                }
                popWinSelectItem.setFocusable(true);
                popWinSelectItem.showAsDropDown(tvEpaperlistSelectItem, 0, 0);
                popWinSelectItem.update();
            }
        });

        // The outer adapter reads epaperLayoutList directly, so it shows nothing until a load
        // succeeds and calls notifyDataSetChanged.
        adapter = new MyFragment2Adapter();
        listView.setAdapter(adapter);
        return mainView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // isClickNewsDetail is set in dealItemClick: the resume back from that article keeps the
        // list as it was and clears the flag, so later resumes (a date picked) reload the list.
        if (!isClickNewsDetail) {
            loadEpaperList(curLayoutIdAndDate);
        }
        isClickNewsDetail = false;
    }

    public void loadEpaperList(String curLayoutIdAndDate) {
        this.curLayoutIdAndDate = curLayoutIdAndDate;
        String defaultLayoutId = "";
        String defaultDate = "";
        // The cached paper list decides the path: with papers, the first paper's id is the default
        // and layouts are requested; without any, loadEpaper fetches the list and returns here.
        EPaperResponse ePaperResponse = EpaperService.getInstance().getLoaclEpaperList();
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            defaultLayoutId = ePaperResponse.papers.get(0).id + "";
            if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                String[] strs = curLayoutIdAndDate.split(":");
                if (strs != null && strs.length >= 2) {
                    defaultLayoutId = strs[0];
                    defaultDate = strs[1];
                }
            }
            EpaperService.getInstance().getPerPaperLayout(defaultLayoutId, defaultDate, new CallBackListener<EPaperLayoutResponse>() {
                       @Override
                       public void onStart() {
                           setLoading(true);
                       }

                       @Override
                       public void onSuccess(EPaperLayoutResponse result) {
                           showContent();
                           setLoading(false);
                           response = result;
                           if (response != null) {
                               // Shows the date followed by its weekday; showDay yields an empty
                               // string for a date it cannot parse.
                               textViewDate.setText(response.date + "   " + showDay(response.date));
                           }
                           if (result != null) {
                               epaperLayoutList = response.layouts;
                               if (epaperLayoutList != null && epaperLayoutList.size() > 0) {
                                   popList.clear();
                                   for (int i = 0; i < epaperLayoutList.size(); i++) {
                                       EPaperLayoutResponse.EpaperLayout layoutModel = epaperLayoutList.get(i);
                                       // Layouts without articles get no drop-down entry, so
                                       // drop-down positions can differ from outer list positions;
                                       // "h" keeps the real outer index for scrolling.
                                       if (layoutModel.list != null && layoutModel.list.size() > 0) {
                                           HashMap<String, String> map = new HashMap<String, String>();
                                           map.put("name", layoutModel.name);
                                           map.put("h", i + "");
                                           popList.add(map);
                                       }
                                   }
                                   if (popList != null) {
                                       // HashMap equality compares contents, so only entries with
                                       // both the same name and the same "h" index would be
                                       // merged.
                                       removeDuplicate(popList);
                                   }
                               }
                               adapter.notifyDataSetChanged();
                           }
                       }

                       @Override
                       public void onFail(EPaperLayoutResponse result) {
                           setLoading(false);
                           showError();
                       }

                   }
            );
        } else {
            setLoading(false);
            loadEpaper();
        }
    }

    /**
     * 通过LinkedHashSet 移除ArrayList中的重复元素, 去除重复, 并保持原有顺序
     *
     * @param arlList
     */
    public void removeDuplicate(ArrayList arlList) {
        // LinkedHashSet keeps the first occurrence of each equal element in its original order,
        // and clearing then refilling rewrites the same list in place.
        Set h = new LinkedHashSet(arlList);
        arlList.clear();
        arlList.addAll(h);
        for (int i = 0; i < arlList.size(); i++) {
            HashMap<String, String> map = (HashMap<String, String>) arlList.get(i);
        }
    }

    public void loadEpaper() {
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
                                                      @Override
                                                      public void onStart() {
                                                          setLoading(true);
                                                      }

                                                      @Override
                                                      public void onSuccess(EPaperResponse result) {
                                                          // Success is judged by re-reading the local cache,
                                                          // not by the result passed in; if papers are now
                                                          // cached, loadEpaperList takes its layout branch, so
                                                          // this does not recurse again.
                                                          EPaperResponse local = EpaperService.getInstance().getLoaclEpaperList();
                                                          if (local != null && local.papers != null && local.papers.size() > 0) {
                                                              loadEpaperList(curLayoutIdAndDate);
                                                          } else {
                                                              setLoading(false);
                                                              showError();
                                                          }
                                                      }

                                                      @Override
                                                      public void onFail(EPaperResponse result) {
                                                          setLoading(false);
                                                          showError();
                                                      }
                                                  }
        );
    }

    /**
     * 处理文章点击事件
     */
    protected void dealItemClick(final EPaperPerResponse response) {
        // Set before launching so that the onResume fired on return from the article skips the
        // reload and keeps the list position.
        isClickNewsDetail = true;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", response.id);
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", response.title);
        bundle.putString("column_url", response.curl);
        bundle.putString("article_version", response.version);
        bundle.putString("news_abstract", "");
        intent.putExtras(bundle);
        intent.setClass(activity, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static final class ViewHolderItem {
        private TextView titleView;// 文章标题
        private SelfadaptionImageView sa_img_news_image;// 文章标题图片
    }

    /**
     * Adapter for one layout's articles; each outer row view owns one instance, and
     * setEpaperLayout swaps its layout when that row is rebound.
     */
    class MyFragment2ColumnAdapter extends BaseAdapter {

        EPaperLayoutResponse.EpaperLayout epaperLayout;

        public MyFragment2ColumnAdapter() {
        }

        public MyFragment2ColumnAdapter(EPaperLayoutResponse.EpaperLayout epaperLayout) {
            this.epaperLayout = epaperLayout;
        }

        private void setEpaperLayout(EPaperLayoutResponse.EpaperLayout epaperLayout) {
            this.epaperLayout = epaperLayout;
        }

        @Override
        public int getCount() {
            // Returns 0 for a missing layout or article list, so getItem and getView are only
            // asked for positions below a real size.
            return epaperLayout == null ? 0 : (epaperLayout.list == null ? 0 : epaperLayout.list.size());
        }

        @Override
        public Object getItem(int position) {
            return epaperLayout.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderItem viewHolderItem;

            if (convertView == null) {
                viewHolderItem = new ViewHolderItem();
                convertView = View.inflate(activity,
                        R.layout.digital_fragment2_columnt_listitem, null);

                viewHolderItem.titleView = convertView
                        .findViewById(R.id.fragment2_column_list_TV);

                viewHolderItem.sa_img_news_image = convertView
                        .findViewById(R.id.sa_img_news_image);

                convertView.setTag(viewHolderItem);
            } else {
                viewHolderItem = (ViewHolderItem) convertView.getTag();
            }
            // Captured as final for the click listener, which is set again on every bind so a
            // recycled row always opens the article it now shows.
            final EPaperPerResponse response = epaperLayout.list.get(position);
            String text = response.title;
            if (!StringUtils.isBlank(text)) {
                viewHolderItem.titleView.setText(text);
            } else {
                viewHolderItem.titleView.setText("");
            }
            String picUrl = response.pic1;
            // In mode "1" a missing URL hides the image so the title takes the full row; in mode
            // "2" the view stays visible either way.
            if ("1".equals(isShowArticleDefaultImage)) { // 显示+加载
                if (!StringUtils.isBlank(picUrl)) {
                    viewHolderItem.sa_img_news_image.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(picUrl + "").transition(DrawableTransitionOptions.withCrossFade())
                            .override(360, 270)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(viewHolderItem.sa_img_news_image);
                } else { // 无urlPath
                    viewHolderItem.sa_img_news_image.setVisibility(View.GONE);
                }
            } else if ("2".equals(isShowArticleDefaultImage)) { // 显示，不加载
                viewHolderItem.sa_img_news_image.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(picUrl)) {
                    viewHolderItem.sa_img_news_image.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(picUrl + "").transition(DrawableTransitionOptions.withCrossFade())
                            .override(360, 270)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(viewHolderItem.sa_img_news_image);
                } else {
                    viewHolderItem.sa_img_news_image.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                }
            } else { // 不显示
                viewHolderItem.sa_img_news_image.setVisibility(View.GONE);
            }

            // Read articles get a gray title; the click handler grays it at once instead of
            // waiting for the next bind.
            if (ReadStatusHelper.isRead(getActivity(), response.id)) {
                viewHolderItem.titleView.setTextColor(getActivity().getResources().getColor(R.color.dark_gray));
            } else {
                viewHolderItem.titleView.setTextColor(getActivity().getResources().getColor(R.color.new_list_text_color_nomal));
            }

            final ViewHolderItem item = viewHolderItem;
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dealItemClick(response);
                    item.titleView.setTextColor(getActivity().getResources().getColor(R.color.dark_gray));
                }
            });

            return convertView;
        }

    }

    private static class ViewHolderList {
        private TextView title;
        private ListView listView;
        private LinearLayout list_header;
    }

    /**
     * Outer adapter with one row per layout, each row embedding a MyFragment2ColumnAdapter list.
     */
    class MyFragment2Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return epaperLayoutList == null ? 0 : epaperLayoutList.size();
        }

        @Override
        public Object getItem(int position) {
            return epaperLayoutList.get(position);
        }

        @Override
        public long getItemId(int location) {
            return location;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderList viewHolder;
            int i;
            MyFragment2ColumnAdapter adapter;
            Loger.e("paperListFragment ", position + "");
            if (convertView == null) {
                viewHolder = new ViewHolderList();
                convertView = View.inflate(activity, R.layout.digital_fragment2_columnitem, null);
                viewHolder.title = convertView.findViewById(R.id.fragment2_columnitem_title);
                viewHolder.listView = convertView.findViewById(R.id.fragment2_columnitem_LV);
                viewHolder.list_header = convertView.findViewById(R.id.list_header);
                // One column adapter per outer row view, stored under a second tag key so recycled
                // rows reuse it instead of creating a new one.
                adapter = new MyFragment2ColumnAdapter();
                convertView.setTag(viewHolder);
                convertView.setTag(R.id.epaper_list_tag1, adapter);

            } else {
                adapter = (MyFragment2ColumnAdapter) convertView.getTag(R.id.epaper_list_tag1);
                viewHolder = (ViewHolderList) convertView.getTag();
            }

            i = position + 1;
            EPaperLayoutResponse.EpaperLayout epaperLayout = epaperLayoutList.get(position);
            if (epaperLayout.list != null && epaperLayout.list.size() > 0) {
                viewHolder.list_header.setVisibility(View.VISIBLE);

                viewHolder.title.setText(epaperLayout.name);

                adapter.setEpaperLayout(epaperLayout);
                // A ListView inside a list row does not size to its contents, so after binding,
                // its height is fixed to the sum of all its rows and every article shows within
                // the outer row.
                viewHolder.listView.setAdapter(adapter);
                int h = setListViewHeightBasedOnChildren(viewHolder.listView);
                Loger.e("adapter ", h + "");
            } else {
                viewHolder.list_header.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    /**
     * Both message codes show the same network-failure toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(activity, com.grrb.news.R.string.base_net_fail_tips,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(activity, com.grrb.news.R.string.base_net_fail_tips,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Builds every row with getView(i, null, listView), measures it with unspecified size, then
     * sums the heights plus one divider between each pair. Example: 3 rows of 100 px with 2 px
     * dividers give 300 + 2 × 2 = 304. With zero rows the total is minus one divider height, but
     * the outer adapter only calls this for layouts that have articles.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return 0;
        }
        // 计算所有child的高度
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            // Only the first row ever measured sets this, across all lists and calls.
            if (itemHeight == 0) {
                itemHeight = listItem.getMeasuredHeight();
            }
            Loger.e("paperListFragment item h ", listItem.getMeasuredHeight() + "");
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        return params.height;
    }

    /**
     * Expects "year-month-day" with three numeric parts; Calendar months are zero-based, hence
     * month - 1. Any other shape or a number format error returns an empty string.
     */
    public String showDay(String timeStr) {
        try {
            String[] timetemp = timeStr.split("-");
            if (timetemp != null && timetemp.length == 3) {
                int year = Integer.parseInt(timetemp[0]);
                int month = Integer.parseInt(timetemp[1]);
                int day = Integer.parseInt(timetemp[2]);
                Calendar calendar = Calendar.getInstance();
                // set() keeps the current time of day, which does not change the weekday.
                calendar.set(year, month - 1, day);

                int number = calendar.get(Calendar.DAY_OF_WEEK);

                return dateDays[number];
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Drop-down click handler: treats the click id as a popList index, reads that entry's "h" as
     * the outer position, scrolls there and closes the popup.
     */
    class OnItemClickLintener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (popList != null && id != -1) {
                int realPosition = (int) id;
                try {
                    itemCount = Integer.parseInt(popList.get(realPosition).get("h"));
                } catch (Exception e) {
                }
                // Smooth scroll leaves a 200 px offset over 500 ms; setSelection then jumps
                // straight to the row so it is reached even if the animation is cut short.
                listView.smoothScrollToPositionFromTop(itemCount, 200, 500);
                listView.setSelection(itemCount);
                listView.setSelected(true);

                if (popWinSelectItem != null) {
                    popWinSelectItem.dismiss();
                }
            }
        }
    }
}
