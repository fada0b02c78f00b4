// Stand-in for the Amap texture map fragment: the same plain map fragment.
package com.amap.api.maps;

import android.os.Bundle;

public class TextureSupportMapFragment extends SupportMapFragment {
    public static TextureSupportMapFragment newInstance(AMapOptions options) {
        TextureSupportMapFragment fragment = new TextureSupportMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }
}
