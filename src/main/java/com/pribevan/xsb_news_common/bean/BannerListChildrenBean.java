/*
 * Keeps one headline's id, title, link and tag. getNewsBean copies them into a new NewsBean so the
 * headline can go through the news-item path. Parcelable support writes the four strings and reads
 * them back in the same order.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * One line of a scrolling headline block.
 */
public class BannerListChildrenBean implements Parcelable {
    public String id;
    public String title;
    public String url;
    public String tag;

    /** The item as a news item: its id, title, link and tag, so a tap opens it as any news item. */
    public NewsBean getNewsBean() {
        NewsBean bean = new NewsBean();
        // The one id fills both id fields of the news item, and the title below fills both title
        // fields.
        bean.id_2 = id;
        bean.mlf_id = id;
        bean.doc_title = title;
        bean.list_title = title;
        bean.url = url;
        bean.list_tag = tag;
        return bean;
    }

    public BannerListChildrenBean() {
    }

    /**
     * Reads must follow writeToParcel exactly (id, title, url, tag), or each field gets its
     * neighbour's value.
     */
    protected BannerListChildrenBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerListChildrenBean> CREATOR = new Creator<BannerListChildrenBean>() {
        @Override
        public BannerListChildrenBean createFromParcel(Parcel in) {
            return new BannerListChildrenBean(in);
        }

        @Override
        public BannerListChildrenBean[] newArray(int size) {
            return new BannerListChildrenBean[size];
        }
    };
}
