/*
 * Holds the app's feature-switch response as a mix of public fields and a few private ones whose
 * setters have side effects. Three setters (comment_long_word, comment_short_word and
 * xsb_forum_tenant_id) also put their value as a tag on the XSBCoreApplication singleton, so the
 * latest value can be read from the application object. setOne_click_login_type copies its value
 * into one_click_login, and setClient_search_display_style narrows any input to 0 or 1.
 */
package com.pribevan.xsb_main.bean;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.R;

import java.util.ArrayList;
import java.util.List;

public class MainFunctionSwitcherResponse {
    public int chuanbo_notify_tab_display;
    public String chuanbo_notify_tab_name;
    /**
     * Starts at 0, and once written through its setter it is only ever 0 or 1.
     */
    private int client_search_display_style = 0;

    public MainFunctionSwitcher app_feature;
    //动态图标
    public ArrayList<String> icons;
    //弹窗通知集合
    public List<PushBean> pushBeans;
    //动态消息
    public int dynamic_new_message_flag;
    //统计是否读了限制
    public boolean need_display_read_countdown;
    public int default_read_countdown_time;
    //大风号数据页面
    public String dfh_rank_url;
    //直播间评论长短词
    private List<String> comment_long_word;
    private List<String> comment_short_word;
    //视频专辑布局样式
    public int video_style = 1;
    //tx推荐点实验
    public int recommended_track_point_by_service;
    public boolean xsb_is_forum_open;
    private String xsb_forum_tenant_id;

    public String txz_host;
    //显示朗读视频时长 秒
    public int video_length_limit;

    //签到
    public boolean sign_switch;
    //签到
    public boolean signed;
    public boolean invite_switch;
    public boolean wakeup_switch;
    public int one_click_login;
    private int one_click_login_type;
    public boolean display_article_list_full_title;
    public String yidun_business_id;
    public String ucloudappid_android;
    public int revelation_type;
    public String place_number_title;
    //默认是关闭
    public int password_login;
    public int customize_client_homepage_switch;
    //新闻详情分享到星粉圈开关
    public int news_share_to_star_forum_switch;
    //新闻详情分享到星粉圈列表名称
    public String news_share_to_star_forum_name;
    //新闻详情分享到星粉圈列表图标
    public String news_share_to_star_forum_icon;
    //cms视频互动，首次分享暂弹生成图海报地址
    public String first_share_pic_url;
    //新闻列表更多内容
    public int list_item_bottom_style;

    public List<StartThirdAppScheme> startThirdAppSchemes;

    public int getClient_search_display_style() {
        return client_search_display_style;
    }

    //仅1保留，其余按0处理
    public void setClient_search_display_style(int client_search_display_style) {
        if (client_search_display_style == 2) {
            this.client_search_display_style = 0;
        } else if (client_search_display_style == 1) {
            this.client_search_display_style = 1;
        } else {
            this.client_search_display_style = 0;
        }
    }

    public String getXsb_forum_tenant_id() {
        return xsb_forum_tenant_id;
    }


    /**
     * Stores the list and puts the same reference on the application object under
     * R.id.comment_long_word; a null argument is stored and tagged as null. This class has no
     * getter for the list, so the tag is the way shown here to read it back.
     */
    public void setComment_long_word(List<String> comment_long_word) {
        this.comment_long_word = comment_long_word;
        XSBCoreApplication.getInstance().setTag(R.id.comment_long_word, comment_long_word);
    }

    /**
     * Same pattern as setComment_long_word, tagged under R.id.comment_short_word.
     */
    public void setComment_short_word(List<String> comment_short_word) {
        this.comment_short_word = comment_short_word;
        XSBCoreApplication.getInstance().setTag(R.id.comment_short_word, comment_short_word);
    }

    /**
     * Also overwrites the public one_click_login, so whichever of the two is written last decides
     * its value; for example, passing 2 here makes one_click_login 2.
     */
    public void setOne_click_login_type(int one_click_login_type) {
        this.one_click_login_type = one_click_login_type;
        one_click_login = one_click_login_type;
    }

    /**
     * Tags the tenant id on the application object under R.id.xsb_forum_tenant_id as well as
     * keeping it for the getter.
     */
    public void setXsb_forum_tenant_id(String xsb_forum_tenant_id) {
        this.xsb_forum_tenant_id = xsb_forum_tenant_id;
        XSBCoreApplication.getInstance().setTag(R.id.xsb_forum_tenant_id, xsb_forum_tenant_id);
    }

    /**
     * Prints only a subset of fields; the comment word lists, search style, forum settings and
     * most switches are left out.
     */
    @Override
    public String toString() {
        return "MainFunctionSwitcherResponse{" +
                "app_feature=" + app_feature +
                ", icons=" + icons +
                ", pushBeans=" + pushBeans +
                ", dynamic_new_message_flag=" + dynamic_new_message_flag +
                ", video_length_limit=" + video_length_limit +
                ", dfh_rank_url='" + dfh_rank_url + '\'' +
                ", txz_host='" + txz_host + '\'' +
                ", signed=" + signed +
                ", sign_switch=" + sign_switch +
                ", invite_switch=" + invite_switch +
                ", wakeup_switch=" + wakeup_switch +
                ", one_click_login=" + one_click_login +
                ", ucloudbid_android='" + ucloudappid_android + '\'' +
                '}';
    }
}
