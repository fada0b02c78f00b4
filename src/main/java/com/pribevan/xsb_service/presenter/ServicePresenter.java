package com.pribevan.xsb_service.presenter;

import com.alibaba.fastjson.JSON;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.api.Api;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the service page (answer under code 1) and keeps the services the user opened lately.
 */
public class ServicePresenter extends IBasePresenter<ServiceFragment> {
    private static final String HISTORY_KEY = "service_use_history";
    private static final int HISTORY_MAX = 8;

    public void getService() {
        getHttpData(CreateTaskFactory.createService(Api.class).getService(), 1);
    }

    /** The recently used services as a category of their own ("最近使用"), or null when there are none. */
    public static ServiceCategoryBean getSearchHistory() {
        List<ServiceBean> list = history();
        if (list.isEmpty()) return null;
        ServiceCategoryBean bean = new ServiceCategoryBean();
        bean.name = XSBCoreApplication.getInstance().getString(R.string.service_use_history);
        bean.web_link_list = list;
        return bean;
    }

    /** Puts the service first among the recently used ones, and tells the service page to show them again. */
    public static void putUserHistory(ServiceBean bean) {
        List<ServiceBean> list = history();
        list.remove(bean);
        ServiceBean copy = new ServiceBean();
        copy.id = bean.id;
        copy.name = bean.name;
        copy.pic_url = bean.pic_url;
        copy.service_url = bean.service_url;
        copy.need_login = bean.need_login;
        list.add(0, copy);
        while (list.size() > HISTORY_MAX) list.remove(list.size() - 1);
        SPUtil.get().put(HISTORY_KEY, JSON.toJSONString(list));
        XSBCoreApplication.getInstance().setTag(R.id.item_data_search_use, true);
    }

    private static List<ServiceBean> history() {
        String json = SPUtil.get().getString(HISTORY_KEY);
        List<ServiceBean> list = null;
        try {
            list = json == null || json.isEmpty() ? null : JSON.parseArray(json, ServiceBean.class);
        } catch (Exception ignored) {
        }
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The tabs of the service page: one per category, named as it. */
    public List<ServiceBean> handleServiceCategoryList(List<ServiceCategoryBean> list) {
        List<ServiceBean> tabs = new ArrayList<>();
        for (ServiceCategoryBean category : list) {
            if (category == null) continue;
            ServiceBean tab = new ServiceBean();
            tab.id = category.id;
            tab.name = category.name;
            tab.isHeader = true;
            tabs.add(tab);
        }
        return tabs;
    }
}
