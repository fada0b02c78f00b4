/*
 * Holds the data of one article's detail page. It extends the shared news item with the body,
 * pictures, illustrations, related items and share settings. Both constructors build card_url_link
 * from the current environment, and getBig_card_url_link does the same for a second template.
 * Share counts flow from shareSuccess, which raises the inherited count, to showShareCount, which
 * writes it into the bottom bar view kept by setItl_bottom_share. Both steps run only when the
 * news_detail_bottom_showShare resource is true. Parceling writes the superclass first and then a
 * fixed subset of these fields, and the Parcel constructor reads them back in the same order.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

/**
 * Description ：新闻详情
 */
public class NewsDetailBean extends NewsBean {
    /**
     * Kept only so shareSuccess can refresh the count. It stays null unless setItl_bottom_share
     * ran while the showShare resource was true, and in that case count updates change nothing on
     * screen.
     */
    private android.view.View itl_bottom_share;//控件分享量view (the bottom bar's share item)
    public String news_id;//视频专辑缓存当前视频所用的文章id
    public String subheading;//副标题
    public String leadTitle;//导语
    public String conabstract;//摘要
    public String type_play_conabstract;//非电台未登录未收听文案
    public boolean liked;
    public String article_pic;//新闻主图
    /**
     * This list is not written by writeToParcel, and neither are the other lists except
     * subject_groups, the single illustration or subheading and leadTitle. A bean rebuilt from a
     * Parcel has all of these null.
     */
    public List<NewsPhoto> album_image_list;//图集图片列表
    public List<String> article_video_album;//视频新闻cover列表
    public List<String> content_js_list;
    public List<String> content_css_list;
    public String content;
    public List<IllustrationBean> head_illustration;//头部插图列表
    public List<IllustrationBean> title_up_illustration;//标题上插画
    public IllustrationBean illustration;//后台配图，在图集，非图集，有图无图三种模板中均显示，非图集模板中浮于右上角，图集及有图无图模版中位于内容底部
    public List<IllustrationBean> down_illustration;//底部插图列表
    public String source;//来源
    public String author;//作者
    public String ai_summary;//智能摘要
    public long read_count_config;
    public long like_count_config;
    public List<NewsBean> related_news;
    public List<NewsBean> related_subjects;
    public List<NewsCommentBean> hot_comments;
    public List<NewsTopicGroup> subject_groups;

    public List<Appendix> documents;//附件
    public List<NewsDetailBeanVideoAlbum> article_video_rels;//关联视频
    public String subject_focus_image; // 专题大图引流图
    public String subject_focus_description; // 专题大图引流描述
    public String subject_pic; // 专题二级页顶部banner
    public String subject_focusl_url; // 专题大图引流地址
    public String live_url;// 直播url,
    public String card_url;
    public String subject_focus_url;//专题引流地址
    public int pageType;//(必填 0：默认详情页  1：图集 2：无图模板 3 分组专题 4 视频新闻)

    public boolean support_share = true;//新闻详情加载h5分享图片，true使用android端默认样式，false使用h5提供的分享图片
    public String big_card_img_origin_url;//宣传大图(H5使用)
    public long play_count;
    public List<IllustrationBean> share_down_illustration;//底部插图列表
    public String other_type;//补充类型（0=无，1=视频，2=图集，3=直播，4=长图，9=关联新闻，10=调查，11=电子报）
    public int channel_category_id;
    public String parent_channel_id;
    public String parent_channel_name;

    public String big_card_url;

