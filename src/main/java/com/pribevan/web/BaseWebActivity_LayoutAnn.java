package com.pribevan.web;

import com.pribevan.xsb_news.R;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout builder of BaseWebActivity (and the web screens that have none of their own):
 * xsb_web_activity_base_web, with its title bar.
 */
public class BaseWebActivity_LayoutAnn {
    public View view;

    public BaseWebActivity_LayoutAnn(BaseWebActivity object) {
        view = object.getLayoutInflater().inflate(R.layout.xsb_web_activity_base_web, null, false);
        object.setContentView(view);
        object.setTitleView(view.findViewById(R.id.xsb_view_title));
    }

    public View getView() {
        return view;
    }
}
