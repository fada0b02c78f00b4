/*
 * Reply relayed by SaveArticlePresent.uploadFile. url is the stored file's address.
 */
package com.android.grrb.greenhouse.bean;

import java.io.Serializable;

/**
 * 上传文件的返回：文件地址
 */
public class UploadFileBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
