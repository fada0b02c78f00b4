// Stand-in for a Baidu geocoding result (used as a callback type).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {}
