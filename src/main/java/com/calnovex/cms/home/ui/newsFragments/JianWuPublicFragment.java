package com.calnovex.cms.home.ui.newsFragments;

/**
 * "检务公开" column: its sub-columns as tabs of article lists, like a news column.
 */
public class JianWuPublicFragment extends NewsViewPagerFragment {
}
