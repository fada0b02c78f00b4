/*
 * Holds one news list item as a flat set of public fields filled from the feed, and moves it
 * between Android components through the Parcelable pair of writeToParcel and the Parcel
 * constructor, which must write and read the same fields in the same order. setNews_forum_bean
 * turns a forum post into list fields (titles, pictures, list_type, string counters, url, reporter
 * flag) and sets isForum, so it overwrites anything set earlier for those fields. The IPlayerBean
 * methods expose audio, id, title and a detail route for the audio player, while getShareCoverUrl
 * and the image getters choose which picture to show.
 */
package com.pribevan.xsb_news_common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import cn.torvavel.news.listen.IPlayerBean;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新闻数据实体
 */

public class NewsBean implements Parcelable, IPlayerBean{
    /**
     * Rebuilds a bean through the protected Parcel constructor; newArray only allocates an array
     * of the requested size with every slot null.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
    public String img_width;
    public String img_height;
    public int list_title_color_style = 1;
    public boolean useHtmlStyle;//是否使用HTML标签
    public String channel_url;
    public String activity_register_count; // 活动报名总数
    public String source_channel_id;
    public String doc_title;
    public String summary;
    public String web_link;
    public String sort_number;
    public long published_at;
    public String tenant_id;
    /**
     * The counters start at -1, and real_read_count is never written to the parcel, so an
     * unparceled bean always has -1 there.
     */
    public long read_count = -1;
    public long comment_count = -1;
    public long like_count = -1;
    public long real_read_count = -1;
    public int activity_status = -1;
    public int live_status = -1;
    public String live_reminder_set;
    public int show_type;
    public String subtitle;
    public String remark;
    public String icon_url;
    public int related_count;
    public int carousel_style=1; // 1为默认(只有一张图的样式),2为三图样式
    public int live_show_type=-1;//1竖版布局、2横版布局
    public int custom_style;
    public String cardName;
    public String place_number_name;//地方号
    public String place_number_url;// 地方号封面url
    public String local_url; // 本地新闻
    public String related_channel_id; //相关地方号ID
    public String place_number_router_url; // 地方号路由
    public String live_notice; // 直播通知
    public int mark_read; // 已读记录
    public boolean followed; // 是否订阅
    public int video_pos; // 起始位置
    public String video_cover; // 视频播放封面
    public int video_width; // 视频宽
    public int video_height; // 视频高
    public String display;
    public String banner_icon;
    public int banner_type;
    public String banner_url;
    public String title;
    public String video_url;
    public int video_status;
    public String video_links;
    public String id_2;
    public String mlf_id;
    public String list_title;
    public List<String> list_pics;
    public String small_img;
    public String list_tag;
    public int list_type;
    public int doc_type;
    public String url;
    public int fixed_number;
    public String original_id;
    public String original_channel_name;
    public String original_channel_url;
    public String src_metadata_id;
    public boolean like_enabled;
    public int comment_level;
    public String channel_id;
    public String channel_name;
    public String channel_code;
    public String category_code;
    public List<BannerListChildrenBean> children;//首页banner
    public long video_duration; //社区OA视频的时长(秒)
    public String video_id;
    public String video_resource_id;
    public String share_url;
    public List<NewsBean> banner_list;
    public List<NewsBean> net_work_list;
    public List<NewsBean> column_news_list;
    public List<CommunityVideoBean> video_news_list;//社区第一个视频
    public List<NewsLocalNumberBean> recommend_list;//社区和地方号 相关推荐
    public List<NewsBeanLabelBean> label_list; // 活动标签
    public String carousel_img_height;//轮播图片高
    public String carousel_img_width;//轮播图片宽
    public String header_img_height;//视频列表头部的高宽
    public String header_img_width;
    public long video_size; // 视频大小(k)
    public long activity_start; // 活动开始
    public long activity_end; // 活动结束
    public int is_show_list_title = 1;//是否展示列表标题 1 展示；0 不展示
    public boolean display_full_title;
    public boolean display_read_status;
    public List<NewsMoreLocalNumberBean> local_number_classifications;//地方号分类信息
    /**
     * The initializer runs before every constructor, including the Parcel one, so this field is
     * true after unparceling even though it is not stored in the parcel.
     */
    public boolean isShowBottomLine = true;
    /**
     * 是否是新的地方号 false:旧地方号（无分类，直接显示所有），true:新地方号+新分类
     */
    public boolean isNewLocalNumber;
    /**
     * 当地方号是否展示多种分类信息时，表示当前列表选择的分类
     */
    public String currentLocalNumTabChoose;
    public boolean is_jump_new_page; //是否跳转新页面
    public String web_view_url;  //跳转web url
    public LikeConfigBean like_style_config; //点赞样式配置项
    public List<NewsBean> form_list_beans;
    public String form_more_link;
    public long share_count;
    public String share_count_general;
    public String comment_count_general;
    public String like_count_general;
    public String read_count_general;
    public int post_type; // 1:图文 2:投票 3:纯文字 5:视频 6:图集 7:外链 8:上传视频 23:创建社区
    /**
     * foldStatus is written to the parcel, so -1, 0 or 1 survives a round trip; only toggleStatus
     * changes it after construction.
     */
    private int foldStatus = -1;//-1 未初始化 0 折叠 1 展开。热搜的展开折叠功能
    public String isReporter;
    public String play_count_general;//广播列表 item 播放总量
    public String group_name;//专栏名称
    public long group_Id;//专栏id
    public boolean support_image_comment; //是否支持图片评论
    public String highlight_fields;//搜索配置字段
    public String share_img;//分享图片
    public OperationCollectionBean operation_collection;// 运营数据采集锚点

