/*
 * Builds the local-number attention list page and wires its title bar. The two-argument
 * constructor sets the activity's content from the layout resource and finds the title bar in the
 * activity window. Given a parent, the three-argument constructor inflates the same layout without
 * attaching it, stores it in view and finds the title bar inside it. Either way, initTitleView
 * registers the title bar with the activity and sets its title and buttons through reflection.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_news.R;

/**
 * Description: 布局构造器<br>
 */
public class NewsLocalNumberDetailAttentionListActivity_LayoutAnn {
    /**
     * Only filled by the container constructor, so it is null after the other two.
     */
    public View getView() {
        return view;
    }

    public View view;

    /**
     * @param object 使用此布局的类文件
     */
    public NewsLocalNumberDetailAttentionListActivity_LayoutAnn(NewsLocalNumberDetailAttentionListActivity object) {
        // Wires the xsb_view_title bar by default.
        this(object, R.id.xsb_view_title);
    }

    /**
     * @param object 使用此布局的类文件
     * @param viewId titleView的id，或NO_TITLEVIEW标识界面中无titleview
     */
    public NewsLocalNumberDetailAttentionListActivity_LayoutAnn(NewsLocalNumberDetailAttentionListActivity object, int viewId) {
        int layout = R.layout.news_activity_local_number_attention_list;
        // A layout constant of 0 falls back to the activity's layoutId().
        object.setContentView(layout == 0 ? object.layoutId() : layout);
        View titleView = viewId == NO_TITLEVIEW ? null : object.findViewById(viewId);
        initTitleView(object, titleView, null, 0, 0, null, null);
    }

    /**
     * @param object    使用此布局的类文件
     * @param viewId    titleView的id，或NO_TITLEVIEW标识界面中无titleview
     * @param container inflate的父容器
     */
    public NewsLocalNumberDetailAttentionListActivity_LayoutAnn(NewsLocalNumberDetailAttentionListActivity object, int viewId, ViewGroup container) {
        // Inflating with attachToRoot false leaves adding view to a parent to the caller.
        view = object.getLayoutInflater().inflate(R.layout.news_activity_local_number_attention_list, container, false);
        View titleView = viewId == NO_TITLEVIEW ? null : view.findViewById(viewId);
        initTitleView(object, titleView, null, 0, 0, null, null);
    }

    //region------------自定义配置函数区
    private static final int NO_TITLEVIEW = 0;//界面中无titleview

    /**
     * 设置titleView<br>
     *
     * @param object 使用此布局的类文件
     * @param view   加载的Titleview
     * @param title
     */
    private void initTitleView(NewsLocalNumberDetailAttentionListActivity object, View view, String title, int titleId, int leftImageId, int[] rightImageId, int[] rightTextId) {
        // The check is on the runtime class name, so any class whose name ends in TitleView
        // passes, whatever its package.
        if (null == view || !view.getClass().getName().endsWith("TitleView")) {
            return;
        }
        object.setTitleView(view);
        try {
            // The shown callers give titleId 0, so setTitle(String) is looked up and called with a
            // null title.
            if (titleId != 0)
                view.getClass().getDeclaredMethod("setTitle", int.class).invoke(view, titleId);
            else
                view.getClass().getDeclaredMethod("setTitle", String.class).invoke(view, title);
            if (leftImageId != 0)
                if (leftImageId > 0)
                    view.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(view, leftImageId);
                else if (leftImageId < 0)
                    view.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(view, 0);
            if (null != rightImageId)
                if (rightImageId.length == 1)
                    view.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(view, rightImageId[0]);
                else if (rightImageId.length == 2) {
                    // With two image ids, the first goes to setRightOneImge and the second to
                    // setRightTwoImge.
                    view.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(view, rightImageId[0]);
                    view.getClass().getDeclaredMethod("setRightTwoImge", int.class).invoke(view, rightImageId[1]);
                }
            if (null != rightTextId)
                if (rightTextId.length == 1)
                    view.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(view, rightTextId[0] == 0 ? null : object.getString(rightTextId[0]));
                else if (rightTextId.length == 2) {
                    // For each entry, 0 clears the text with null, and any other id is read
                    // through getString.
                    view.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(view, rightTextId[0] == 0 ? null : object.getString(rightTextId[0]));
                    view.getClass().getDeclaredMethod("setRightTwoText", String.class).invoke(view, rightTextId[1] == 0 ? null : object.getString(rightTextId[1]));
                }
        } catch (Exception e) {
            // Exceptions from the reflective calls are printed and not rethrown.
            e.printStackTrace();
        }
    }
    //endregion
}
