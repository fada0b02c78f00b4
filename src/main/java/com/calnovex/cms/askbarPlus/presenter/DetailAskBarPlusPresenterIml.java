/*
 * Drives an ask-bar detail screen: it loads the main info, and only after that succeeds it loads
 * the question list with the same aid, uid and pageNum. It also posts follow/unfollow and
 * new-question requests, each signed by AES-encrypting concatenated fields with the key field. The
 * two GET calls are kept so detachView can cancel them. detachView also nulls the view, and every
 * view callback checks for null, so responses that arrive after detach are dropped.
 */
package com.calnovex.cms.askbarPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.newsdetail.view.DetailAskBarPlusView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

import retrofit2.Call;

public class DetailAskBarPlusPresenterIml implements Presenter {
    private DetailAskBarPlusView detailAskBarPlusView;
    /**
     * Passed to AESCrypt.encrypt for the sign values of both POST requests.
     */
    private String key = "YOUR_AES_KEY";
    /**
     * Each holds only the latest Call of its kind; a repeat request overwrites it, so detachView
     * cancels only the most recent one.
     */
    private Call callAskBarMainInfo;
    private Call AskBarQuestList;

    public DetailAskBarPlusPresenterIml(DetailAskBarPlusView detailAskBarPlusView) {
        this.detailAskBarPlusView = detailAskBarPlusView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 问政详情信息
     */
    public void getAskBarMainInfo(String aid, String uid, String pageNum) {
        this.callAskBarMainInfo = BaseService.getInstance().simpleGetRequest(getAskBarMainInfoUrl(aid, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (detailAskBarPlusView != null) {
                    detailAskBarPlusView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // The view is checked first; after detachView the response is ignored.
                if (detailAskBarPlusView != null && !StringUtils.isBlank(result)) {
                    AskBarPlusMainInfoResponse askBarPlusMainInfoResponse = AskBarPlusMainInfoResponse.objectFromData(result);
                    detailAskBarPlusView.getAskBarPlusBaseInfo(askBarPlusMainInfoResponse);
                    // The question list is requested only after the info arrives; aid is sent as
                    // askID.
                    getAskBarQuestListData(aid, uid, pageNum);
                } else if (detailAskBarPlusView != null) {
                    // A blank body yields null info and hides loading; the question list is not
                    // requested.
                    detailAskBarPlusView.getAskBarPlusBaseInfo(null);
                    detailAskBarPlusView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                if (detailAskBarPlusView != null) {
                    detailAskBarPlusView.getAskBarPlusBaseInfo(null);
                    detailAskBarPlusView.hideLoading();
                    detailAskBarPlusView.showError(result);
                }
            }
        });
    }

    /**
     * 获取留言数据
     */
    public void getAskBarQuestListData(String askID, String uid, String pageNum) {
        this.AskBarQuestList = BaseService.getInstance().simpleGetRequest(getAskBarQuestListUrl(askID, uid, pageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank question-list body is ignored silently.
                if (detailAskBarPlusView != null && !StringUtils.isBlank(result)) {
                    AskBarPlusQuestListResponse askBarPlusQuestListResponse = AskBarPlusQuestListResponse.objectFromData(result);
                    detailAskBarPlusView.getAskBarPlusQuestionListData(askBarPlusQuestListResponse);
                }
            }

            @Override
            public void onFail(String result) {
                // The base info already delivered stays shown; only loading is hidden and the
                // error shown.
                if (detailAskBarPlusView != null) {
                    detailAskBarPlusView.hideLoading();
                    detailAskBarPlusView.showError(result);
                }
            }
        });
    }

    /**
     * 提问栏目关注
     *
     * @param uid      用户UID
     * @param aid      提问ID
     * @param authorId 作者ID
     * @param type     状态
     */
    public void setAskFollow(String uid, String aid, String authorId, int type) {
        // Same follow contract as the column list: a blank response is ignored and failure gives
        // null with the same type.
        BaseService.getInstance().simplePostRequest(getFollowAskBarUrl(), getFollowAskHashMap(uid, aid, authorId, type), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (detailAskBarPlusView != null && !StringUtils.isBlank(result)) {
                    detailAskBarPlusView.followResult(result, type);
                }
            }

            @Override
            public void onFail(String result) {
                if (detailAskBarPlusView != null) {
                    detailAskBarPlusView.followResult(null, type);
                }
            }
        });
    }

    /**
     * 参与提问
     *
     * @param askContent      参与提问内容
     * @param uid             用户UID
     * @param publishStatus   公开状态
     * @param aid             提问栏目ID
     * @param callBackListener 网络回调
     */
    public void commitAskBarContent(String askContent, String uid, String publishStatus, String aid, CallBackListener<String> callBackListener) {
        // Results go to the caller's listener, not the view, so this request is unaffected by
        // detachView; callBackListener must be non-null, and its onStart is never called.
        BaseService.getInstance().simplePostRequest(getCommitAskContentUrl(), getCommitAskContentHashMap(askContent, uid, publishStatus, aid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFail(String result) {
                callBackListener.onFail(result);
            }
        });
    }


    private String getAskBarMainInfoUrl(String aid, String uid) {
        String url = null;
        // The sid resource follows '?' raw, with no key; a blank aid or uid leaves that parameter
        // out.
        url = "http://203.0.113.10/api/getAskBarPlusDetail?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        if (!StringUtils.isBlank(aid)) {
            url = url + (StringUtils.isBlank(aid) ? "" : "&aid=" + aid);
        }
        if (!StringUtils.isBlank(uid)) {
            url = url + (StringUtils.isBlank(uid) ? "" : "&uid=" + uid);
        }
        return url;
    }

    /**
     * Parameters are added in the order askID, pageNum, uid, and each is left out when blank.
     */
    private String getAskBarQuestListUrl(String askID, String uid, String pageNum) {
        String url = null;
        url = "http://203.0.113.10/api/getAskPlusQuestionList?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        if (!StringUtils.isBlank(askID)) {
            url = url + (StringUtils.isBlank(askID) ? "" : "&askID=" + askID);
        }
        if (!StringUtils.isBlank(pageNum)) {
            url = url + (StringUtils.isBlank(pageNum) ? "" : "&pageNum=" + pageNum);
        }
        if (!StringUtils.isBlank(uid)) {
            url = url + (StringUtils.isBlank(uid) ? "" : "&uid=" + uid);
        }
        return url;

    }

    private String getFollowAskBarUrl() {
        return "http://203.0.113.10/api/submitAskBarPlusFollow?";
    }

    /**
     * 关注与取消关注
     */
    private HashMap getFollowAskHashMap(String uid, String aid, String authorId, int type) {
        HashMap hashMap = null;
        try {
            // The sign covers post_sid, uid and aid with no separators; type and authorId are not
            // part of it.
            String content = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + aid;
            String encrypt = AESCrypt.encrypt(key, content);
            hashMap = new HashMap();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", encrypt);
            hashMap.put("type", type + "");
            Loger.i("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            // Returns null on any signing failure.
            hashMap = null;
        }
        return hashMap;
    }

    private String getCommitAskContentUrl() {
        return "http://203.0.113.10/api/addAskBarPlusQuestion?";
    }

    /**
     * 参与提问
     */
    private HashMap getCommitAskContentHashMap(String askContent, String uid, String publishStatus, String aid) {
        // The map is created before the try, and encrypt runs before any put, so if signing throws
        // an empty map is returned.
        HashMap hashMap = new HashMap();
        try {
            // The sign covers post_sid, uid, aid and the question text in that order; askStatus is
            // sent but not signed.
            String content = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + aid + askContent;
            String encrypt = AESCrypt.encrypt(key, content);
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("content", askContent);
            hashMap.put("uid", uid);
            hashMap.put("askStatus", publishStatus);
            hashMap.put("aid", aid);
            hashMap.put("sign", encrypt);
        } catch (Exception e) {

        }
        return hashMap;
    }

    /**
     * Nulls the view before cancelling, so any callback that still arrives sees null and does
     * nothing; the POST requests are not tracked and are not cancelled.
     */
    public void detachView() {
        if (detailAskBarPlusView!=null){
            detailAskBarPlusView=null;
        }
        if (callAskBarMainInfo != null) {
            callAskBarMainInfo.cancel();
        }
        if (AskBarQuestList != null) {
            AskBarQuestList.cancel();
        }
    }
}
