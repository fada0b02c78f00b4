/*
 * Carries one forum or community post as public fields and moves it between components as a
 * Parcelable, with the Parcel constructor reading fields in the order writeToParcel writes them.
 * Four setters write a public snake_case field and its private camelCase mirror together, and both
 * copies are parceled. setRecommend_hot_tag instead derives is_chosen from the tag. getUrl, getPic
 * and getAnalyticsTitle derive a link, the first picture and a title with all whitespace removed.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Description:论坛和社区共用的实体
 */
public class NewsForumBean implements Parcelable {
    /**
     * Rebuilds a post through the protected Parcel constructor; newArray only allocates an array
     * with every slot null.
     */
    public static final Creator<NewsForumBean> CREATOR = new Creator<NewsForumBean>() {
        @Override
        public NewsForumBean createFromParcel(Parcel in) {
            return new NewsForumBean(in);
        }

        @Override
        public NewsForumBean[] newArray(int size) {
            return new NewsForumBean[size];
        }
    };
    public String id;
    public String title;
    public String category_id;//分类id
    public String category_name;//分类名称
    public String subject_id;//专题id
    public String subject_name;//专题名称
    public String created_at;//创建时间
    public int audit_status;//0：待审核 1：审核通过 2：审核拒绝
    public String link_pic;//文章图片或视频封面
    public int post_type;//1：图文 3：纯文字 5：视频,6图集
    public String zan_num;//点赞
    public String collect_num;//收藏
    public String comment_num;//评论
    public String view_count;//浏览量
    public NewsForumUser api_simple_user_vo;//帖子发布人
    public int is_focus;//0:未关注 1:已关注
    public int is_zan;//0:未点赞 1:已点赞
    public String view_time;//浏览时间
    public String audit_remark;//审核备注
    public long published_at; // 发布时间（时间戳） 毫秒/13位
    public boolean is_chosen; // 是否精选 0 否 1是
    public String channel_article_url;//渠道文章页地址
    public String link_url;//非必填，文章访问链接（当前分类是竞争类时必填）
    public String content;//内容
    private String linkUrl;// 兼容旧变量
    public int mark_read;  // 0 未读 1已读
    public long videoTime;  // 视频时长
    public String videoUrl;  // 视频链接
    public String highlight_fields;//搜索配置字段
    public List<NewsForumUser> zan_icon_list;//点赞放上头像
    public String share_num;//分享量
    public int is_collect;//1已收藏 2未收藏
    public String shareLinkUrl;
    public String link_img;
    public String link_title;
    /**
     * Defaults to 1, and the Parcel constructor also sets 1 before overwriting it with the stored
     * value.
     */
    public int allowReplyImg = 1; // 是否允许回复图片 1:允许 0:禁止
    public String subject_link_url;    // 专题跳转链接
    public String temporarilyTitle;//临时存储标题,非服务端返回,统计使用
    private String channelArticleUrl;// 兼容旧变量
    private int postType; //外部传值,非服务端下发字段
    public String linkPic; // 外部传值,非服务端下发字段
    private int recommend_hot_tag;
    public String isReporter; //是否大记者帖子（1是；0否）
    public NewsForumBean() {

    }

    /**
     * 设置 '是否精选' 字段。
     *
     * @param recommend_hot_tag 为 1 时表示精选
     */
    public void setRecommend_hot_tag(int recommend_hot_tag) {
        // is_chosen becomes true only for exactly 1; any other value, 0 or 2 included, makes it
        // false.
        this.recommend_hot_tag = recommend_hot_tag;

        is_chosen = recommend_hot_tag == 1;
    }

    public void setChannelArticleUrl(String channel_article_url) {
        this.channel_article_url = channel_article_url;
        channelArticleUrl = channel_article_url;
    }

    public void setLinkPic(String link_pic) {
        this.link_pic = link_pic;
        linkPic = link_pic;
    }

    public void setLinkUrl(String link_url) {
        this.link_url = link_url;
        linkUrl = link_url;
    }

    public void setPostType(int post_type) {
        this.post_type = post_type;
        postType = post_type;
    }

    /**
     * Reads in writeToParcel order. content, zan_icon_list, share_num, is_collect, shareLinkUrl,
     * link_img, link_title, subject_link_url, temporarilyTitle and isReporter are not in the
     * parcel, so they come back null or 0.
     */
    protected NewsForumBean(Parcel in) {
        allowReplyImg = 1;
        id = in.readString();
        title = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        subject_id = in.readString();
        subject_name = in.readString();
        created_at = in.readString();
        audit_status = in.readInt();
        link_pic = in.readString();
        post_type = in.readInt();
        zan_num = in.readString();
        collect_num = in.readString();
        comment_num = in.readString();
        view_count = in.readString();
        api_simple_user_vo = in.readParcelable(NewsForumUser.class.getClassLoader());
        is_focus = in.readInt();
        is_zan = in.readInt();
        view_time = in.readString();
        audit_remark = in.readString();
        published_at = in.readLong();
        is_chosen = in.readByte() != 0;
        channel_article_url = in.readString();
        link_url = in.readString();
        linkUrl = in.readString();
        mark_read = in.readInt();
        videoTime = in.readLong();
        videoUrl = in.readString();
        highlight_fields = in.readString();
        allowReplyImg = in.readInt();
        channelArticleUrl = in.readString();
        postType = in.readInt();
        linkPic = in.readString();
        recommend_hot_tag = in.readInt();
    }

    public String getUrl() {
        // Returns channel_article_url when it is non-empty, otherwise link_url, which may itself
        // be null; NewsBean stores this result as the item url.
        return TextUtils.isEmpty(channel_article_url) ? link_url : channel_article_url;
    }

    public String getPic() {
        // Returns the text before the first comma, so "a.jpg,b.jpg" gives "a.jpg", and returns
        // null for a null or empty value.
        return TextUtils.isEmpty(link_pic) ? null : link_pic.split(",")[0];
    }

    public String getAnalyticsTitle() {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(temporarilyTitle)) {
            return null;
        }
        // Returns null only when both titles are empty. The choice between them is made by null,
        // so an empty but non-null title is used over temporarilyTitle and yields an empty string.
        // The pattern then removes every whitespace run, so " Hot  topic\n" becomes "Hottopic".
        String str = title == null ? temporarilyTitle : title;
        //替换字符串中的空格\n,\t,\r
        return str.replaceAll("\\s*|\r|\n|\t", "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly; a null api_simple_user_vo is
        // written as null and read back as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(subject_id);
        dest.writeString(subject_name);
        dest.writeString(created_at);
        dest.writeInt(audit_status);
        dest.writeString(link_pic);
        dest.writeInt(post_type);
        dest.writeString(zan_num);
        dest.writeString(collect_num);
        dest.writeString(comment_num);
        dest.writeString(view_count);
        dest.writeParcelable(api_simple_user_vo, flags);
        dest.writeInt(is_focus);
        dest.writeInt(is_zan);
        dest.writeString(view_time);
        dest.writeString(audit_remark);
        dest.writeLong(published_at);
        dest.writeByte((byte) (is_chosen ? 1 : 0));
        dest.writeString(channel_article_url);
        dest.writeString(link_url);
        dest.writeString(linkUrl);
        dest.writeInt(mark_read);
        dest.writeLong(videoTime);
        dest.writeString(videoUrl);
        dest.writeString(highlight_fields);
        dest.writeInt(allowReplyImg);
        dest.writeString(channelArticleUrl);
        dest.writeInt(postType);
        dest.writeString(linkPic);
        dest.writeInt(recommend_hot_tag);
    }
}
