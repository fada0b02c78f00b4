/*
 * Holds one more-local-number group: an id, name, status and background image, nested groups in
 * children, and local-number entries in place_number_child_dto. Instances pass between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order. Equality and hashing look only at id, so two groups with the same id count as one in sets
 * and maps, whatever their other fields hold.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 更多本地号实体
 */

public class NewsMoreLocalNumberBean implements Parcelable {
    public String id;
    public String name;
    public int status;
    public String background_url;
    public List<NewsMoreLocalNumberBean> children; // 子集合
    public List<NewsLocalNumberBean> place_number_child_dto; // 子本地号集合

    public NewsMoreLocalNumberBean() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || NewsMoreLocalNumberBean.class != obj.getClass()) {
            return false;
        }
        NewsMoreLocalNumberBean that = (NewsMoreLocalNumberBean) obj;
        // Two beans with null ids are equal, and so are two with equal ids; name, status and both
        // lists are ignored.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals, so a null id hashes to 0 and every null-id bean lands in the same
        // bucket.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * 给 children 赋值，并且保证 children 下的子本地号不为空列表
     *
     * @param childrenParam 子本地号集合列表，参数字段
     */
    public void setChildren(List<NewsMoreLocalNumberBean> childrenParam) {
        // A null or empty argument returns at once, so children keeps whatever it held before.
        if (childrenParam != null && !childrenParam.isEmpty()) {
            List<NewsMoreLocalNumberBean> temp = new ArrayList<>();
            for (int i = 0; i < childrenParam.size(); i++) {
                NewsMoreLocalNumberBean children = childrenParam.get(i);
                List<NewsLocalNumberBean> placeNumberChildDto = children.place_number_child_dto;
                // Keeps only groups with at least one local-number entry. For example, three
                // groups holding 2, 0 and null entries leave just the first, and the same object
                // is kept.
                if (placeNumberChildDto != null && !placeNumberChildDto.isEmpty()) {
                    temp.add(children);
                }
            }
            // Outside the loop this name refers to the field again, so the filtered list replaces
            // children.
            children = temp;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.background_url);
        // The entries are written before children, and the Parcel constructor reads them back in
        // that order.
        dest.writeTypedList(this.place_number_child_dto);
        dest.writeTypedList(this.children);
    }

    protected NewsMoreLocalNumberBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.background_url = in.readString();
        this.place_number_child_dto = in.createTypedArrayList(NewsLocalNumberBean.CREATOR);
        // Nested groups are rebuilt recursively through this class's own CREATOR, one level per
        // nested list.
        this.children = in.createTypedArrayList(NewsMoreLocalNumberBean.CREATOR);
    }

    public static final Parcelable.Creator<NewsMoreLocalNumberBean> CREATOR = new Parcelable.Creator<NewsMoreLocalNumberBean>() {
        @Override
        public NewsMoreLocalNumberBean createFromParcel(Parcel source) {
            return new NewsMoreLocalNumberBean(source);
        }

        @Override
        public NewsMoreLocalNumberBean[] newArray(int size) {
            return new NewsMoreLocalNumberBean[size];
        }
    };
}
