/*
 * Lists search results for subscription columns in a ListView and lets a logged-in user toggle
 * each column's subscription. A row's button state is read from an ACache entry keyed by the
 * column name. A tap flips that entry, starts a SubmitColumnsPresenterlml request with the account
 * uid and column id, then calls notifyDataSetChanged so every row is bound again from the updated
 * cache. The logged-in account is parsed from the cached "login" string on each bind.
 */
package com.calnovex.cms.subscription.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.bean.SearchBean;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.searchcolumn.ui.SearchColumnsActivity;
import com.calnovex.cms.util.ToastUtils;

import java.util.List;

public class MySearchAdapter extends BaseAdapter {
    private List<SearchBean.ListBean> list;
    SearchColumnsActivity context;
    // ListView中item的布局
    private LayoutInflater mInflater;
    /**
     * Application-wide cache holding both the login string and the per-column subscription states.
     */
    public ACache mCache;
    List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listData;

    /**
     * The list is kept by reference, so changes to it show only after notifyDataSetChanged.
     */
    public MySearchAdapter(SearchColumnsActivity context, List<SearchBean.ListBean> list) {
        mCache = ACache.get(ReaderApplication.applicationContext);
        // 初始化
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // holder用于缓存数据
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_search_subscribe_columns, null);
            holder.title_icon_item_examine_subscribe = convertView.findViewById(R.id.title_icon_item_examine_subscribe);
            holder.name = convertView.findViewById(com.wang.avi.R.id.text);
            holder.text_submit_subscribe = convertView.findViewById(R.id.text_submit_subscribe);
            holder.subscribe_text_item_examine = convertView.findViewById(R.id.subscribe_text_item_examine);
            convertView.setTag(holder);
        } else {
            // 从缓存中取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() > 0) {
            SearchBean.ListBean listBean = list.get(position);
            setItemDate(holder, listBean);
        }
        return convertView;
    }

    /**
     * 数据设置
     *
     * @param viewHolder
     * @param epaper
     */
    private void setItemDate(final ViewHolder viewHolder, final SearchBean.ListBean epaper) {

        if (epaper != null) {
            if (epaper.getColumnName() != null && !android.text.TextUtils.equals("", epaper.getColumnName())) {
                viewHolder.name.setText(epaper.getColumnName());
            } else {
                viewHolder.name.setText("");
            }
            if (epaper.getSubcribeCount() != -1) {
                viewHolder.text_submit_subscribe.setText(epaper.getSubcribeCount() + "订阅");
            } else {
                viewHolder.text_submit_subscribe.setText("");
            }
            if (epaper.getSmallImgUrl() != null && !android.text.TextUtils.equals("", epaper.getSmallImgUrl())) {
                Glide.with(context).load(epaper.getSmallImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_title_jianwu).into(viewHolder.title_icon_item_examine_subscribe);
            } else {
                Glide.with(context).clear(viewHolder.title_icon_item_examine_subscribe);
                viewHolder.title_icon_item_examine_subscribe.setImageResource(R.drawable.icon_title_jianwu);
            }
            // Read at bind time and captured by the click listener, so a login after binding takes
            // effect only once the row is bound again.
            final Account account = getAccountInfo();
            // The key is the fixed prefix plus the column name, e.g. a column named "Sports" reads
            // "PER_EPAPER_SELECTORSports". Columns sharing a name share one state, and a null name
            // reads the "PER_EPAPER_SELECTORnull" key.
            final String selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + epaper.getColumnName());
            // A missing or empty entry shows the unsubscribed look. A non-empty value other than
            // "订阅" or "已订阅" leaves the button untouched, which on a recycled row keeps the
            // previous row's look.
            if (selectorSubmitColunms != null && !android.text.TextUtils.equals("", selectorSubmitColunms)) {
                if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                    viewHolder.subscribe_text_item_examine.setText("订阅");
                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                } else if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                    viewHolder.subscribe_text_item_examine.setText("已订阅");
                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                }
            } else {
                viewHolder.subscribe_text_item_examine.setText("订阅");
                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
            }
            // The listener decides by the value captured at bind time. The notifyDataSetChanged at
            // its end rebinds the row, so the next tap sees the value just written.
            viewHolder.subscribe_text_item_examine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no cached account, account is null and the getUid call throws, so
                        // the catch below shows the same login prompt.
                        if (account.getUid() > 0 && account != null) {
                            if (selectorSubmitColunms != null && !android.text.TextUtils.equals("", selectorSubmitColunms)) {
                                if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                                    // "cancel" as the last argument unsubscribes and an empty
                                    // string subscribes. The cache and the button change at once,
                                    // without waiting for the request's result.
                                    loadSubmitColunmsDate(account.getUid() + "", epaper.getColumnID() + "", "cancel");
                                    mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "订阅");
                                    viewHolder.subscribe_text_item_examine.setText("订阅");
                                    Toast.makeText(context, "取消订阅", Toast.LENGTH_SHORT).show();
                                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                                } else if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                                    loadSubmitColunmsDate(account.getUid() + "", epaper.getColumnID() + "", "");
                                    mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "已订阅");
                                    viewHolder.subscribe_text_item_examine.setText("已订阅");
                                    Toast.makeText(context, "订阅成功", Toast.LENGTH_SHORT).show();
                                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);

                                }
                            } else {
                                // No stored state counts as unsubscribed, so the first tap
                                // subscribes, here without a toast.
                                loadSubmitColunmsDate(account.getUid() + "", epaper.getColumnID() + "", "");
                                mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "已订阅");
                                viewHolder.subscribe_text_item_examine.setText("已订阅");
                                viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                            }
                        } else {
                            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                        }
                        notifyDataSetChanged();
                    } catch (Exception exception) {
                        ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                    }
                }
            });

        }


    }

    /**
     * 获取账号信息
     *
     * @return
     */
    public Account getAccountInfo() {
        // Returns null when no non-blank login string is cached; otherwise Account.objectFromData
        // builds the account from it.
        String account_str = mCache.getAsString("login");
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    public void loadSubmitColunmsDate(String uid, String columnId, String cancel) {
        // A new presenter is created for each tap and is given this adapter; start sends the
        // request.
        SubmitColumnsPresenterlml submitColunmsPresenterlml = new SubmitColumnsPresenterlml(columnId, uid, cancel, MySearchAdapter.this);
        submitColunmsPresenterlml.start();
    }

    /**
     * Only refreshes the rows and does not read the passed result, since row states come from the
     * cache.
     */
    public void setDateList(SubmitColumnsBean list) {
        notifyDataSetChanged();

    }

    public class ViewHolder {

        private ImageView title_icon_item_examine_subscribe;
        private TextView name;
        private TextView text_submit_subscribe;
        private TextView subscribe_text_item_examine;

    }

}
