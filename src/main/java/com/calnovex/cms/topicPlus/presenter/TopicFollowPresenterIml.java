/*
 * Follows or unfollows a topic by POSTing a signed form to topicFollow. The server's reply is
 * passed to TopicFollowView together with the type the call was made with, which reaches the view
 * unchanged on both success and failure.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.topicPlus.view.TopicFollowView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class TopicFollowPresenterIml implements Presenter {
    
    private TopicFollowView topicFollowView;
    /**
     * AES key passed to AESCrypt.encrypt when signing the follow form.
     */
    private  String key = "YOUR_SIGN_KEY";

    public TopicFollowPresenterIml(TopicFollowView topicFollowView) {
        this.topicFollowView = topicFollowView;
    }

    @Override
    public void initialized() {
    }

    /**
     * 获取 关注话题 url
     */
    private String getTopicFollowUrl() {
        String url = "http://203.0.113.10/api/".replace("api/", "");
        // The trailing "?" stays in the POST URL with no query; the parameters travel in the body.
        url = url + "topicApi/topicFollow?";
        return url;
    }

    /**
     * 关注话题 的 hashmap
     */
    private HashMap getTopicFollowHashMap(String uid, String topicID, int type) {
        // Any exception while signing or filling the map makes this return null, not a partly
        // filled map. The sign covers post_sid, uid and topicID only, and type is sent as text, so
        // 1 becomes "1".
        HashMap hashMap = null;
        try {
            String sign = AESCrypt.encrypt
                    (key,ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicID);

            hashMap = new HashMap();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", type + "");
            Loger.i("getTopicFollowHashMap", "getTopicFollowHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            hashMap = null;
        }
        return hashMap;
    }

    /**
     * 关注话题
     */
    public void setTopicFollow(String uid, String topicid, final int type) {
        // The map may be null if signing failed, and it is passed to simplePostRequest as is.
        BaseService.getInstance().simplePostRequest(getTopicFollowUrl(), getTopicFollowHashMap(uid, topicid, type), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank reply is dropped, and a detached view gets nothing.
                if (!StringUtils.isBlank(result) && topicFollowView != null) {
                    topicFollowView.followResult(result, type);
                }
            }

            @Override
            public void onFail(String result) {
                if (topicFollowView != null) {
                    // On failure the view receives a null result with the original type.
                    topicFollowView.followResult(null, type);
                }
            }
        });
    }

    public void detachView() {
        if (topicFollowView != null) {
            topicFollowView = null;
        }
    }
}
