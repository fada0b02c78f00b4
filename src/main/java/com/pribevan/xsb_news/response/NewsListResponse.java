/*
 * Carries one page of a news channel: channel info, article, banner, child and navigation lists,
 * paging flags and layout style codes. It is a Parcelable so a response can be passed between
 * Android components. writeToParcel and the Parcel constructor must keep exactly the same field
 * order, because a Parcel is read back by position. The has_more and end fields move together only
 * through setHas_more.
 */
package com.pribevan.xsb_news.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.List;

public class NewsListResponse extends BaseResponse implements Parcelable {
    public NewsTab channel;
    public NewsBean channel_banner;
    public List<NewsLocalNumberBean> channel_children;
    public List<NewsMoreLocalNumberBean> local_number_classfication_names;
    public List<NewsBean> article_list;
    public List<NewsTab> app_nav;
    public List<NewsSearchServiceItemBean> forum_topic;
    /**
     * 轮播图扩展属性：1 文章，2 导航（外链文章,直播，内链文章），3 问答
     */
    public List<NewsBeanBanner> focus_list;
    public List<NewsSearchServiceItemBean> web_link_list;

    public String time_stamp;
    /**
     * Read as the inverse of has_more, but only setHas_more keeps the two in step; assigning
     * either field directly leaves the other unchanged.
     */
    public boolean end;
    /**
     * 样式 1 表示应该是大图样式，2 表示是小图样式
     */
    public int level_two_style = 1;
    public int level_one_style = 1;
    /**
     * Defaults to true, so a response without this field is treated as having more pages.
     */
    public boolean has_more = true;
    public List<NewsLocalNumberBean> recommend_list;
    /**
     * 上拉可获取本次返回第一个id，该id最大，列表最后一个元素id、article_list第一个元素media_type=2则存在该字段且该接口与下一页数据 article_list最后一个元素最接近
     */
    public String last_video_resource_id;


    /**
     * Sets both flags at once: has_more=false gives end=true, and has_more=true gives end=false.
     */
    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
        end = !has_more;
    }


    public NewsListResponse() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.channel_banner, flags);
        dest.writeTypedList(this.channel_children);
        dest.writeTypedList(this.local_number_classfication_names);
        dest.writeTypedList(this.article_list);
        dest.writeTypedList(this.app_nav);
        dest.writeString(this.time_stamp);
        // Each boolean is packed as one byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.end ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_more ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.recommend_list);
        dest.writeTypedList(this.focus_list);
        dest.writeInt(this.level_two_style);
        dest.writeInt(this.level_one_style);
        dest.writeString(this.last_video_resource_id);
        // forum_topic and web_link_list are the last two values written, with writeList rather
        // than writeTypedList, so the reader must end with the matching readArrayList calls.
        dest.writeList(this.forum_topic);
        dest.writeList(this.web_link_list);
    }

    protected NewsListResponse(Parcel in) {
        // Single Parcelables are read with their class's loader, and typed lists with each element
        // type's CREATOR, matching how they were written.
        this.channel = in.readParcelable(NewsTab.class.getClassLoader());
        this.channel_banner = in.readParcelable(NewsBean.class.getClassLoader());
        this.channel_children = in.createTypedArrayList(NewsLocalNumberBean.CREATOR);
        this.local_number_classfication_names = in.createTypedArrayList(NewsMoreLocalNumberBean.CREATOR);
        this.article_list = in.createTypedArrayList(NewsBean.CREATOR);
        this.app_nav = in.createTypedArrayList(NewsTab.CREATOR);
        this.time_stamp = in.readString();
        this.end = in.readByte() != 0;
        this.has_more = in.readByte() != 0;
        this.recommend_list = in.createTypedArrayList(NewsLocalNumberBean.CREATOR);
        this.focus_list = in.createTypedArrayList(NewsBeanBanner.CREATOR);
        this.level_two_style = in.readInt();
        this.level_one_style = in.readInt();
        this.last_video_resource_id = in.readString();
        // readArrayList uses NewsSearchServiceItemBean's class loader to rebuild the elements that
        // writeList stored.
        this.forum_topic = in.readArrayList(NewsSearchServiceItemBean.class.getClassLoader());
        this.web_link_list = in.readArrayList(NewsSearchServiceItemBean.class.getClassLoader());
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances through the
     * protected Parcel constructor.
     */
    public static final Creator<NewsListResponse> CREATOR = new Creator<NewsListResponse>() {
        @Override
        public NewsListResponse createFromParcel(Parcel source) {
            return new NewsListResponse(source);
        }

        @Override
        public NewsListResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new NewsListResponse[size];
        }
    };
}
