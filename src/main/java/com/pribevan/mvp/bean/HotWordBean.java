/*
 * A hot word that can be put in a Parcel, holding only an id and a title. Both are written and
 * read in the same order, and equality and hashing use both fields.
 */
package com.pribevan.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A hot search word (or hot article) shown in the title bar's search box; equal when id and
 * title are.
 */
public class HotWordBean implements Parcelable {
    public String id;
    public String title;

    public HotWordBean() {
    }

    protected HotWordBean(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotWordBean> CREATOR = new Creator<HotWordBean>() {
        @Override
        public HotWordBean createFromParcel(Parcel in) {
            return new HotWordBean(in);
        }

        @Override
        public HotWordBean[] newArray(int size) {
            return new HotWordBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HotWordBean)) return false;
        HotWordBean other = (HotWordBean) o;
        // TextUtils.equals counts two nulls as equal, so two beans with both fields null are
        // equal.
        return TextUtils.equals(id, other.id) && TextUtils.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, which keeps this consistent with equals. For example, id "a"
        // (hash 97) with a null title gives 97 * 31 = 3007.
        return (id == null ? 0 : id.hashCode()) * 31 + (title == null ? 0 : title.hashCode());
    }
}
