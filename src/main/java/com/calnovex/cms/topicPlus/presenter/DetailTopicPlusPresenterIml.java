/*
 * Loads and posts topic discussion data: it builds URLs on one fixed host, sends requests through
 * BaseService, parses the string replies into response beans and hands them to whichever of three
 * views it was built with. Each constructor sets just one view, so a method that reports to
 * another view finds it null and drops the result. Opening a topic chains two requests: a
 * successful getTopicMainInfo starts getTopicDetailDiscussListData, and that second request is the
 * one that hides the loading indicator. A reply is posted as a signed form map, and its outcome
 * goes only to the caller's listener. detachView clears the main view and cancels the two stored
 * calls.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussCommitView;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussContentView;
import com.calnovex.cms.topicPlus.view.DetailTopicPlusView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

@SuppressWarnings("ALL")
public class DetailTopicPlusPresenterIml implements Presenter {

    /**
     * Set only by the first constructor and cleared by detachView; every callback that uses it
     * checks for null first.
     */
    private DetailTopicPlusView detailTopicPlusView;
    /**
     * Handle of the latest header request, kept so detachView can cancel it; each new call
     * overwrites it.
     */
    private Call callAskBarMainInfo;
    private Call topicDiscussList;
    private Call topicDiscussContent;
    private DetailTopicDiscussCommitView detailTopicDiscussCommitView;
    /**
     * Set only by the third constructor; getTopicDiscussContent is its only user, and detachView
     * does not clear it.
     */
    private DetailTopicDiscussContentView detailTopicDiscussContentView;

    public DetailTopicPlusPresenterIml(DetailTopicPlusView detailTopicPlusView) {
        this.detailTopicPlusView = detailTopicPlusView;
    }

    public DetailTopicPlusPresenterIml(DetailTopicDiscussCommitView detailTopicDiscussCommitView) {
        this.detailTopicDiscussCommitView = detailTopicDiscussCommitView;
    }

    public DetailTopicPlusPresenterIml(DetailTopicDiscussContentView detailTopicDiscussContentView) {
        this.detailTopicDiscussContentView = detailTopicDiscussContentView;
    }

    /**
     * 获取专栏的详情
     */
    public void getTopicMainInfo(final String topicID, final String uid, final String pageNum) {
        // pageNum is not part of this URL; it is carried forward only to the list request started
        // on success.
        callAskBarMainInfo = BaseService.getInstance().simpleGetRequest(getTopicMainInfoUrl(topicID, uid), new CallBackListener<String>() {

            @Override
            public void onStart() {
                if (detailTopicPlusView != null) {
                    detailTopicPlusView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Once the view is detached the reply is ignored and the list request is not
                // started.
                if (detailTopicPlusView == null) {
                    return;
                }

                // On a blank reply nothing further happens: the view is not updated and the list
                // request is not started.
                if (!StringUtils.isBlank(result)) {
                    TopicDetailMainInfoResponse topicDetailMainInfoResponse = TopicDetailMainInfoResponse.objectFromData(result);
                    detailTopicPlusView.setTopicDetailBaseInfo(topicDetailMainInfoResponse);
                    // The list loads only after the header succeeds, with the same topicID, uid
                    // and pageNum, and hideLoading is left to that request.
                    getTopicDetailDiscussListData(topicID, uid, pageNum);
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicPlusView == null) {
                    return;
                }
                // On failure the view first gets a null header, then loading is hidden and the
                // failure text is shown.
                detailTopicPlusView.setTopicDetailBaseInfo(null);
                detailTopicPlusView.hideLoading();
                detailTopicPlusView.showError(result);
            }
        });

    }

    /**
     * 获取问答里面的帖子列表
     */
    public void getTopicDetailDiscussListData(String topicID, String uid, String pageNum) {
        // onStart shows nothing here. When this runs after getTopicMainInfo, the indicator shown
        // there is still up, and this callback hides it. uid is accepted but not put in the URL.
        topicDiscussList = BaseService.getInstance().simpleGetRequest(getTopicDetailDiscussListUrl(topicID, pageNum), new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (detailTopicPlusView == null) {
                    return;
                }
                // A blank reply leaves the view unchanged and does not call hideLoading.
                if (!StringUtils.isBlank(result)) {
                    TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                    detailTopicPlusView.setTopicDetailDiscussListData(topicDetailDiscussListResponse);
                    detailTopicPlusView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicPlusView == null) {
                    return;
                }
                detailTopicPlusView.hideLoading();
                detailTopicPlusView.showError(result);
            }
        });
    }

    /**
     * 回复 问答/帖子 并提交
     *
     * @param topicDiscussContent
     * @param discussImagesList
     * @param callBackListener
     */
    public void commitTopicDiscussContent(String topicDiscussContent, String uid, String publishStatus,
                                          String topicID, ArrayList<String> discussImagesList, final CallBackListener<String> callBackListener) {
        // No view is touched. Both outcomes are forwarded to callBackListener, which must be
        // non-null or the callback throws, and the returned call is not stored, so detachView
        // cannot cancel it.
        BaseService.getInstance().simplePostRequest(getCommitTopicDiscussContentUrl(),
                getCommitTopicDiscussContentHashMap(topicDiscussContent, uid, publishStatus, topicID, discussImagesList), new CallBackListener<String>() {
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

    /**
     * 获取 问答/帖子 部分的详情
     *
     * @param discussID
     */
    public void getTopicDiscussContent(String discussID) {
        // The call is not stored, so this request keeps running after detachView.
        BaseService.getInstance().simpleGetRequest(getTopicDiscussContentUrl(discussID), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank reply is dropped without notifying the view, while a failure reports
                // null.
                if (!StringUtils.isBlank(result)) {
                    if (detailTopicDiscussContentView != null) {
                        TopicDiscussContentResponse topicDiscussContentResponse = TopicDiscussContentResponse.objectFromData(result);
                        detailTopicDiscussContentView.setTopicDiscussContent(topicDiscussContentResponse);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicDiscussContentView != null) {
                    detailTopicDiscussContentView.setTopicDiscussContent(null);
                }
            }
        });
    }

    /**
     * 获取 问答/帖子 详情 url
     */
    private String getTopicDiscussContentUrl(String discussID) {
        String url = "http://203.0.113.10/api/".replace("api/", "");
        url = url + "topicApi/getTopicDiscussContent?";
        url = url + "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // A blank discussID leaves the parameter out entirely.
        if (!StringUtils.isBlank(discussID)) {
            url = url + (StringUtils.isBlank(discussID) ? "" : "&discussID=" + discussID);
        }
        return url;
    }

    /**
     * 获取详情 HeadInfo url
     */
    private String getTopicMainInfoUrl(String aid, String uid) {
        // aid is sent under the name topicID. For aid "7" and uid "u1" the URL ends
        // getTopicInfo?&sid=<post_sid value>&topicID=7&uid=u1, and a blank uid drops &uid.
        String url = "http://203.0.113.10/api/".replace("api/", "");
        url = url + "topicApi/getTopicInfo?";
        url = url + "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        if (!StringUtils.isBlank(aid)) {
            url = url + (StringUtils.isBlank(aid) ? "" : "&topicID=" + aid);
        }
        if (!StringUtils.isBlank(uid)) {
            url = url + (StringUtils.isBlank(uid) ? "" : "&uid=" + uid);
        }
        return url;
    }

    /**
     * 获取专栏下的 問題 和 帖子 列表
     */
    private String getTopicDetailDiscussListUrl(String topicID, String pageNum) {
        // For topicID "7" and pageNum "2" the URL ends getDiscussList?&sid=<post_sid
        // value>&topicID=7&pageNum=2, and each blank argument drops its parameter.
        String url = "http://203.0.113.10/api/".replace("api/", "");
        url = url + "topicApi/getDiscussList?";
        url = url + "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        if (!StringUtils.isBlank(topicID)) {
            url = url + (StringUtils.isBlank(topicID) ? "" : "&topicID=" + topicID);
        }
        if (!StringUtils.isBlank(pageNum)) {
            url = url + (StringUtils.isBlank(pageNum) ? "" : "&pageNum=" + pageNum);
        }
        return url;
    }

    /**
     * 获取提交 帖子/问（reply） url
     */
    private String getCommitTopicDiscussContentUrl() {
        // No query string is added, because every parameter travels in the POST body built below.
        String url = "http://203.0.113.10/api/".replace("api/", "");
        url = url + "topicApi/insertDiscuss";
        return url;
    }

    /**
     * 提交 帖子/问（reply）的 hashmap
     *
     * @param topicDiscussContent
     */
    private HashMap getCommitTopicDiscussContentHashMap(String topicDiscussContent, String uid, String publishStatus,
                                                        String topicID, ArrayList<String> discussImagesList) {
        // A map is returned even when something throws. If signing fails the map is empty, and if
        // building the image JSON fails the six plain keys stay but attUrls is missing, since the
        // exception is discarded.
        HashMap hashMap = new HashMap();
        try {
            // The sign covers post_sid, uid, topicID and content, joined in that order with no
            // separators. Java string concatenation turns a null argument into the text null, and
            // publishStatus and attUrls are outside the signed text.
            String sign = AESCrypt.encrypt("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + uid + topicID + topicDiscussContent);

            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("publishStatus", publishStatus);
            hashMap.put("content", topicDiscussContent);
            hashMap.put("sign", sign);
            // Images go as one JSON string: two URLs a and b become
            // {"pics":[{"url":"a"},{"url":"b"}]}. A null or empty list omits attUrls.
            if (discussImagesList != null && discussImagesList.size() > 0) {
                JSONObject jsonObjectImages = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();

                for (String imgURl : discussImagesList) {
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    jsonObjectDiscussImage.put("url", imgURl);
                    jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                }
                jsonObjectImages.put("pics", jsonArrayDiscussImageList);
                hashMap.put("attUrls", jsonObjectImages.toString());
            }
            Loger.i("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + hashMap.toString());
        } catch (Exception e) {

        }
        return hashMap;
    }

    @Override
    public void initialized() {
    }

    /**
     * Only the main view is cleared, and only the header and list calls are cancelled, so posts
     * and discussion-content requests are unaffected.
     */
    public void detachView() {
        if (detailTopicPlusView != null) {
            detailTopicPlusView = null;
        }
        if (callAskBarMainInfo != null) {
            callAskBarMainInfo.cancel();
        }

        if (topicDiscussList != null) {
            topicDiscussList.cancel();
        }
    }
}
