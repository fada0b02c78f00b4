/*
 * View contract that receives a special's data as string key-value pairs.
 */
package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.welcome.view.base.BaseView;
import java.util.HashMap;

public interface DetailSpecialView extends BaseView {
    void getSpecialData(HashMap<String, String> specialData);
}
