/*
 * Holds a label's id, name and link. It crosses a Parcel as three strings read back in the order
 * writeToParcel writes them.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A label of an activity item.
 */
public class NewsBeanLabelBean implements Parcelable {
    public String id;
    public String name;
    public String url;

    public NewsBeanLabelBean() {
    }

    /**
     * Reads id, name, url in the same order they are written below.
     */
    protected NewsBeanLabelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsBeanLabelBean> CREATOR = new Creator<NewsBeanLabelBean>() {
        @Override
        public NewsBeanLabelBean createFromParcel(Parcel in) {
            return new NewsBeanLabelBean(in);
        }

        @Override
        public NewsBeanLabelBean[] newArray(int size) {
            return new NewsBeanLabelBean[size];
        }
    };
}
