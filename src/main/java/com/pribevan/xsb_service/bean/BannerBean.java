package com.pribevan.xsb_service.bean;

import java.util.Objects;

/**
 * A banner of the service page: picture, title and the link it opens; banners sort by sort_number.
 */
public class BannerBean implements Comparable<BannerBean> {
    public String id;
    public String title;
    public String pic_url;
    public String url;
    public int sort_number;

    @Override
    public int compareTo(BannerBean o) {
        return Integer.compare(sort_number, o.sort_number);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BannerBean)) return false;
        BannerBean b = (BannerBean) o;
        return Objects.equals(id, b.id) && Objects.equals(pic_url, b.pic_url) && Objects.equals(url, b.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, pic_url, url);
    }
}
