/*
 * View contract that receives the parsed live-page response for an article.
 */
package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface DetailLivingView extends BaseView {
    void getLivingData(LivingResponse livingResponse);
}