    public String getBig_card_url_link() {
        // Environment 10 takes the dapp host string and every other value takes the preimg host.
        // Both get the same client_article_template_new.html path appended.
        String big_card_url_link = XSBCoreApplication.getInstance().getCurrentEnvironment()==10?
                XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) + "/oss-static/app/client_article_template_new.html" :
                XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_preimg) + "/oss-static/app/client_article_template_new.html";
        // The link is built either way but is returned only when big_card_img_origin_url is
        // non-empty. A null or empty picture url gives null.
        return TextUtils.isEmpty(big_card_img_origin_url) ? null : big_card_url_link;
    }

    public void setBig_card_img_origin_url(String big_card_img_origin_url) {
        this.big_card_img_origin_url = big_card_img_origin_url;
    }

    public void setItl_bottom_share(android.view.View itl_bottom_share) {
        // When the resource flag is false the passed view is dropped, so itl_bottom_share keeps
        // its previous value, which is null on a new bean.
        if(XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_bottom_showShare)) {
            LogUtils.log("--------------setItl_bottom_share--------->" + itl_bottom_share);
            this.itl_bottom_share = itl_bottom_share;
        }
    }

    //分享成功回调，新闻详情更新控件中分享量
    public void shareSuccess() {
        if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_bottom_showShare)) {
            // share_count is inherited from NewsBean. It is raised before display so the view
            // shows the new total; for example 4 becomes 5 and the item gets formatCount(5,
            // false).
            share_count++;
            showShareCount(itl_bottom_share, share_count);
        }
    }

    /**
     * Writes the share count on the bottom bar's share item as the article screens do (the count,
     * or "分享" while there is none). The item is any view with setText; the bean keeps no other
     * tie to the screen.
     */
    static void showShareCount(android.view.View item, long count) {
        if (item == null) return;
        // A count of zero or below shows the label instead of a number.
        String text = count > 0 ? com.pribevan.utils.Utils.formatCount(count, false) : "分享";
        // A TextView is set directly, with no reflection.
        if (item instanceof android.widget.TextView) {
            ((android.widget.TextView) item).setText(text);
            return;
        }
        // Other views are tried by reflection, first setText(String) and then
        // setText(CharSequence). getMethod finds only public methods. Any failure, including a
        // missing method or an exception thrown inside setText, is swallowed and the next
        // signature is tried. If both fail, the view is left as it was.
        for (Class<?> type : new Class<?>[]{String.class, CharSequence.class}) {
            try {
                item.getClass().getMethod("setText", type).invoke(item, text);
                return;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sets card_url_link the same way the Parcel constructor does. The two must stay in step
     * because card_url_link is never parceled.
     */
    public NewsDetailBean() {
        super();
        //H5分享图片地址
        if (XSBCoreApplication.getInstance().getCurrentEnvironment() == 10){
            card_url_link =  XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) + "/oss-static/app/client_article_template.html";
        }else{//预生产、生产
            card_url_link =  XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_preimg) + "/oss-static/app/client_article_template.html";
        }
    }

    /**
     * Declared after the constructors but assigned in both of them. Because it is not parceled, a
     * rebuilt bean takes the environment of the process that rebuilt it.
     */
    public String card_url_link;

    /**
     * A picture entry used for the head, title, bottom, share and single illustrations. It parcels
     * all thirteen of its fields.
     */
    public static class IllustrationBean implements Parcelable {
        public int id;
        public String name;
        public String image_url;
        public int type;
        public String relation_data;
        public int status;
        public int tenant_id;
        public String created_by;
        public long created_at;
        public String updated_by;
        public long updated_at;
        public boolean deleted;
        public String adsId;//广告编号

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the Parcel layout. The Parcel constructor reads the same thirteen
            // values in the same order, so a new field must go at the same position in both.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.image_url);
            dest.writeInt(this.type);
            dest.writeString(this.relation_data);
            dest.writeInt(this.status);
            dest.writeInt(this.tenant_id);
            dest.writeString(this.created_by);
            dest.writeLong(this.created_at);
            dest.writeString(this.updated_by);
            dest.writeLong(this.updated_at);
            // deleted travels as one byte, 1 for true and 0 for false. The reader treats any
            // non-zero byte as true.
            dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
            dest.writeString(this.adsId);//广告编号
        }

        public IllustrationBean() {
        }

        protected IllustrationBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.image_url = in.readString();
            this.type = in.readInt();
            this.relation_data = in.readString();
            this.status = in.readInt();
            this.tenant_id = in.readInt();
            this.created_by = in.readString();
            this.created_at = in.readLong();
            this.updated_by = in.readString();
            this.updated_at = in.readLong();
            this.deleted = in.readByte() != 0;
            this.adsId = in.readString();//广告编号
        }

        public static final Creator<IllustrationBean> CREATOR = new Creator<IllustrationBean>() {
            @Override
            public IllustrationBean createFromParcel(Parcel source) {
                return new IllustrationBean(source);
            }

            @Override
            public IllustrationBean[] newArray(int size) {
                return new IllustrationBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first. The Parcel constructor calls super(in) before
        // its own reads, which keeps the two halves aligned.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.article_pic);
        dest.writeString(this.source);
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeLong(this.read_count_config);
        dest.writeLong(this.like_count_config);
        dest.writeTypedList(this.subject_groups);
        dest.writeString(this.subject_focus_description);
        dest.writeString(this.subject_focus_image);
        dest.writeString(this.subject_pic);
        dest.writeString(this.subject_focusl_url);
        dest.writeString(this.live_url);
        dest.writeInt(this.pageType);
        dest.writeByte(this.support_share ? (byte) 1 : (byte) 0);
        dest.writeLong(this.play_count);
        // play_count_general, subtitle and share_img are inherited fields written here. Their
        // place in this sequence must match the reads at the end of the Parcel constructor.
        dest.writeString(this.play_count_general);
        dest.writeString(this.other_type);
        dest.writeString(this.conabstract);
        dest.writeString(this.subtitle);
        dest.writeString(this.type_play_conabstract);
        dest.writeString(this.subject_focus_url);
        dest.writeString(this.card_url);
        dest.writeInt(this.channel_category_id);
        dest.writeString(this.parent_channel_id);
        dest.writeString(this.parent_channel_name);
        dest.writeString(this.share_img);
    }

    protected NewsDetailBean(Parcel in) {
        super(in);
        this.support_share = true;
        //H5分享图片地址
        if (XSBCoreApplication.getInstance().getCurrentEnvironment() == 10){
            card_url_link =  XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) + "/oss-static/app/client_article_template.html";
        }else{//预生产、生产
            card_url_link =  XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_preimg) + "/oss-static/app/client_article_template.html";
        }
        // These reads mirror writeToParcel one for one, starting where the superclass stopped. A
        // read out of order shifts every value after it.
        this.liked = in.readByte() != 0;
        this.article_pic = in.readString();
        this.source = in.readString();
        this.author = in.readString();
        this.content = in.readString();
        this.read_count_config = in.readLong();
        this.like_count_config = in.readLong();
        // Rebuilds the groups with NewsTopicGroup.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.subject_groups = in.createTypedArrayList(NewsTopicGroup.CREATOR);
        this.subject_focus_description = in.readString();
        this.subject_focus_image = in.readString();
        this.subject_pic = in.readString();
        this.subject_focusl_url = in.readString();
        this.live_url = in.readString();
        this.pageType = in.readInt();
        this.support_share = in.readByte() != 0;
        this.play_count = in.readLong();
        this.play_count_general = in.readString();
        this.other_type = in.readString();
        this.conabstract = in.readString();
        this.subtitle = in.readString();
        this.type_play_conabstract = in.readString();
        this.subject_focus_url = in.readString();
        this.card_url = in.readString();
        this.channel_category_id = in.readInt();
        this.parent_channel_id = in.readString();
        this.parent_channel_name = in.readString();
        this.share_img = in.readString();
    }

    public static final Creator<NewsDetailBean> CREATOR = new Creator<NewsDetailBean>() {
        @Override
        public NewsDetailBean createFromParcel(Parcel source) {
            return new NewsDetailBean(source);
        }

        @Override
        public NewsDetailBean[] newArray(int size) {
            return new NewsDetailBean[size];
        }
    };

    /**
     * One video related to the article. Two albums are equal when their id strings are equal or
     * both null, and hashCode follows the same id. Sets and list lookups therefore treat entries
     * with one id as duplicates, whatever their other fields hold.
     */
    public static class NewsDetailBeanVideoAlbum implements Parcelable {
        public String id;
        public String channel_article_id;
        public String video_url;
        public String video_title;
        public String audio_video_id;
        public long duration;
        public long comment_count;
        public String comment_count_general;
        public int comment_level = 1;//1 对应中级审核（默认）
        /**
         * Not written by writeToParcel, so it is null after parceling.
         */
        public List<NewsCommentBean> hot_comments;
        public long video_size;


        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o != null && NewsDetailBeanVideoAlbum.class == o.getClass()) {
                NewsDetailBeanVideoAlbum news = (NewsDetailBeanVideoAlbum) o;
                return id != null ? id.equals(news.id) : news.id == null;
            } else
                return false;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes ten fields and leaves out hot_comments. The Parcel constructor reads the ten
            // in this order, so comment_level takes the written value rather than its default of
            // 1.
            dest.writeString(this.id);
            dest.writeString(this.channel_article_id);
            dest.writeString(this.video_url);
            dest.writeString(this.video_title);
            dest.writeString(this.audio_video_id);
            dest.writeLong(this.duration);
            dest.writeLong(this.comment_count);
            dest.writeString(this.comment_count_general);
            dest.writeInt(this.comment_level);
            dest.writeLong(this.video_size);
        }

        public NewsDetailBeanVideoAlbum() {
        }

        protected NewsDetailBeanVideoAlbum(Parcel in) {
            this.id = in.readString();
            this.channel_article_id = in.readString();
            this.video_url = in.readString();
            this.video_title = in.readString();
            this.audio_video_id = in.readString();
            this.duration = in.readLong();
            this.comment_count = in.readLong();
            this.comment_count_general = in.readString();
            this.comment_level = in.readInt();
            this.video_size = in.readLong();
        }

        public static final Creator<NewsDetailBeanVideoAlbum> CREATOR = new Creator<NewsDetailBeanVideoAlbum>() {
            @Override
            public NewsDetailBeanVideoAlbum createFromParcel(Parcel source) {
                return new NewsDetailBeanVideoAlbum(source);
            }

            @Override
            public NewsDetailBeanVideoAlbum[] newArray(int size) {
                return new NewsDetailBeanVideoAlbum[size];
            }
        };
    }

}
