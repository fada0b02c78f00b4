/*
 * Carries one attachment of an article (its name, link, type and byte size) and can travel between
 * components inside a Parcel.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A file attached to an article: its name, link, type and size.
 */
public class Appendix implements Parcelable {
    public String name;
    public String url;
    public String type;//文件类型
    public long size;//字节数

    public Appendix() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: name, url, type, then size as
     * a long. Changing the order on one side without the other would shift every later field.
     */
    protected Appendix(Parcel in) {
        name = in.readString();
        url = in.readString();
        type = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Appendix> CREATOR = new Creator<Appendix>() {
        @Override
        public Appendix createFromParcel(Parcel in) {
            return new Appendix(in);
        }

        @Override
        public Appendix[] newArray(int size) {
            return new Appendix[size];
        }
    };
}
