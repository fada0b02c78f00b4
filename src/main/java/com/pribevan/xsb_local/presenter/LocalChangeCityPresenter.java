package com.pribevan.xsb_local.presenter;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * Picking the user's area: the list of areas (answer under code 1) and saving the choice (code 2,
 * with the area passed on).
 */
public class LocalChangeCityPresenter extends IBasePresenter<IBaseView> {
    public void getOtherCity() {
        v.showProgressDialog("正在加载");
        getHttpData(NewsApplication.getApiService().listAllAreas(), 1);
    }

    public void saveChooseSubordinate(NewsTab tab) {
        SaveChooseSubordinateRequest request = new SaveChooseSubordinateRequest();
        request.area_id = tab.id;
        getHttpData(NewsApplication.getApiService().saveChooseSubordinate(request), tab, 2);
    }
}
