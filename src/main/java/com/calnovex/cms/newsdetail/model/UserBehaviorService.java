/*
 * Reports user events such as shares to the event endpoint through BaseService's POST helper.
 * postUserBehavior builds a per-user key from the login account cached in ACache and skips the
 * request when BaseService's cache already marks that key as success, so a distinct event is sent
 * again until one attempt succeeds. postUserBehaviorLive sends on every call. Both only log the
 * outcome.
 */
package com.calnovex.cms.newsdetail.model;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;

/**
 * UserBehavior服务处理
 */
public class UserBehaviorService {

    private volatile static UserBehaviorService instance;
    /**
     * Cache read for the logged-in account under key login; separate from BaseService's cache that
     * holds the sent-event markers.
     */
    private ACache aCache;

    private UserBehaviorService() {
        aCache = ACache.get(ReaderApplication.getInstace());
    }

    public static UserBehaviorService getInstance() {

        if (instance == null) {
            synchronized (UserBehaviorService.class) {
                if (instance == null) {
                    instance = new UserBehaviorService();
                }
            }
        }
        return instance;
    }

    /**
     * 上传用户行为，同一行为成功上传后不再重复上传
     *
     * @param id
     * @param type
     * @param eventType
     * @param shareWhere
     */
    public void postUserBehavior(String id, String type, String eventType, String shareWhere) {

        String account_str = aCache.getAsString("login");
        Account account = null ;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        // Without a stored login every event uses the default user id, so one success without
        // login suppresses the same event for any later caller without login on this device.
        String userId = "default";
        if (account != null) {
            userId = "" + account.getUid();
        }
        // Example: uid 7, id 345, type 0, eventType 1 and shareWhere wx give event_7_345_0_1_wx.
        // shareWhere only affects this key, not the request.
        final String key = "event" + "_" + userId + "_" + id + "_" + type + "_" + eventType+ "_" + shareWhere;
        String hadSuccess = BaseService.getInstance().mCache.getAsString(key);
        if ("success".equalsIgnoreCase(hadSuccess)) {
            return
                    ;
        }
        BaseService.getInstance().simplePostRequestNoHead(
                getUserBeahaviorUrl(), getBeahaviorMap(id, type, eventType),
                new CallBackListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Loger.i("postUserBehavior", "-postUserBehavior-onSuccess-" + result);
                        // Marks the event as sent with no expiry time passed, so later calls with
                        // the same key return early.
                        BaseService.getInstance().mCache.put(
                                key, "success");
                    }

                    @Override
                    public void onFail(Object result) {
                        // A failure writes nothing, so the next call for this key posts again.
                        Loger.i("postUserBehavior", "-postUserBehavior-onFail-" + result);
                    }
                });
    }

    /**
     * 直播的分享用户行为上传
     *
     * @param id
     * @param type
     * @param eventType
     */
        public void postUserBehaviorLive(String id, String type, String eventType,String shareWhere) {

        String account_str = aCache.getAsString("login");
        Account account = null ;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        String userId = "default";
        if (account != null) {
            userId = "" + account.getUid();
        }
        // No success marker is read or written, so every call posts.
        BaseService.getInstance().simplePostRequestNoHead(
                getUserBeahaviorUrl(), getBeahaviorMap(id, type, eventType),
                new CallBackListener() {
                    @Override
                    public void onStart() {
                    }

            @Override
            public void onSuccess(Object result) {
                Loger.i("postUserBehavior",
                        "-postUserBehavior-onSuccess-" + result);
            }

            @Override
            public void onFail(Object result) {
                Loger.i("postUserBehavior",
                        "-postUserBehavior-onFail-" + result);
            }
        });
    }

    /**
     * getUserBeahaviorUrl() 获取用户行为上传接口
     */
    private String getUserBeahaviorUrl() {
        return "http://203.0.113.10/api/event";
    }

    /**
     * getBeahaviorMap() 参数处理
     * @param newsId
     * @param type
     * @param eventType
     * @return
     */

    private HashMap getBeahaviorMap(String newsId, String type, String eventType) {
        // The request carries no user id; the user only shapes the local dedup key. sid comes from
        // the post_sid string resource, not the sid resource used for article URLs.
        HashMap priseMap = new HashMap();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", type);
        priseMap.put("eventType", eventType);

        return priseMap;
    }

}
