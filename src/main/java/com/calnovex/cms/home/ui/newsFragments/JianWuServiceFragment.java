package com.calnovex.cms.home.ui.newsFragments;

import com.calnovex.cms.home.ui.service.HomeServiceFragment;

/**
 * "检务服务" column: its sub-columns as a service grid, like a service column.
 */
public class JianWuServiceFragment extends HomeServiceFragment {
}
