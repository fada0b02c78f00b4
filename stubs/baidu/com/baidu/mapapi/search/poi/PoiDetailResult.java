// Stand-in for a Baidu place search result kind (PoiDetailResult), used as a callback type.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {}
