/*
 * Defines the payload types sent between components through EventBus. There is a base event with
 * an int type and a message, plus static nested classes, one per kind of notification. Each is a
 * plain holder of public fields set in its constructor, with no behavior. EventBus delivers by
 * class, so the nested class a sender picks decides which subscribers receive the event.
 */
package com.calnovex.cms.common;

import android.graphics.Bitmap;

import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;

/**
 * 文件描述：EventBus的消息基类，发布和注册都以这个实体为桥梁
 */

public class MessageEvent {

    /**
     * Public and mutable with no getters; a subscriber that changes a field changes it for every
     * later reader of the same event object.
     */
    public int type;
    public String message;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * This class and RegistMessageEvent2 have the same fields but are separate classes, so a
     * subscriber to one never receives the other.
     */
    public static class RegistMessageEvent {
        public int event;
        public int result;
        public Object data;

        public RegistMessageEvent(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class RegistMessageEvent2 {
        public int event;
        public int result;
        public Object data;

        public RegistMessageEvent2(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class LoginMessageEvent {
        public boolean isFlag;

        public LoginMessageEvent(boolean isFlag) {
            this.isFlag = isFlag;
        }
    }

    public static class LoginInfoMessageEvent {
        public Account account;

        public LoginInfoMessageEvent(Account account) {
            this.account = account;
        }
    }

    public static class LoginOutInfoMessageEvent {
        public String out;

        public LoginOutInfoMessageEvent(String out) {
            this.out = out;
        }
    }

    public static class ListViewToTopMessageEvent {
        public boolean toTop;
        public String columnID;

        public ListViewToTopMessageEvent(boolean toTop, String columnID) {
            this.toTop = toTop;
            this.columnID = columnID;
        }
    }

    public static class TopMessageEvent {
        public boolean toTop;

        public TopMessageEvent(boolean toTop) {
            this.toTop = toTop;
        }
    }

    public static class refreshColumnsMessageEvent {
        public String refresh;

        public refreshColumnsMessageEvent(String refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * JifenBehaviorService posts this sticky in two forms. One carries only addScore, with
     * sumScore 0 and a null interaction entity. The other carries sumScore, inviteNum and the
     * interaction entity, with addScore 0.
     */
    public static class JiFenMessageEvent {
        public int sumScore;
        public int addScore;
        public int inviteNum;
        public AccountBaseInfo.InteractionEntity interactionEntity;

        public JiFenMessageEvent(int sumScore, int addScore, int inviteNum, AccountBaseInfo.InteractionEntity interactionEntity) {
            this.sumScore = sumScore;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            this.interactionEntity = interactionEntity;
        }
    }

    public static class UpdateUserInfoMessageEvent {
        public boolean isUpdate;

        public UpdateUserInfoMessageEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    public static class ClearMessageEvent {
        public boolean isClear;

        public ClearMessageEvent(boolean isClear) {
            this.isClear = isClear;
        }
    }

    public static class JiFenMallMessageEvent {
        public int addScore;
        public String redirectUrl;

        /**
         * This constructor leaves redirectUrl null, and the String constructor below leaves
         * addScore 0. Subscribers have to test which field was set.
         */
        public JiFenMallMessageEvent(int addScore) {
            this.addScore = addScore;
        }

        public JiFenMallMessageEvent(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }

    public static class JiFenMallLoginMessageEvent {
        public boolean isRefresh;

        public JiFenMallLoginMessageEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    public static class QRCodeScanMessageEvent {
        public boolean isDone;
        public String imagePath;

        public QRCodeScanMessageEvent(boolean isDone, String imagePath) {
            this.isDone = isDone;
            this.imagePath = imagePath;
        }
    }

    public static class FastBlurMessageEvent {
        public String imageURl;
        public boolean isBlur;
        /**
         * The constructor stores the caller's Bitmap reference as-is; no copy is made.
         */
        public Bitmap blurBitmap;

        public FastBlurMessageEvent(String imageURl, boolean isBlur, Bitmap blurBitmap) {
            this.imageURl = imageURl;
            this.isBlur = isBlur;
            this.blurBitmap = blurBitmap;
        }
    }

    public static class AskBarDataMessageEvent {
        public boolean updateNotify;
        public boolean updateNewDataNotify;
        public int position;

        public AskBarDataMessageEvent(boolean updateNotify, boolean updateNewDataNotify, int position) {
            this.updateNotify = updateNotify;
            this.updateNewDataNotify = updateNewDataNotify;
            this.position = position;
        }
    }

    public static class TopicDataMessageEvent {
        public int id;
        public int praiseCount;
        public int commentCount;

        public TopicDataMessageEvent(int id, int praiseCount, int commentCount) {
            this.id = id;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    public static class MyAskBarFollowsDataMessageEvent {
        public boolean isUpdate;
        public String aid;
        public int type;

        public MyAskBarFollowsDataMessageEvent(boolean isUpdate, String aid, int type) {
            this.isUpdate = isUpdate;
            this.aid = aid;
            this.type = type;
        }
    }

    public static class MyTopicFollowsDataMessageEvent {
        public boolean isUpdate;
        public String topicID;
        public int type;

        public MyTopicFollowsDataMessageEvent(boolean isUpdate, String topicID, int type) {
            this.isUpdate = isUpdate;
            this.topicID = topicID;
            this.type = type;
        }

        /**
         * This constructor leaves topicID null and type 0.
         */
        public MyTopicFollowsDataMessageEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    public static class TopicPublishMessEvent {
        public boolean isUpdate;
        public String topicID;

        public TopicPublishMessEvent(boolean isUpdate, String topicID) {
            this.isUpdate = isUpdate;
            this.topicID = topicID;
        }
    }

    public static class CountryCodeMessageEvent {
        public String countryName;
        public String countryCode;

        public CountryCodeMessageEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    public static class RefreshUserInfoMessageEvent {
        public String otherPhone;

        public RefreshUserInfoMessageEvent(String otherPhone) {
            this.otherPhone = otherPhone;
        }
    }

    public static class RedirectLoginMessageEvent {
        public boolean isRedirect;

        public RedirectLoginMessageEvent(boolean isRedirect) {
            this.isRedirect = isRedirect;
        }
    }

    public static class RedLoginMessageEvent {
        public boolean isRedirect;

        public RedLoginMessageEvent(boolean isRedirect) {
            this.isRedirect = isRedirect;
        }
    }

    /**
     * The isSuccess field holds an Account object, not a flag, despite its name.
     */
    public static class RefereshColumns {
        public boolean isRedirect;
        /**
         * A null here is valid, since the constructor does not check its arguments.
         */
        public Account isSuccess;
        public String ColumnsName;

        public RefereshColumns(boolean isRedirect, Account isSuccess, String ColumnsName) {
            this.isRedirect = isRedirect;
            this.isSuccess = isSuccess;
            this.ColumnsName = ColumnsName;
        }
    }
}
