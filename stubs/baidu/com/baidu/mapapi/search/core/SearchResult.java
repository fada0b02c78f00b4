// Stand-in for a Baidu search result: its error state.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR }

    /** This stand-in has no search service, so its results carry NETWORK_ERROR. */
    public ERRORNO error = ERRORNO.NETWORK_ERROR;
}