    /**
     * Sets only the type and title; every other field keeps its initializer value, for example
     * carousel_style 1, custom_show_num -1 and the counters -1.
     */
    public NewsBean(int list_type, String list_title) {
        this.list_type = list_type;
        this.list_title = list_title;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * read without the matching write shifts every later value into the wrong field. Fields that
     * are not in the parcel keep their initializer values. These include the nested lists,
     * children, video_duration, the comment, like and read *_general strings, and news_forum_bean.
     * As a result, isForum can come back true while getNews_forum_bean returns null.
     */
    protected NewsBean(Parcel in) {
        display = in.readString();
        banner_icon = in.readString();
        banner_type = in.readInt();
        banner_url = in.readString();
        title = in.readString();
        video_url = in.readString();
        video_status = in.readInt();
        video_links = in.readString();
        id_2 = in.readString();
        mlf_id = in.readString();
        list_title = in.readString();
        list_pics = in.createStringArrayList();
        small_img = in.readString();
        list_tag = in.readString();
        list_type = in.readInt();
        doc_type = in.readInt();
        url = in.readString();
        fixed_number = in.readInt();
        original_id = in.readString();
        original_channel_name = in.readString();
        original_channel_url = in.readString();
        src_metadata_id = in.readString();
        like_enabled = in.readByte() != 0;
        comment_level = in.readInt();
        channel_id = in.readString();
        channel_name = in.readString();
        channel_code = in.readString();
        category_code = in.readString();
        channel_url = in.readString();
        source_channel_id = in.readString();
        doc_title = in.readString();
        summary = in.readString();
        web_link = in.readString();
        sort_number = in.readString();
        published_at = in.readLong();
        tenant_id = in.readString();
        read_count = in.readLong();
        comment_count = in.readLong();
        like_count = in.readLong();
        activity_start = in.readLong();
        activity_end = in.readLong();
        activity_status = in.readInt();
        live_status = in.readInt();
        live_reminder_set = in.readString();
        show_type = in.readInt();
        subtitle = in.readString();
        remark = in.readString();
        icon_url = in.readString();
        related_count = in.readInt();
        carousel_style = in.readInt();
        custom_style = in.readInt();
        cardName = in.readString();
        place_number_name = in.readString();
        place_number_url = in.readString();
        local_url = in.readString();
        related_channel_id = in.readString();
        place_number_router_url = in.readString();
        live_notice = in.readString();
        mark_read = in.readInt();
        followed = in.readByte() != 0;
        video_pos = in.readInt();
        video_cover = in.readString();
        video_width = in.readInt();
        video_height = in.readInt();
        live_show_type = in.readInt();
        list_title_color_style = in.readInt();
        // Fields declared further down the class are read here after the older block; only this
        // read order matters, not where the fields are declared.
        vr = in.readByte() != 0;
        cycle_carousel = in.readByte() != 0;
        audio_url = in.readString();
        // voicePlayingStatus is parceled, so a bean passed to another screen keeps its 0, 1 or 2
        // play state.
        voicePlayingStatus = in.readInt();
        isUseSelfChannelId = in.readByte() != 0;
        banner_style = in.readInt();
        custom_show_num = in.readInt();
        play_count_general = in.readString();
        custom_title_position = in.readInt();
        isNewLocalNumber = in.readByte() != 0;
        currentLocalNumTabChoose = in.readString();
        // Uses LikeConfigBean's class loader to resolve the nested Parcelable; a null written by
        // writeParcelable reads back as null.
        like_style_config = in.readParcelable(LikeConfigBean.class.getClassLoader());
        isForum = in.readByte() != 0;
        form_more_link = in.readString();
        share_count = in.readLong();
        share_count_general = in.readString();
        foldStatus = in.readInt();
        post_type = in.readInt();
        isReporter = in.readString();
        is_show_list_title = in.readInt();
        is_jump_new_page = in.readByte() != 0;
        web_view_url = in.readString();
        group_name = in.readString();
        group_Id = in.readLong();
        highlight_fields = in.readString();
        support_image_comment = in.readByte() != 0;
        share_img = in.readString();
    }

    /**
     * 是否是热点展开状态
     */
    public boolean hotExpand() {
        // Only the expanded state 1 counts; both the uninitialized -1 and the folded 0 return
        // false.
        return foldStatus == 1;
    }

    /**
     * 改变热搜折叠状态
     */
    public void toggleStatus(boolean expand) {
        // After the first call foldStatus is 0 or 1, and nothing in this class sets it back to -1.
        foldStatus = expand ? 1 : 0;
    }

    public NewsBean() {
        isShowBottomLine = true;
    }

    public boolean vr;
    /**
     * 首页banner是否循环播放（大于1张）
     */
    public boolean cycle_carousel;

    /**
     * 新版地方号地址
     */
    public NewsLocalNumberBean place_number;
    public List<NewsLocalNumberBean> channel_children;    //news新版的栏目选择内容数据
    public List<NewsLocalNumberBean> localNumberChildren;
    public int custom_show_num = -1;     //自定义运营 默认显示几个


    public String audio_url; //音频地址
    public int voicePlayingStatus; // 自定义字段,0 未开始，1 播放中，2 暂停
    public boolean isUseSelfChannelId; // 是否使用自身的channelId(极少数情况下，子列表数据没有返回 列表栏目Id)
    public int banner_style; // 首页banner图样式
    public int custom_title_position; //标题位置 1:左对齐 2:居中 默认:1
    /**
     * 点赞 customImgHeight,customImgWidth (保留小数点4位)
     */
    public String customImgHeight;
    public String customImgWidth;

    /**
     * 运营自定义 新配的
     */
    public String custom_img_height;
    public String custom_img_width;
    /**
     * These defaults are not parceled, so an unparceled bean shows them again even if they were
     * changed before writing.
     */
    public String op_jump_type= "无链接";
    public String op_jump_address ="-";

    private NewsForumBean news_forum_bean;

    public NewsForumBean getNews_forum_bean() {
        return news_forum_bean;
    }

    /**
     * A null post only sets isForum to false and leaves every other field as it was; a non-null
     * post overwrites title, list_title, list_pics, list_type, the string counters, published_at,
     * id_2, mlf_id, url, mark_read, list_tag, post_type and the video fields.
     */
    public void setNews_forum_bean(NewsForumBean news_forum_bean) {
        this.news_forum_bean = news_forum_bean;
        if (news_forum_bean != null) {
           if (TextUtils.isEmpty(news_forum_bean.link_pic)) {//纯文字
                list_type = 1;
            } else {
                list_pics = new ArrayList<>();
                // list_type follows the number of comma-separated pictures: none gives 1, one
                // gives 2, more gives 3. For example, "a.jpg,b.jpg" splits into two entries, so
                // list_type becomes 3 and list_pics holds both. String.split drops trailing empty
                // pieces, so a value such as "," gives length 0, list_type 1 and an empty
                // list_pics.
                String linkImgs[] = news_forum_bean.link_pic.split(",");
                Collections.addAll(list_pics, linkImgs);
                int length = linkImgs.length;
                if (length == 0) {
                    list_type = 1;
                } else if (length == 1) {
                    list_type = 2;
                } else {
                    list_type = 3;
                }
            }
            // The chained assignment gives title and list_title the same post title.
            title = list_title = news_forum_bean.title;
            // Only the *_general strings come from the post; the numeric read_count, like_count
            // and comment_count keep their earlier values.
            like_count_general=news_forum_bean.zan_num;
            comment_count_general=news_forum_bean.comment_num;
            read_count_general=news_forum_bean.view_count;
            published_at=news_forum_bean.published_at;
            id_2 = news_forum_bean.id;
            url = news_forum_bean.getUrl();
            // isReporter is touched only when the post has a url; otherwise it keeps its earlier
            // value.
            if(!TextUtils.isEmpty(url)){
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                boolean isReporter = false;
                // Only the path of the url is compared, so host and query do not matter; the path
                // must equal one of the two router strings exactly. A match is stored as "1", and
                // anything else as "0".
                if (TextUtils.equals(XSBCoreApplication.getInstance().getString(R.string.are_router_detail_reporter), path)
                        || TextUtils.equals(XSBCoreApplication.getInstance().getString(R.string.are_router_post_newImgText_forum_Reporter), path)) {
                    //大记者
                    isReporter = true;
                }
                this.isReporter = isReporter ? "1":"0";
            }
            mark_read = news_forum_bean.mark_read;
            // list_tag is set to an empty string rather than null, which drops any tag left from
            // earlier data for forum items.
            list_tag = "";
            post_type=news_forum_bean.post_type;
            // The video fields are copied even when the post has no video, so earlier values are
            // replaced by whatever the post holds, null or zero included.
            video_duration = news_forum_bean.videoTime;
            video_url = news_forum_bean.videoUrl;
            // mlf_id and id_2 both take the post id, so getId reports it too.
            mlf_id = news_forum_bean.id;
        }
        // Set last, so it reflects whether a post is attached, including when null is passed.
        isForum = news_forum_bean != null;
    }

    private boolean isForum;

    public boolean isForum() {
        return isForum;
    }

    /**
     * 获取分享封面图
     * 优先使用后台单独配置的 share_img，其次是自定义分享图标或列表里的第一张图。
     *
     * @return first 恒为 false，second 为封面图地址
     */
    public Pair<Boolean, String> getShareCoverUrl() {
        // A non-empty String stored on the application under news_share_icon_custom marks a custom
        // share icon. On that path share_img still wins, and the list pictures are never
        // consulted. Example: a tag of "icon.png" with an empty share_img returns "icon.png".
        Object object = XSBCoreApplication.getInstance().getTag(R.id.news_share_icon_custom, false);
        String src = null;
        if (object instanceof String) {
            src = (String) object;
            if (!TextUtils.isEmpty(src)) {
                if (!TextUtils.isEmpty(share_img)) {
                    //后台有单独配置列表封面
                    src = share_img;
                }
                // first is false here as on the other path, so callers cannot use it to tell which
                // source was chosen.
                return new Pair<>(false, src);
            }
        }

        // Without a custom icon, the order is share_img, then the first list picture, then an
        // empty string rather than null when there are no pictures.
        if (!TextUtils.isEmpty(share_img)) {
            //后台有单独配置列表封面
            src = share_img;
        } else {
            if (list_pics == null || list_pics.isEmpty()) {
                src = "";
            } else {
                src = list_pics.get(0);
            }
        }

        return new Pair<>(false, src);
    }

    @Override
    public String urlByIndex() {
        // Returns null when there are no pictures or when the news_voice_use_default boolean
        // resource is true; the resource flag turns off list artwork for every bean, whatever its
        // pictures.
        if (list_pics == null || list_pics.size() == 0 || XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_voice_use_default)) {
            return null;
        } else {
            return list_pics.get(0);
        }
    }


