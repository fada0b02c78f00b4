/*
 * Presenter for the user's messages. Four paged lists of 20 after lastId, a like and a delete each
 * go out as a request with its own number, 0 to 5. Three helpers send analytics events through
 * StatUtil as string maps; the like and article-click helpers fill theirs from a MineCommentBean.
 * onDestroy also tears down a held MineCommentPresenter when one is set.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.utils.StatUtil;

import java.util.HashMap;

public class MineMessagePresenter extends IBasePresenter {

    public void getMyReplyList(Long lastId) {
        getHttpData(ApiUtil.api().getMyReplyList(new MinePageRequest(20, lastId)), 0);
    }

    public void getMessageList(Long lastId) {
        getHttpData(ApiUtil.api().getMessageList(new MinePageRequest(20, lastId)), 1);
    }

    public void zan(String commentId) {
        getHttpData(ApiUtil.api().zanComment(new ZanCommentRequest(commentId)), 2);
    }

    public void deleteMessage(long messageId) {
        getHttpData(ApiUtil.api().deleteMessage(new DeleteMessageRequest(messageId)), 3);
    }

    public void getHotList(Long lastId) {
        getHttpData(ApiUtil.api().getHotList(new MinePageRequest(20, lastId)), 4);
    }

    public void getAssociateList(Long lastId) {
        getHttpData(ApiUtil.api().getAssociateList(new MinePageRequest(20, lastId)), 5);
    }

    public void swMaiMaEvent(String seName, String ceName, String eventCode, String pageType, String clickTabName) {
        // Double-brace initialization: an anonymous HashMap subclass fills the map in its instance
        // initializer. All five arguments are stored as given, null included, since HashMap
        // accepts null values.
        StatUtil.onEvent(new HashMap<String, String>() {
            {
                put("se_name", seName);
                put("ce_name", ceName);
                put("event_code", eventCode);
                put("page_type", pageType);
                put("clickTabName", clickTabName);
            }
        });
    }

    public void swMaiMaZanEvent(MineCommentBean comment) {
        StatUtil.onEvent(new HashMap<String, String>() {
            {
                // The fixed labels and event code A0021 mark this as the like event; only the
                // article fields change from call to call.
                put("se_name", "“消息中心”→点击回复中点赞");
                put("ce_name", "Support");
                put("event_code", "A0021");
                put("page_type", "消息中心页");
                put("newsID", String.valueOf(comment.mlf_id));
                put("selfNewsID", String.valueOf(comment.channel_article_id));
                // String.valueOf stores a null title as the text "null" rather than leaving the
                // key out.
                put("newsTitle", String.valueOf(comment.title));
                put("supportType", "评论");
                put("selfChannelID", String.valueOf(comment.channel_id));
                put("channelName", String.valueOf(comment.channel_name));
            }
        });
    }

    public void swMaiMaLookNewsEvent(MineCommentBean comment) {
        StatUtil.onEvent(new HashMap<String, String>() {
            {
                // The fixed labels, event code 800021 and se_objectType C01 mark the article-click
                // event.
                put("se_name", "“消息中心”→点击回复中新闻列表");
                put("ce_name", "AppContentClick");
                put("event_code", "800021");
                put("page_type", "消息中心页");
                put("newsID", String.valueOf(comment.mlf_id));
                put("selfNewsID", String.valueOf(comment.channel_article_id));
                put("newsTitle", String.valueOf(comment.title));
                put("selfChannelID", String.valueOf(comment.channel_id));
                put("channelName", String.valueOf(comment.channel_name));
                put("objectType", "推送新闻列表");
                // url is stored without String.valueOf, so a null url stays a null value in the
                // map.
                put("se_ilurl", comment.url);
                put("se_objectType", "C01");
            }
        });
    }

    MineCommentPresenter mMineCommentPresenter;

    @Override
    public void onDestroy() {
        // Releases the held comment presenter before the parent's own teardown.
        if (mMineCommentPresenter != null) {
            mMineCommentPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
