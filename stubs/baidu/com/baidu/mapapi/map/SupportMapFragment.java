// Stand-in for the Baidu map fragment: its view is a plain map area and its BaiduMap keeps state only.
package com.baidu.mapapi.map;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private TextureMapView mapView;

    public TextureMapView getMapView() { return mapView; }

    public BaiduMap getBaiduMap() { return mapView == null ? null : mapView.getMap(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new TextureMapView(inflater.getContext(), new BaiduMapOptions());
        return mapView;
    }
}