    @Override
    public String getAudio_url() {
        return audio_url;
    }

    @Override
    public String getId() {
        return id_2;
    }

    @Override
    public String getList_title() {
        return list_title;
    }

    @Override
    public String getChannel_id() {
        return channel_id;
    }

    @Override
    public String getRouterUrl() {
        // Builds the route from the NewsVoiceDetailActivity string resource plus id and
        // from_channel query parameters. Null values become empty strings, and nothing is
        // URL-encoded. Example: id_2 "42" and a null channel_id give the route followed by
        // "?id=42&from_channel=".
        return XSBCoreApplication.getInstance().getResources().getString(R.string.NewsVoiceDetailActivity)
                + "?id=" + (id_2 == null ? "" : id_2)
                + "&from_channel=" + (channel_id == null ? "" : channel_id);
    }

    public String getImagePic() {
        // Returns null, not an empty string, when list_pics is null or empty.
        return list_pics == null || list_pics.size() == 0 ? null : list_pics.get(0);
    }

    public String getBannerImagePic(){
        // Prefers small_img and falls back to the first list picture, so it may still return null.
        return !TextUtils.isEmpty(small_img) ? (small_img) : getImagePic();
    }

    public String getListTag() {
        return list_tag;
    }

    public String getListTitle() {
        return list_title;
    }


