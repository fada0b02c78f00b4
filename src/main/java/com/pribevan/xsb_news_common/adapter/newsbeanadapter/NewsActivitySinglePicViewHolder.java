/*
 * Binds one activity-style news item to its row: title, like count, a participant or interest
 * count, the first list picture, the activity's date line and a "participate" button whose look
 * follows the activity status. A main-thread Handler drives a once-per-second countdown while a
 * not-yet-started activity is within 12 hours of its start. Each bindData call first clears every
 * callback on that Handler, so only the countdown for the item bound last can run. The countdown
 * loop stops itself once the start time passes, and cancelCountdown stops it from outside.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 新闻列表-活动单图样式的ViewHolder
 */
public class NewsActivitySinglePicViewHolder extends NewsNoPicViewHolder {
    /**
     * 显示缩略图
     */
    private CircleImageView civPic;
    /**
     * 显示标签
     */
    private RoundTextView videoTag;
    private TextView activityRegisterText;
    private int registerLayoutWeight;

    private RoundTextView participateButton;
    /**
     * Tied to the main looper so countdown updates touch views on the UI thread; bindData,
     * updateCountdown and cancelCountdown all share this one handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 12 hours in milliseconds (12 × 60 × 60 × 1000).
     */
    private static final int halfDayMillis = 43200000;



    NewsActivitySinglePicViewHolder(View itemView, int type) {
        super(itemView, type);
        civPic = itemView.findViewById(R.id.civ_pic_with_tag);

        videoTag = itemView.findViewById(R.id.tv_tag_video);
        activityRegisterText = itemView.findViewById(R.id.rtv_activity_register);
        registerLayoutWeight = resources.getInteger(R.integer.new_news_item_rtv_activity_register_layout_weight);
        participateButton = itemView.findViewById(R.id.rtv_participate);

        // Hidden once when the holder is created; binding never shows it again.
        videoTag.setVisibility(View.GONE);
        resources.getInteger(R.integer.news_list_leftTag_location);

    }

