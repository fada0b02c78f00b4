package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.ui.MyAskBarPlusActivity;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.AppDateCommon;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;
import com.calnovex.cms.topicPlus.ui.MyTopicPlusActivity;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToActivityUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.widget.DividerGridItemDecoration;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

public class MyInteractionActivity extends BaseActivity {

    @Bind(R.id.rc_view_my_interaction)
    RecyclerView rcViewMyInteraction;
    private ArrayList<HomeLeftBean> myInteractionBeanArrayListTemp = new ArrayList<HomeLeftBean>();// 我的页面配置列表
    private ArrayList<HomeLeftBean> myInteractionBeanArrayList = new ArrayList<HomeLeftBean>();// 最终显示的列表配置
    private MyRecylerViewAdapter myRecylerViewAdapter;
    private AccountBaseInfo.InteractionEntity interactionEntity;

    private String key = "YOUR_AES_SIGN_KEY";

    private boolean isReadNewDataAsk = false;
    private boolean isReadNewDataAskPlus = false;
    private boolean isReadNewDataActivity = false;
    private boolean isReadNewDataComment = false;
    private boolean isReadNewDataCollent = false;
    private boolean isReadNewDataExchange = false;
    private boolean isHasNewDataAsk = false;
    private boolean isHasNewDataAskPlus = false;
    private boolean isHasNewDataActivity = false;
    private boolean isHasNewDataComment = false;
    private boolean isHasNewDataCollent = false;
    private boolean isHasNewDataExchange = false;
    private boolean isHasNewDataTopic = false;
    private boolean isHasTopicDetail = false; //设置成默认不显示
    private String myTopicTitle = "我的话题";//默认显示我的话题类目

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.my_interaction);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        if (interactionEntity != null) {
            isHasNewDataAskPlus = isHasNewDataAsk = interactionEntity.getAskPlusReply() > 0 && !isReadNewDataAsk;
            isHasNewDataActivity = interactionEntity.getActivityReply() > 0 && !isReadNewDataActivity;
            isHasNewDataExchange = interactionEntity.getCouponReply() > 0 && !isReadNewDataExchange;
            isHasNewDataComment = interactionEntity.getCommentReply() > 0 && !isReadNewDataComment;
        } else {
            isHasNewDataAsk = false;
            isHasNewDataAskPlus = false;
            isHasNewDataActivity = false;
            isHasNewDataComment = false;
            isHasNewDataExchange = false;
        }
    }

    @Override
    protected void initData() {
        initMyInteractionData();

        myRecylerViewAdapter = new MyRecylerViewAdapter();
        rcViewMyInteraction.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcViewMyInteraction.addItemDecoration(new DividerGridItemDecoration(mContext, getResources().getDrawable(R.drawable.border_my_interaction_item_bg_cornner)));
        rcViewMyInteraction.setAdapter(myRecylerViewAdapter);
        myRecylerViewAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeLeftBean homeLeftBean = myInteractionBeanArrayList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_activity))) {// 我的活动
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (readApp.isLogins && getAccountInfo() != null) {
                            isReadNewDataActivity = true;
                            isHasNewDataActivity = false;
                            clearNewData("activityReply");
                            intent = new Intent();
                            int uid = getAccountInfo().getUid(); //获取用户ID
                            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid); //获取sid
                            try {
                                bundle.putString("url", "http://203.0.113.10/api/".replace("api/", "") + "myactivity?sid=" + sid + "&uid=" + uid + "&sign=" + AESCrypt.encrypt(key, sid + uid));
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }

                            bundle.putString("columnName", getString(R.string.my_activity));
                            intent.putExtras(bundle);
                            intent.setClass(mContext, HomeServiceWebViewActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity));
                        } else {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                            intent.setClass(mContext, NewLoginActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isdetail", true);
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        }
                    }
                } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_collect))) {// 我的收藏
                    if (readApp.isLogins && getAccountInfo() != null) {
                        isReadNewDataCollent = true;
                        isHasNewDataCollent = false;
                        intent.setClass(mContext, MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 4);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_collect));
                    } else {
                        ToActivityUtils.startNewLoginActivity(MyInteractionActivity.this, "MyCollectFragment", false);
                    }
                } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interactionmy_my_comment))) {// 我的评论
                    if (readApp.isLogins && getAccountInfo() != null) {
                        isReadNewDataComment = true;
                        isHasNewDataComment = false;
                        clearNewData("commentReply");
                        intent.setClass(mContext, MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interactionmy_my_comment));
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                        ToActivityUtils.startNewLoginActivity(MyInteractionActivity.this, "MyCommentListFragment", false);
                    }


                } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_ask))) {// 我的问必应
                    isReadNewDataAsk = true;
                    isHasNewDataAsk = false;
                    isHasNewDataAskPlus = false;
                    clearNewData("askPlusReply");
                    if (readApp.isLogins && getAccountInfo() != null) { //判断是否登录
                        int userid = getAccountInfo().getUid(); //获取用户ID
                        String scid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid); //获取sid
                        try {
                            bundle.putString("url", "http://203.0.113.10/api/".replace("api/", "") + "my_ask?sid=" + scid + "&sc=" + scid + "&uid=" + userid + "&sign=" + AESCrypt.encrypt(key, scid + userid));
                            Loger.e("AAAAAAA:", HeaderUrlUtils.getInstance().getHeaderUrl() + "/my_ask?sid=" + scid + "&sc=" + scid + "&uid=" + userid);
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        bundle.putString("columnName", getString(R.string.my_ask_2));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, HomeServiceWebViewActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask));
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                        intent.setClass(mContext, NewLoginActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isdetail", true);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }
                } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {// 兑换券
                    isReadNewDataExchange = true;
                    isHasNewDataExchange = false;
                    clearNewData("couponReply");
                    if (readApp.isLogins && getAccountInfo() != null) { //判断是否登录
                        intent = new Intent();
                        int uid = getAccountInfo().getUid(); //获取用户ID
                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid); //获取sid
                        try {
                            bundle.putString("url", "http://203.0.113.10/api/".replace("api/", "") + "wenjuan/myCoupon?sid=" + sid + "&uid=" + uid + "&sign=" + AESCrypt.encrypt(key, sid + uid));
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }

                        bundle.putString("columnName", getString(R.string.my_duanhuanquan));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, HomeServiceWebViewActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_duihuanquan));
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                        intent.setClass(mContext, NewLoginActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isdetail", true);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }

                } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_ask_plus))) {// 我的问吧plus
                    isReadNewDataAsk = true;
                    isHasNewDataAsk = false;
                    isHasNewDataAskPlus = false;
                    clearNewData("askPlusReply");
                    if (readApp.isLogins && getAccountInfo() != null) { //判断是否登录
                        intent = new Intent();
                        int uidAskBarPlus = getAccountInfo().getUid(); //获取用户ID
                        String sidAskBarPlus = ReaderApplication.getInstace().getResources().getString(R.string.post_sid); //获取sid
                        try {
                            bundle.putString("url", "http://203.0.113.10/api/".replace("api/", "") + "myAskPlus?sid=" + sidAskBarPlus + "&uid=" + uidAskBarPlus + "&sign=" + AESCrypt.encrypt(key, sidAskBarPlus + uidAskBarPlus));
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        bundle.putString("columnName", getString(R.string.my_ask));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, MyAskBarPlusActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask_plus));
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                        intent.setClass(mContext, NewLoginActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isdetail", true);
                        bundle1.putBoolean("isRedirectLogin", true);// 是否重定向登录
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }
                } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_topic_plus))) {// 我的话题Plus
                    if (readApp.isLogins && getAccountInfo() != null) { //判断是否登录
                        isReadNewDataComment = true;
                        isHasNewDataComment = false;
                        isHasNewDataTopic = false;
                        Intent intent1 = new Intent();
                        bundle.putString("columnName", getString(R.string.interaction_my_topic_plus));
                        bundle.putBoolean("isHasTopicDetail", isHasTopicDetail);
                        bundle.putString("myTopicTitle", myTopicTitle);
                        intent1.putExtras(bundle);
                        intent1.setClass(mContext, MyTopicPlusActivity.class);
                        startActivity(intent1);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_topic_plus));
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isRedirectLogin", true);// 是否重定向登录
                        intent.putExtras(bundle1);
                        intent.setClass(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 初始化我的页面显示的数据列表
     */
    private void initMyInteractionData() {
        Comparator<HomeLeftBean> comparator = new Comparator<HomeLeftBean>() {
            public int compare(HomeLeftBean homeLeftBean1, HomeLeftBean homeLeftBean2) {
                return homeLeftBean1.getSort() != homeLeftBean2.getSort() ? (homeLeftBean1.getSort() - homeLeftBean2.getSort()) : 0;
            }
        };
        Resources res = getResources();
        TypedArray home_left_icons = getResources().obtainTypedArray(R.array.my_interaction_icons);
        String[] home_left_name_arrstr = res.getStringArray(R.array.my_interaction_names);

        for (int i = 0; i < home_left_name_arrstr.length; i++) {
            for (int j = 0; j < home_left_icons.length(); j++) {
                String nameStrAttr = home_left_name_arrstr[i];
                String[] homeleftItem = nameStrAttr.split(",");
                String iconContainsName = home_left_icons.getResources().getResourceName(home_left_icons.getResourceId(j, 0));
                String homeLeftNameEn = homeleftItem[1];
                if (iconContainsName.contains(homeLeftNameEn) && homeleftItem[2].equals("1")) {
                    HomeLeftBean homeLeftBean = new HomeLeftBean(homeleftItem[0], home_left_icons.getResourceId(j, 0), home_left_icons.getResources().getResourceName(home_left_icons.getResourceId(j, 0)), true, Integer.valueOf(homeleftItem[3]), false);
                    myInteractionBeanArrayListTemp.add(homeLeftBean);
                    break;
                }
            }
        }
        Collections.sort(myInteractionBeanArrayListTemp, comparator);
        home_left_icons.recycle();

        for (int i = 0; i < myInteractionBeanArrayListTemp.size(); i++) {
            if (myInteractionBeanArrayListTemp.get(i).isShow()) {
                myInteractionBeanArrayList.add(myInteractionBeanArrayListTemp.get(i));
            }
        }

        setIsHasNewData();

        //本地缓存中是否有话题详情的类目
        initTopicDetailColumns();
    }

    private void initTopicDetailColumns() {
        //遍历本地缓存主页面类目,是否有话题类目
        final ArrayList<Integer> columnArray = new ArrayList<>();
        for (int i = 0; i < AppDateCommon.getInstance().parentColumns.size(); i++) {
            NewColumn column = AppDateCommon.getInstance().parentColumns.get(i);
            if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("生活")) {
                if (column.hasSubColumn > 0) {
                    columnArray.add(column.columnID);
                }
            }
            if (column.columnStyle.equals("话题详情")) {
                if (column.isHide == 0) {
                    isHasTopicDetail = true;
                    break;
                }
            }
        }

        if (!isHasTopicDetail) {
            for (Integer columnID : columnArray) {
                ColumnsResponse localSelectedColumn = (ColumnsResponse) WelcomeService.getInstance().mCache.getAsObject("cache_selected_columns_" + columnID);
                if (localSelectedColumn != null) {
                    ArrayList<NewColumn> viewPageArrayColumns = localSelectedColumn.columns;
                    for (NewColumn newColumn : viewPageArrayColumns) {
                        if (newColumn.columnStyle.equals("话题详情")) {
                            if (newColumn.isHide == 0) {
                                isHasTopicDetail = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (isHasTopicDetail) {
            String topicConfig = mCache.getAsString("topicDetailConfig");
            if (!StringUtils.isBlank(topicConfig)) {
                TopicDiscussContentResponse.ConfigEntity configEntity = GsonUtils.string2Object(topicConfig, TopicDiscussContentResponse.ConfigEntity.class);
                if (configEntity != null) {
                    myTopicTitle = configEntity.getMyTopic();
                }
            }
        } else {
            mCache.remove("topicDetailConfig");
        }
    }

    private void setIsHasNewData() {
        for (HomeLeftBean homeLeftBean : myInteractionBeanArrayList) {
            if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_activity))) {// 我的活动
                Loger.i(TAG_LOG, TAG_LOG + "-has-activity");
                homeLeftBean.setShowNewData(isHasNewDataActivity);
            } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_collect))) {// 我的收藏
                Loger.i(TAG_LOG, TAG_LOG + "-has-collect");
                homeLeftBean.setShowNewData(isHasNewDataCollent);
            } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interactionmy_my_comment))) {// 我的评论
                Loger.i(TAG_LOG, TAG_LOG + "-has-comment");
                homeLeftBean.setShowNewData(isHasNewDataComment);
            } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_ask))) {// 我的问必应
                Loger.i(TAG_LOG, TAG_LOG + "-has-ask");
                homeLeftBean.setShowNewData(isHasNewDataAsk);
            } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {// 兑换券
                Loger.i(TAG_LOG, TAG_LOG + "-has-exchange");
                homeLeftBean.setShowNewData(isHasNewDataExchange);
            } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_ask_plus))) {// 我的问吧plus
                Loger.i(TAG_LOG, TAG_LOG + "-has-askbar plus");
                homeLeftBean.setShowNewData(isHasNewDataAskPlus);
            } else if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_topic_plus))) {// 我的话题Plus
                Loger.i(TAG_LOG, TAG_LOG + "-has-topic plus");
                homeLeftBean.setShowNewData(isHasNewDataTopic);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setIsHasNewData();

        myRecylerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        interactionEntity = (AccountBaseInfo.InteractionEntity) extras.getSerializable("interaction");
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().postSticky(new MessageEvent.ClearMessageEvent(isReadNewDataAsk)); //清除个人页面数据类型
    }

    private void clearNewData(String key) {
        String url = getClearNewDataUrl(key);
        if (!StringUtils.isBlank(url) && StringUtils.isURL(url)) {
            BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-clearNewData-" + result);
                }

                @Override
                public void onFail(String result) {

                }
            });
        }
    }

    private String getClearNewDataUrl(String key) {
        String s = null;
        try {
            String sign = AESCrypt.encrypt(this.key, getAccountInfo().getUid() + key);
            s = "http://203.0.113.10/api/removeInteractionStatus?&uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
        } catch (Exception e) {
        }
        return s;
    }


    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        @Override
        public int getItemCount() {
            return myInteractionBeanArrayList == null ? 0 : myInteractionBeanArrayList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_my_interaction_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            HomeLeftBean homeLeftBean = myInteractionBeanArrayList.get(position);
            if (homeLeftBean != null) {
                int leftIcon = homeLeftBean.getLeftIcon();
                if (leftIcon > 0) {
                    holder.imgMyInteractionIcon.setImageResource(leftIcon);
                }
                Loger.i(TAG_LOG, TAG_LOG + "-onCreateViewHolder-is-show-new-data-" + homeLeftBean.getLeftName() + "," + homeLeftBean.isShowNewData());
                holder.viewNewData.setVisibility(homeLeftBean.isShowNewData() ? View.VISIBLE : View.INVISIBLE);
                if (homeLeftBean.getLeftName().equals(getResources().getString(R.string.interaction_my_topic_plus))
                        && isHasTopicDetail && !StringUtils.isBlank(myTopicTitle)) {
                    holder.tvMyInteractionName.setText(myTopicTitle);
                } else {
                    holder.tvMyInteractionName.setText(homeLeftBean.getLeftName());
                }
            }
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.img_my_interaction_icon)
            ImageView imgMyInteractionIcon;
            @Bind(R.id.view_new_data)
            View viewNewData;
            @Bind(R.id.tv_my_interaction_name)
            TextView tvMyInteractionName;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
