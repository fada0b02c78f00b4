// Stand-in for a Baidu reverse geocoding result: the places near a point and its address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    private List<PoiInfo> poiList;
    private final AddressComponent addressDetail = new AddressComponent();

    public List<PoiInfo> getPoiList() { return poiList; }

    public AddressComponent getAddressDetail() { return addressDetail; }
}
