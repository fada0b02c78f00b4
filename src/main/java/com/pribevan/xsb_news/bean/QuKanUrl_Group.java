/*
 * Holds the stream urls of one live or recorded broadcast and gives them to the listening player
 * through ILoginTaskPlayerBean, with hls_url offered as the audio url. The same interface carries
 * the points task: getTaskId and the two duration fields are returned as stored, and doTask
 * reports taskId to the server. getRouterUrl builds the channel page path from channel_id and
 * type, unless the top activity already hosts that channel. Parceling keeps only the six url
 * fields.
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
 * Description :观点直播的url
 */
public class QuKanUrl_Group implements ILoginTaskPlayerBean, Parcelable {
    public String push_url;//推流地址
    public String hls_url;//点播地址
    public String rtmp_url;//播流地址
    public String hdl_url;//hdl http格式的音视频流地址
    public String record_url;//回看地址
    public String iframe_url;//直播互动连接

    public String id;//录制ID / 直播ID
    public String channel_id;//频道ID
    public String list_title;//频道名称

    /**
     * 以下字段用与积分任务
     * **/
    public String taskId = null;//观点ID

    public int currentCountdownDuration;//观点已播放时长
    public long taskDuration;//观点task需要的倒计时时长

    @Override
    public boolean isLogin() {
        // Asks the application for the login state on every call instead of caching it.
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

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared among the methods. It is set only through setType and read only when getRouterUrl
     * builds the query.
     */
    private int type;

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    @Override
    public void doTask() {
        //调用接口倒计时完毕，接口完成任务，不需要处理结果
        CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), NewsApplication.getApiService().doQuKanTask(new GetQuKanDoTaskRequest(taskId, "" + 2)), 1212123);
    }

    @Override
    public String getAudio_url() {
        // The player's audio url is hls_url; the rtmp, hdl and record urls are not offered through
        // this interface.
        return hls_url;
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
        return list_title;
    }

    @Override
    public String getRouterUrl() {
        //判断观点精选页面否在顶部，在就不跳
        Activity qukanChannelActivity = AppManager.getAppManager().currentActivity();
        // Returns null only when the top activity is a live QuKanChannelHost showing the same
        // channel_id. Any other activity, or a destroyed or finishing host, falls through to the
        // path.
        if (qukanChannelActivity instanceof QuKanChannelHost && !qukanChannelActivity.isDestroyed() && !qukanChannelActivity.isFinishing()) {
            if (TextUtils.equals(channel_id, ((QuKanChannelHost) qukanChannelActivity).getChannelId()))
                return null;
        }
        // Example: channel_id "7" and type 0, the default when setType was never called, give the
        // path string plus "?channelId=7&type=0".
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
        // Writes the six urls in this order. id, channel_id, list_title, type and the task fields
        // are not parceled.
        dest.writeString(this.push_url);
        dest.writeString(this.hls_url);
        dest.writeString(this.rtmp_url);
        dest.writeString(this.hdl_url);
        dest.writeString(this.record_url);
        dest.writeString(this.iframe_url);
    }

    public QuKanUrl_Group() {
    }

    /**
     * Reads back the six urls in write order. Other fields keep their declared defaults, such as a
     * null taskId and zero durations.
     */
    protected QuKanUrl_Group(Parcel in) {
        this.push_url = in.readString();
        this.hls_url = in.readString();
        this.rtmp_url = in.readString();
        this.hdl_url = in.readString();
        this.record_url = in.readString();
        this.iframe_url = in.readString();
    }

    public static final Parcelable.Creator<QuKanUrl_Group> CREATOR = new Parcelable.Creator<QuKanUrl_Group>() {
        @Override
        public QuKanUrl_Group createFromParcel(Parcel source) {
            return new QuKanUrl_Group(source);
        }

        @Override
        public QuKanUrl_Group[] newArray(int size) {
            return new QuKanUrl_Group[size];
        }
    };
}
