// Stand-in for the Amap location result: a platform Location with the address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String country = "", province = "", city = "", cityCode = "", district = "", street = "", number = "", adCode = "";

    public AMapLocation(String provider) { super(provider); }

    public String getCountry() { return country; }
    public void setCountry(String v) { country = v; }
    public String getProvince() { return province; }
    public void setProvince(String v) { province = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String v) { cityCode = v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v; }
    public String getStreet() { return street; }
    public void setStreet(String v) { street = v; }
    public String getStreetNum() { return number; }
    public void setNumber(String v) { number = v; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String v) { adCode = v; }

    /**
     * Copies Location fields via set, then address fields; unlike Amap's class, this stub has no
     * error code or location type to copy.
     */
    @Override
    public AMapLocation clone() {
        AMapLocation copy = new AMapLocation(getProvider());
        copy.set(this);
        copy.country = country; copy.province = province; copy.city = city; copy.cityCode = cityCode;
        copy.district = district; copy.street = street; copy.number = number; copy.adCode = adCode;
        return copy;
    }
}
