package com.pribevan.xsb_service.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * A service (a web page the app opens) or, in the service list, a category header (isHeader), a
 * sub-category title (isSubTitle) or the row of recently used services (useHistory). Services are
 * the same when their ids are.
 */
public class ServiceBean {
    public String id;
    public String name;
    public String pic_url;
    public String service_url;
    public long sort_number;
    public long created_at;
    public boolean need_login;
    public boolean isHeader;
    public boolean isSubTitle;
    public boolean selected;
    public List<ServiceBean> useHistory;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceBean)) return false;
        ServiceBean that = (ServiceBean) o;
        if (TextUtils.isEmpty(id)) return TextUtils.isEmpty(that.id) && Objects.equals(name, that.name) && isHeader == that.isHeader;
        return id.equals(that.id) && isHeader == that.isHeader && isSubTitle == that.isSubTitle;
    }

    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(id)) return Objects.hash(name, isHeader);
        return Objects.hash(id, isHeader, isSubTitle);
    }
}
