package com.pribevan.xsb_service.bean;

import java.util.List;

/**
 * A category of services, with its services and its sub-categories.
 */
public class ServiceCategoryBean {
    public String id;
    public String name;
    public List<ServiceBean> web_link_list;
    public List<ServiceCategoryBean> children;
}
