package com.calnovex.cms.sharesdk;

/*
* 分享相关的业务参数
* */
public class ShareInfoBean {
    public String articleTitle;//文章标题
    public String imageUrl;//图片连接
    public String articleDesc;//文章描述
    public int articleType;//文章类型
    public String url;//微信二次分享或其他平台分享的URL
    /**
     * A null id becomes the string "null" when it is sent with share events.
     */
    public String articleID;//文章ID
}
