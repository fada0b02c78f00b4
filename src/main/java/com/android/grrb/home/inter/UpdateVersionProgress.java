/*
 * Callbacks UpdateService uses to report download percent and hand over the finished file.
 */
package com.android.grrb.home.inter;

import java.io.File;

/**
 * 安装包下载的进度和完成回调
 */
public interface UpdateVersionProgress {
    void setDialogProgress(int progress);

    void installAPK(File file);
}
