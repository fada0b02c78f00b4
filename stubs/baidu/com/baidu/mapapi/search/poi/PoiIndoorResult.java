// Stand-in for a Baidu place search result kind (PoiIndoorResult), used as a callback type.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {}