    @Override
    public String toString() {
        // Produces only the literal NewsBean{} followed by url, which prints as "null" when url is
        // unset.
        return "NewsBean{" +
                '}' + url;
    }

    /**
     * Returns width divided by height, not height by width, or -1 when either value is empty or
     * fails to parse as a float. Example: height "200" and width "300" give 1.5; height "3" and
     * width "1" give 0.3333.
     */
    public static float getHeightWidthProportion(String height, String width) {
        try {
            if (TextUtils.isEmpty(height) || TextUtils.isEmpty(width)){
                return -1f;
            }
            float top = Float.parseFloat(height);
            float bot = Float.parseFloat(width);
            // Scaling by 10000, rounding to the nearest int and dividing back keeps four decimal
            // places, so 0.33333 becomes 3333 and then 0.3333.
            return Math.round((bot/top) * 10000) / 10000f;
        } catch (Exception e) { //防止后端返回异常数据.
            return -1f;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; a new parceled field must
        // go into the same position in both.
        dest.writeString(display);
        dest.writeString(banner_icon);
        dest.writeInt(banner_type);
        dest.writeString(banner_url);
        dest.writeString(title);
        dest.writeString(video_url);
        dest.writeInt(video_status);
        dest.writeString(video_links);
        dest.writeString(id_2);
        dest.writeString(mlf_id);
        dest.writeString(list_title);
        dest.writeStringList(list_pics);
        dest.writeString(small_img);
        dest.writeString(list_tag);
        dest.writeInt(list_type);
        dest.writeInt(doc_type);
        dest.writeString(url);
        dest.writeInt(fixed_number);
        dest.writeString(original_id);
        dest.writeString(original_channel_name);
        dest.writeString(original_channel_url);
        dest.writeString(src_metadata_id);
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (like_enabled ? 1 : 0));
        dest.writeInt(comment_level);
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(channel_code);
        dest.writeString(category_code);
        dest.writeString(channel_url);
        dest.writeString(source_channel_id);
        dest.writeString(doc_title);
        dest.writeString(summary);
        dest.writeString(web_link);
        dest.writeString(sort_number);
        dest.writeLong(published_at);
        dest.writeString(tenant_id);
        dest.writeLong(read_count);
        dest.writeLong(comment_count);
        dest.writeLong(like_count);
        dest.writeLong(activity_start);
        dest.writeLong(activity_end);
        dest.writeInt(activity_status);
        dest.writeInt(live_status);
        dest.writeString(live_reminder_set);
        dest.writeInt(show_type);
        dest.writeString(subtitle);
        dest.writeString(remark);
        dest.writeString(icon_url);
        dest.writeInt(related_count);
        dest.writeInt(carousel_style);
        dest.writeInt(custom_style);
        dest.writeString(cardName);
        dest.writeString(place_number_name);
        dest.writeString(place_number_url);
        dest.writeString(local_url);
        dest.writeString(related_channel_id);
        dest.writeString(place_number_router_url);
        dest.writeString(live_notice);
        dest.writeInt(mark_read);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeInt(video_pos);
        dest.writeString(video_cover);
        dest.writeInt(video_width);
        dest.writeInt(video_height);
        dest.writeInt(live_show_type);
        dest.writeInt(list_title_color_style);
        dest.writeByte((byte) (vr ? 1 : 0));
        dest.writeByte((byte) (cycle_carousel ? 1 : 0));
        dest.writeString(audio_url);
        dest.writeInt(voicePlayingStatus);
        dest.writeByte((byte) (isUseSelfChannelId ? 1 : 0));
        dest.writeInt(banner_style);
        dest.writeInt(custom_show_num);
        dest.writeString(play_count_general);
        dest.writeInt(custom_title_position);
        dest.writeByte((byte) (isNewLocalNumber ? 1 : 0));
        dest.writeString(currentLocalNumTabChoose);
        dest.writeParcelable(like_style_config, flags);
        dest.writeByte((byte) (isForum ? 1 : 0));
        dest.writeString(form_more_link);
        dest.writeLong(share_count);
        dest.writeString(share_count_general);
        dest.writeInt(foldStatus);
        dest.writeInt(post_type);
        dest.writeString(isReporter);
        dest.writeInt(is_show_list_title);
        dest.writeByte((byte) (is_jump_new_page ? 1 : 0));
        dest.writeString(web_view_url);
        dest.writeString(group_name);
        dest.writeLong(group_Id);
        dest.writeString(highlight_fields);
        dest.writeByte((byte) (support_image_comment ? 1 : 0));
        dest.writeString(share_img);
    }
}
