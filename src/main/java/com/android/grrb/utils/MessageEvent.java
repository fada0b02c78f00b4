/*
 * Defines message types as nested static classes, most of them empty, so the class alone
 * identifies what happened. The few that carry data expose it through getters, and some also have
 * setters or a constructor. Senders fill the payload before posting, and receivers read it back
 * from the instance they get.
 */
package com.android.grrb.utils;

import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.umeng.UmengMessageBean;

import java.util.List;

public class MessageEvent {

    /**
     * Nothing here assigns type; there is no constructor or setter for it, so an instance created
     * with new reports null from getType.
     */
    public static class NotifyWebViewJsLoginSuccess {
        private String type;

        public String getType() {
            return type;
        }
    }

    public static class NotifyWebViewJsRefreshNotify {

    }

    public static class UpdateLoginMessage {
    }

    public static class ReLoadMysubscribeWeMedia {
    }

    public static class UpdateNewsCommentList {
    }

    public static class CleanCacheEvent {
    }


    public static class ExitLogin {

    }


    public static class ReLoadHomeColumns {

        List<ColumnsBean> mColumns;

        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list are
         * visible to whoever reads getmColumns.
         */
        public ReLoadHomeColumns(List<ColumnsBean> columnsBeans) {
            mColumns = columnsBeans;
        }

        public List<ColumnsBean> getmColumns() {
            return mColumns;
        }
    }

    public static class ReLoadHomeFirstColumn {
    }

    public static class ReloadRecommendColumn {
    }

    public static class CheckUpdateVersion {
    }

    public static class NewsDetailsScrollComment {
    }

    /**
     * The article is attached after construction through setArticle, and getArticle returns null
     * until that call.
     */
    public static class PushMessageOpenNews {
        private Article mArticle;

        public void setArticle(Article article) {
            this.mArticle = article;
        }

        public Article getArticle() {
            return mArticle;
        }
    }

    public static class ReloadHomeActivity {
    }

    public static class NotifyWebViewWriteCookie {
    }

    public static class NotifyCloseLoginActivity {
    }

    /**
     * 我的订阅栏目
     */
    public static class NotifyMySubColumnsArticles {
    }

    /**
     * 我的订阅栏目状态
     */
    public static class NotifyMySubColumnStatus {
    }

    /**
     * setMessage and setBean both assign the same field, so either one fills the payload that
     * getBean returns.
     */
    public static class NotifyHomeGetUmengPushMsg_OffLine {

        private UmengMessageBean.ExtraBean bean;

        public void setMessage(UmengMessageBean.ExtraBean bean) {
            this.bean = bean;
        }

        public UmengMessageBean.ExtraBean getBean() {
            return bean;
        }

        public void setBean(UmengMessageBean.ExtraBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Same shape as the offline variant; the two differ only by class, which lets a receiver tell
     * them apart by type alone.
     */
    public static class NotifyHomeGetUmengPushMsg_OnLine {

        private UmengMessageBean.ExtraBean bean;

        public void setMessage(UmengMessageBean.ExtraBean bean) {
            this.bean = bean;
        }

        public UmengMessageBean.ExtraBean getBean() {
            return bean;
        }

        public void setBean(UmengMessageBean.ExtraBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Phone and password are plain String fields with package access, both null until their
     * setters run.
     */
    public static class NotifyLogin {
        String phone;
        String pwd;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }


}
