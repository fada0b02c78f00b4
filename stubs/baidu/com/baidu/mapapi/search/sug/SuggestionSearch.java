// Stand-in for the Baidu input suggestions: there is no suggestion service here.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    public void destroy() {}
}
