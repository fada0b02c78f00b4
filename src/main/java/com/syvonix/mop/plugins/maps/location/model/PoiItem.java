/*
 * Holds one place in immutable public fields and parcels it, so it can be put in a Bundle or
 * Intent. Equality and hashing use name, address and the two coordinates, so items can be compared
 * or kept in hash-based collections. City is carried but not compared. The parcel layout is name,
 * address, city, latitude, longitude, which matches the constructor's argument order.
 */
package com.syvonix.mop.plugins.maps.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One place shown in the chooser's lists and handed back as location_info: name, address, city and
 * position. Read both as fields and through the accessor methods the list code calls.
 */
public class PoiItem implements Parcelable {
    public final String name;
    public final String address;
    public final String city;
    public final double latitude;
    public final double longitude;

    public PoiItem(String name, String address, String city, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String name() {
        return name;
    }

    public String address() {
        return address;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiItem)) return false;
        PoiItem other = (PoiItem) o;
        // Unlike ==, Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. Two
        // items that differ only in city are equal.
        return Double.compare(other.latitude, latitude) == 0 && Double.compare(other.longitude, longitude) == 0
                && Objects.equals(name, other.name) && Objects.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items share a hash code.
        return Objects.hash(name, address, latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            // Reads in write order, which is also the constructor's argument order.
            return new PoiItem(in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
