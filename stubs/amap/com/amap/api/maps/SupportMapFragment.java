// Stand-in for the Amap map fragment: its view is a plain map area and its AMap keeps state only.
package com.amap.api.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    static final String OPTIONS = "MapOptions";
    private AMap map;

    public static SupportMapFragment newInstance(AMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    public AMap getMap() {
        if (map == null) map = new AMap();
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextureMapView(inflater.getContext(), getMap());
    }
}
