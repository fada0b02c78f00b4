// Stand-in for an Amap point of interest: name, address and place.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PoiItem implements Parcelable {
    private final String title, snippet, provinceName, cityName, adName;
    private final LatLonPoint latLonPoint;

    /**
     * Unlike Amap's PoiItem, which has a public constructor, items here can only be built from a
     * Parcel.
     */
    private PoiItem(String title, String snippet, LatLonPoint latLonPoint, String provinceName, String cityName, String adName) {
        this.title = title; this.snippet = snippet; this.latLonPoint = latLonPoint;
        this.provinceName = provinceName; this.cityName = cityName; this.adName = adName;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PoiItem)) return false;
        PoiItem p = (PoiItem) o;
        return Objects.equals(title, p.title) && Objects.equals(snippet, p.snippet) && Objects.equals(latLonPoint, p.latLonPoint);
    }

    @Override
    public int hashCode() { return Objects.hash(title, snippet, latLonPoint); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title); dest.writeString(snippet); dest.writeParcelable(latLonPoint, flags);
        dest.writeString(provinceName); dest.writeString(cityName); dest.writeString(adName);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.readString(), in.readString(), in.readParcelable(LatLonPoint.class.getClassLoader()),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) { return new PoiItem[size]; }
    };
}
