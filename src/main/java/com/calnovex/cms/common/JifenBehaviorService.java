/*
 * Reports a user's score-earning action to a server and reacts when the reply awards points. On a
 * positive award it shows a toast and posts a sticky JiFenMessageEvent carrying the increment. It
 * then fetches account info, which posts a second sticky event with the totals, and stores a
 * time-limited refresh marker in ACache. Requests go through BaseService with callbacks. The class
 * is a lazily created singleton whose cache is bound to the application context.
 */
package com.calnovex.cms.common;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class JifenBehaviorService {

    private ACache mCache;

    /**
     * Volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile JifenBehaviorService instance;

    private JifenBehaviorService() {
        mCache = ACache.get(ReaderApplication.getInstace());
    }

    public static JifenBehaviorService getInstance() {
        if (instance == null) {
            synchronized (UserBehaviorService.class) {
                // The second null check inside the lock stops two racing callers from each
                // building an instance.
                if (instance == null) {
                    instance = new JifenBehaviorService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取积分账号信息
     */
    public void getUserBaseInfo(final String id) {
        BaseService.getInstance().simpleGetRequest(getUserBaseInfoUrl(id), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                // A reply that cannot be parsed gives null, and then nothing is posted.
                AccountBaseInfo accountBaseInfo = AccountBaseInfo.objectFromData(result);

                if (null != accountBaseInfo) {
                    Loger.i(DataAnalysisService.TAG_LOG, DataAnalysisService.TAG_LOG + "-getUserBaseInfo-0-" + result);
                    // Because the post is sticky, subscribers that register later still get the
                    // latest totals. addScore 0 marks this event as a totals update.
                    EventBus.getDefault().postSticky(new MessageEvent.JiFenMessageEvent(accountBaseInfo.getScores(), 0, accountBaseInfo.getInviteNum(), accountBaseInfo.getInteraction()));
                }

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Synchronized on the singleton, so concurrent callers build and dispatch their requests one
     * at a time.
     */
    synchronized public void CommitJiFenUserBehavior(final String uType, final String id) {

        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        BaseService.getInstance().simplePostRequest(getJifenUserBehaviorUrl(), getJifenBehaviorMap(sid, id, uType), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                Loger.i("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + result);
                if (!StringUtils.isBlank(result)) {
                    final JiFenResponse jiFenResponse = JiFenResponse.objectFromData(result);
                    // Only a successful reply with a score above zero has any effect; a zero-score
                    // success is silently ignored.
                    if (null != jiFenResponse && jiFenResponse.isSuccess() && jiFenResponse.getScore() > 0) {
                        // The toast text is prefix + score + unit. For example, uType "3" with
                        // score 5 gives the comment prefix, then "5", then the unit. A uType
                        // outside 1-5 gives a null prefix, so the text starts with "null".
                        ToastUtils.showShort(ReaderApplication.getInstace(), getScoreTypeToast(uType) + jiFenResponse.getScore() + ReaderApplication.getInstace().getString(R.string.scoreMallUnit));

                        // sumScore 0 and a null interaction entity mark this event as an increment
                        // only; the totals arrive through getUserBaseInfo just after.
                        EventBus.getDefault().postSticky(new MessageEvent.JiFenMessageEvent(0, jiFenResponse.getScore(), 0, null));

                        getUserBaseInfo(id);

                        //（4分钟）
                        mCache.put("score_mall_url_refresh", "1", (240));
                    }
                }

            }

            @Override
            public void onFail(final String result) {
                Loger.i("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior-onFail:" + result);
            }
        });

    }

    private String getUserBaseInfoUrl(String id) {
        // The sid resource is placed right after "?", so its text forms the start of the query
        // string, ahead of &uid.
        String url = "http://203.0.113.10/api/getUserBaseInfo?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&uid=" + id;
        return url;
    }

    private String getJifenUserBehaviorUrl() {
        String url = "http://203.0.113.10/api/scoreEvent?";
        return url;
    }

    /**
     * Builds a raw-typed form of sid, uid and uType for the POST.
     */
    private HashMap getJifenBehaviorMap(String sid, String uid, String uType) {
        HashMap map = new HashMap();
        map.put("sid", sid);
        map.put("uid", uid);
        //1:注册 2:登录 3:评论 4:分享 5:阅读
        map.put("uType", uType);
        return map;
    }

    /**
     * 获取积分类型的提示语
     */
    private String getScoreTypeToast(String uType) {
        // Stays null for any uType other than "1" to "5", and that null is returned.
        String toastPrefix = null;

        switch (uType) {
            case "1":
                toastPrefix = ReaderApplication.getInstace().getResources().getString(R.string.jifen_register_success);
                break;
            case "2":
                toastPrefix = ReaderApplication.getInstace().getResources().getString(R.string.jifen_login_success);
                break;
            case "5":
                toastPrefix = ReaderApplication.getInstace().getResources().getString(R.string.jifen_read_success);
                break;
            case "3":
                toastPrefix = ReaderApplication.getInstace().getResources().getString(R.string.jifen_commont_success);
                break;
            case "4":
                toastPrefix = ReaderApplication.getInstace().getResources().getString(R.string.jifen_share_success);
                break;
        }


        return toastPrefix;
    }
}
