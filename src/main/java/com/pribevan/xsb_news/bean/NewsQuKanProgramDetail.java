/*
 * Gives a program's single url to the listening player through ILoginTaskPlayerBean, which also
 * reads login state and the points task timing from it. The player gets url as the audio url,
 * title as the list title and a page path from getRouterUrl. doTask sends taskId to the server as
 * a points task request. getRouterUrl returns null when the current activity already shows the
 * same channel, so no second page is opened. Only play_state and url are parceled.
 */
package com.pribevan.xsb_news.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.torvavel.news.listen.ILoginTaskPlayerBean;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.listener.QuKanChannelHost;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;

/**
 * Description ：观点节目信息（只使用url）
 */
public class NewsQuKanProgramDetail implements ILoginTaskPlayerBean, Parcelable {
    public int play_state;//播放状态，是否可以播放 0 = 直播预告 1=暂无录制 2 =可观看的精华截图 3点击播放跳转播放页面详情 5 准备开始 6 可观看
    public String url;

    public NewsQuKanProgramDetail() {
    }
    //以下字段用于积分任务，同QuKanUrl_Group
    public String taskId = null;
    private String id;
    private String title;
    private String channel_id;
    private int type;
    public int currentCountdownDuration;
    public long taskDuration;

    @Override
    public boolean isLogin() {
        // Reads the login state from the application on each call, so it reflects a login made
        // after the bean was built.
        return XSBCoreApplication.getInstance().isLogin();
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public int getCurrentCountdownDuration() {
        return currentCountdownDuration;
    }

    @Override
    public long getTaskDuration() {
        return taskDuration;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void doTask() {
        //调用接口倒计时完毕，接口完成任务，不需要处理结果
        CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), NewsApplication.getApiService().doQuKanTask(new GetQuKanDoTaskRequest(taskId, "" + 2)), 1212123);
    }

    @Override
    public String getAudio_url() {
        return url;
    }

    @Override
    public String getChannel_id() {
        return channel_id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getList_title() {
        return title;
    }


    @Override
    public String getRouterUrl() {
        //判断观点精选页面否在顶部，在就不跳
        Activity qukanChannelActivity = AppManager.getAppManager().currentActivity();
        if (qukanChannelActivity instanceof QuKanChannelHost && !qukanChannelActivity.isDestroyed() && !qukanChannelActivity.isFinishing()) {
            // TextUtils.equals treats two nulls as equal, so a null channel_id also matches a host
            // whose channel id is null.
            if (TextUtils.equals(channel_id, ((QuKanChannelHost) qukanChannelActivity).getChannelId()))
                return null;
        }
        // Example: channel_id "12" and type 3 give the news_channelQuKanPath string followed by
        // "?channelId=12&type=3".
        return XSBCoreApplication.getInstance().getResources().getString(R.string.news_channelQuKanPath) + "?channelId=" + channel_id + "&type=" + type;
    }

    @Override
    public String urlByIndex() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.play_state);
        dest.writeString(this.url);
    }

    /**
     * Reads the two values in the order writeToParcel wrote them. Every other field keeps its
     * declared default, so taskId, id, title and channel_id are null and type and the durations
     * are zero.
     */
    protected NewsQuKanProgramDetail(Parcel in) {
        this.play_state = in.readInt();
        this.url = in.readString();
    }

    public static final Creator<NewsQuKanProgramDetail> CREATOR = new Creator<NewsQuKanProgramDetail>() {
        @Override
        public NewsQuKanProgramDetail createFromParcel(Parcel source) {
            return new NewsQuKanProgramDetail(source);
        }

        @Override
        public NewsQuKanProgramDetail[] newArray(int size) {
            return new NewsQuKanProgramDetail[size];
        }
    };
}
