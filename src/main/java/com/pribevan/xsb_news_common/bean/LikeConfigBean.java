/*
 * Holds the like-button configuration: an enable switch, a name, and an ImgsBean with five string
 * lists grouped as common, black, light, video and video_2. Both classes implement Parcelable, so
 * they can be written to and rebuilt from a Parcel. Each writes its fields in a fixed order, and
 * its Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Description:点赞配置
 */

public class LikeConfigBean implements Parcelable {

    /**
     * Defaults to false and is parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean enable;
    private ImgsBean imgs;
    private String name;

    public LikeConfigBean() {
    }

    public ImgsBean getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setImgs(ImgsBean imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order enable, imgs, name must match the read order in LikeConfigBean(Parcel);
        // swapping either side misreads every later field.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.imgs, flags);
        dest.writeString(this.name);
    }

    protected LikeConfigBean(Parcel in) {
        this.enable = in.readByte() != 0;
        // ImgsBean's class loader is passed so the nested Parcelable class can be resolved on
        // read; a null imgs written by writeParcelable is read back as null.
        this.imgs = in.readParcelable(ImgsBean.class.getClassLoader());
        this.name = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR field; newArray only allocates an
     * array of the requested size, filled with nulls.
     */
    public static final Creator<LikeConfigBean> CREATOR = new Creator<LikeConfigBean>() {
        @Override
        public LikeConfigBean createFromParcel(Parcel source) {
            return new LikeConfigBean(source);
        }

        @Override
        public LikeConfigBean[] newArray(int size) {
            return new LikeConfigBean[size];
        }
    };

    /**
     * Any list may be null: writeStringList records a null list and createStringArrayList restores
     * it as null, while non-null lists come back as new ArrayLists.
     */
    public static class ImgsBean implements Parcelable {
        private List<String> common;
        private List<String> black;
        private List<String> light;
        private List<String> video;
        private List<String> video_2;

        public ImgsBean() {
        }

        public List<String> getBlack() {
            return black;
        }

        public List<String> getCommon() {
            return common;
        }

        public List<String> getLight() {
            return light;
        }

        public List<String> getVideo() {
            return video;
        }

        public List<String> getVideo_2() {
            return video_2;
        }

        public void setBlack(List<String> black) {
            this.black = black;
        }

        public void setCommon(List<String> common) {
            this.common = common;
        }

        public void setLight(List<String> light) {
            this.light = light;
        }

        public void setVideo(List<String> video) {
            this.video = video;
        }

        public void setVideo_2(List<String> video_2) {
            this.video_2 = video_2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Lists are written in the order common, black, light, video, video_2, and
            // ImgsBean(Parcel) must read them in exactly that order.
            dest.writeStringList(this.common);
            dest.writeStringList(this.black);
            dest.writeStringList(this.light);
            dest.writeStringList(this.video);
            dest.writeStringList(this.video_2);
        }

        protected ImgsBean(Parcel in) {
            this.common = in.createStringArrayList();
            this.black = in.createStringArrayList();
            this.light = in.createStringArrayList();
            this.video = in.createStringArrayList();
            this.video_2 = in.createStringArrayList();
        }

        public static final Creator<ImgsBean> CREATOR = new Creator<ImgsBean>() {
            @Override
            public ImgsBean createFromParcel(Parcel source) {
                return new ImgsBean(source);
            }

            @Override
            public ImgsBean[] newArray(int size) {
                return new ImgsBean[size];
            }
        };
    }


}
