/*
 * View contract for the picture viewer: it receives the parsed picture article and, separately,
 * its comment, praise and read counters.
 */
package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface ImageViewView extends BaseView {
    void getImageViewData(ImageViewDetailResponse detailResponse);

    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);
}