    @Override
    public void bindData(final int position, final NewsBean bean) {
        setTv_title(bean).setRtv_zanNum(bean);
        initDiFangHaoLayout(bean);

        NewsCommonUtils.setVisibility(activityRegisterText, View.VISIBLE);
        // A participant count is shown only when it is non-empty and not the string "0"; otherwise
        // the row falls back to the read count.
        if (!TextUtils.isEmpty(bean.activity_register_count) && !TextUtils.equals("0", bean.activity_register_count)) {
            NewsCommonUtils.setVisibility(activityRegisterText, View.VISIBLE).setText(bean.activity_register_count);
            activityRegisterText.setText(String.format(itemView.getContext()
                    .getString(R.string.news_participate_count),bean.activity_register_count));
        } else {
            long interestCount = bean.real_read_count;
            // The read count appears here only when it is positive and the resource flag
            // news_detail_display_read_count is false.
            if (interestCount > 0L && !XSBCoreApplication.getInstance().getResources()
                    .getBoolean(R.bool.news_detail_display_read_count)) {
                activityRegisterText.setVisibility(View.VISIBLE);
                activityRegisterText.setText(String.format(
                        itemView.getContext().getResources().getString(R.string.news_interest_count),
                        String.valueOf(interestCount)));
            } else {
                activityRegisterText.setVisibility(View.GONE);
            }
        }

        // Only the first picture is used; with an empty list the image view keeps whatever it
        // showed before.
        if (!NewsCommonUtils.isListEmpty(bean.list_pics)) {
            displayImg(bean, civPic, bean.list_pics.get(0));
        }
        // Drops any countdown posted by an earlier bind of this holder, so it cannot keep
        // overwriting the button for a different item.
        mainHandler.removeCallbacksAndMessages(null);
        // The date line is hidden only when both start and end are 0.
        if (bean.activity_start == 0 && bean.activity_end==0){
            NewsCommonUtils.setVisibility(rtv_time, View.GONE);
        }else{
            NewsCommonUtils.setVisibility(rtv_time, View.VISIBLE);
        }

        long currentTime = System.currentTimeMillis();

        switch (bean.activity_status){
            case 0: //未开始
                String displayStartTime = bean.activity_start == 0? "":NewsCommonUtils.displayTimeByMS_YMD(bean.activity_start);
                String displayEndTime = bean.activity_end == 0 ? "":NewsCommonUtils.displayTimeByMS_YMD(bean.activity_end);
                rtv_time.setText(String.format("%s — %s",displayStartTime,displayEndTime));
                // Example: a start 13 hours away shows the plain "去参加" button, while a start 2
                // hours away starts the countdown.
                if (currentTime+halfDayMillis < bean.activity_start){ //距开始超过12小时只显示去参加
                    setParticipateState(0,"");
                }else{ //12小时内开始倒计时
                    final Runnable countDownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The next tick is queued before updating, so when updateCountdown
                            // clears the handler after the start passes, it also removes this
                            // just-queued repeat and the loop ends.
                            mainHandler.postDelayed(this,1000L);
                            updateCountdown(bean);
                        }
                    };
                    mainHandler.post(countDownRunnable);
                }
                break;
            case 1: //进行中
                setParticipateState(0,"");
                // Comparing year-month-day strings tests whether today is the end day.
                if (TextUtils.equals(NewsCommonUtils.displayTimeByMS_YMD(currentTime),
                        NewsCommonUtils.displayTimeByMS_YMD(bean.activity_end))){
                    rtv_time.setText(itemView.getContext().getString(R.string.news_activity_finishing));
                }else{
                    // Whole days left, rounded up by adding 1 after integer division by one day in
                    // milliseconds. Example: 36 hours left gives 1 + 1 = 2.
                    long remainingTime = (bean.activity_end-currentTime)/86400000+1;
                    String timeText =itemView.getContext().getString(R.string.news_activity_running);
                    rtv_time.setText(String.format(timeText,remainingTime));
                }
                break;
            // Covers status 2, status 3 and any other value; setParticipateState changes the
            // button only for 0 to 3.
            default:
                String startDisplayTime = bean.activity_start == 0? "":NewsCommonUtils.displayTimeByMS_YMD(bean.activity_start);
                String endDisplayTime = bean.activity_end == 0 ? "":NewsCommonUtils.displayTimeByMS_YMD(bean.activity_end);
                rtv_time.setText(String.format("%s — %s",startDisplayTime,endDisplayTime));
                setParticipateState(bean.activity_status,"");
                break;
        }
        // The like row is hidden when it has no children or when every listed view is null, GONE
        // or INVISIBLE.
        boolean zanNumLayHidden = isViewHidden(activityRegisterText) && isViewHidden(rtv_readNum)
                && isViewHidden(rtv_commentNum) && isViewHidden(rtv_zanNum)&& isViewHidden(rtv_channel) && isViewHidden(participateButton);
        NewsCommonUtils.setVisibility(ll_zan,
                ll_zan.getChildCount() <= 0 || zanNumLayHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on each tick. Before the start it shows the remaining whole seconds in countdown style,
     * e.g. 3661000 ms left passes 3661. At or after the start it switches to the in-progress
     * display, matching case 1 of bindData.
     */
    private void updateCountdown(NewsBean bean){
        long currentTime = System.currentTimeMillis();
        if (currentTime<bean.activity_start){ //倒计时
            String countdownTime = NewsCommonUtils.displayByHHMMSS((bean.activity_start-currentTime)/1000);
            setParticipateState(1,
                    String.format(itemView.getContext().getString(R.string.news_activity_countdown), countdownTime));
        }else{
            setParticipateState(0, "");
            mainHandler.removeCallbacksAndMessages(null);
            if (TextUtils.equals(NewsCommonUtils.displayTimeByMS_YMD(currentTime),
                    NewsCommonUtils.displayTimeByMS_YMD(bean.activity_end))){
                rtv_time.setText(itemView.getContext().getString(R.string.news_activity_finishing));
            }else{
                long remainingTime = (bean.activity_end-currentTime)/86400000+1;
                String timeText =itemView.getContext().getString(R.string.news_activity_running);
                rtv_time.setText(String.format(timeText,remainingTime));
            }
        }
    }

    /**
     * Pairs the status text with its icon and sets the icon's bounds to its intrinsic size so it
     * has a drawable area. An unknown status yields a pair of two nulls.
     */
    private Pair<String, Drawable> buildStatusLabel(int status){
        Pair<String,Drawable> statePair;
        switch (status){
            case 0:
                statePair = new Pair<>("未开始", itemView.getContext().getResources()
                        .getDrawable(R.drawable.newslistpage_list_cell_icon_activity_unstart));
                break;
            case 1:
                statePair = new Pair<>("进行中", itemView.getContext().getResources()
                        .getDrawable(R.drawable.newslistpage_list_cell_icon_activity_playing));
                break;
            case 2:
                statePair = new Pair<>("已结束", itemView.getContext().getResources()
                        .getDrawable(R.drawable.newslistpage_list_cell_icon_activity_done));
                break;
            case 3:
                statePair = new Pair<>("名单公布", itemView.getContext().getResources()
                        .getDrawable(R.drawable.newslistpage_list_cell_icon_activity_listname));
                break;
            default :
                statePair = new Pair<>(null, null);
                break;
        }
        if(statePair.second != null){
            statePair.second.setBounds(0,0, statePair.second.getIntrinsicWidth()
                    ,statePair.second.getIntrinsicHeight());
        }
        return statePair;
    }

    /**
     * Status 0 is a filled blue "去参加", 1 is light blue showing times, 2 is grey "已结束" and 3 is
     * blue "名单公布". The times argument is used only for status 1, and any other status leaves the
     * button unchanged.
     */
    private void setParticipateState(int status,String times){
        switch (status){
            case 0:
                participateButton.setRoundBg(Color.parseColor("#006BF5"));
                participateButton.setTextColor(Color.WHITE);
                participateButton.setText("去参加");
                break;
            case 1:
                participateButton.setRoundBg(Color.parseColor("#DFEFFF"));
                participateButton.setTextColor(Color.parseColor("#006BF5"));
                participateButton.setText(times);
                break;
            case 2:
                participateButton.setRoundBg(Color.parseColor("#9CA1A7"));
                participateButton.setTextColor(Color.WHITE);
                participateButton.setText("已结束");
                break;
            case 3:
                participateButton.setRoundBg(Color.parseColor("#006BF5"));
                participateButton.setTextColor(Color.WHITE);
                participateButton.setText("名单公布");
                break;
        }
    }

    /**
     * Treats a null view as hidden, and counts INVISIBLE as hidden just like GONE.
     */
    public boolean isViewHidden(View view){
        return view == null || view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE;
    }

    /**
     * Removes every pending callback on this holder's handler, which stops the countdown; only
     * another bindData can start it again.
     */
    public void cancelCountdown(){
        mainHandler.removeCallbacksAndMessages(null);
    }

}
