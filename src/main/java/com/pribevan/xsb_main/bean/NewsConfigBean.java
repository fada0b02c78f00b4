/*
 * Plain holder for news display settings and app identity strings, including a list of
 * FinClipConfigBean entries. The image style fields start at -1 and list_style at 1 unless
 * something assigns them, so an untouched style field can be told apart from a real value of 0.
 */
package com.pribevan.xsb_main.bean;

import java.util.List;

public class NewsConfigBean {
    //栏目样式
    public int pics_style = -1;
    public int group_big_img_style = -1;
    public int activity_big_img_style = -1;
    public int video_big_img_style = -1;
    public int live_big_img_style = -1;
    public int video_album_big_img_style = -1;
    public int list_style = 1;
    public String name;
    //朝夕天下云视听客户端id
    public int zbtxz_client_id;
    //复制文本开关 默认0
    public int allow_copy = 0;
    public int yidun_risk_control;
    public String yidun_config;
    public List<FinClipConfigBean> android_cloud_tencent_mini_program_auth_info_list;

    public String app_logo;
    public String share_url;
    public String app_en_name;

    /**
     * Prints only the six image style fields.
     */
    @Override
    public String toString() {
        return "NewsConfigBean{" +
                "pics_style=" + pics_style +
                ", group_big_img_style=" + group_big_img_style +
                ", activity_big_img_style=" + activity_big_img_style +
                ", video_big_img_style=" + video_big_img_style +
                ", live_big_img_style=" + live_big_img_style +
                ", video_album_big_img_style=" + video_album_big_img_style +
                '}';
    }
}
