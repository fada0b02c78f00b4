/*
 * Loads ask-bar column lists over HTTP and hands them to an AskBarColumnListView, and posts
 * follow/unfollow requests for a column. The two list loaders use the trailing int of the view
 * calls as a mode: 0 for the main list, which is parsed into AskBarListResponse, and 1 for older
 * items from the articles endpoint, which are built into ListEntity objects by hand. Each
 * non-empty page tells the view whether more may exist (at least 10 items) and gives it the last
 * item's aid as the next cursor. The follow request carries a sign made by AES-encrypting
 * post_sid, uid and aid with the key field.
 */
package com.calnovex.cms.askbarPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.view.AskBarColumnListView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.model.AskBarListResponse;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AskBarColumnPresenterIml implements Presenter {

    /**
     * Receives every result; it is set only by the constructor and never cleared, so the callbacks
     * call it without null checks.
     */
    private AskBarColumnListView askBarColumnListView;
    /**
     * Passed to AESCrypt.encrypt when building the follow request's sign value.
     */
    private String key="YOUR_AES_KEY";

    public AskBarColumnPresenterIml(AskBarColumnListView askBarColumnListView) {
        this.askBarColumnListView = askBarColumnListView;
    }

    @Override
    public void initialized() {

    }


    /**
     * Requests one page of the main list; the aid handed to setHasMoretData is the value the view
     * can send back as lastID for the next page.
     */
    public void getAskBarColumnListData(String uid, int rowNumber, int lastID) {
        Loger.i("AskBarColumnPresenterIml","AskBarColumnPresenterIml-onMyRefresh-get-rowNumber+"+rowNumber);
        BaseService.getInstance().simpleGetRequest(getAskBarColumnListUrl(uid, rowNumber, lastID), new CallBackListener<String>() {
            @Override
            public void onStart() {
                // Paired with hideLoading, which both onSuccess and onFail call.
                askBarColumnListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // A blank body only clears the list; setHasMoretData is not called on this path.
                if (!StringUtils.isBlank(result)) {
                    AskBarListResponse askBarListResponse = AskBarListResponse.objectFromData(result);
                    // Only a non-empty list counts as data; a null response or a null or empty
                    // list falls to the else branch.
                    if (askBarListResponse != null && askBarListResponse.getList() != null && askBarListResponse.getList().size() > 0) {
                        // The threshold is a fixed 10, whatever rowNumber was asked for: 12 items
                        // gives true with the 12th item's aid as cursor, and 7 items gives false.
                        askBarColumnListView.setHasMoretData(askBarListResponse.getList().size() >= 10 ? true : false, askBarListResponse.getList().get(askBarListResponse.getList().size() - 1).getAid(), 0);
                        askBarColumnListView.setAskBarColumnListData(askBarListResponse.getList(), 0);
                    } else {
                        // No data: no more pages, cursor 0, and a null list so the view can clear
                        // or show an empty state.
                        askBarColumnListView.setHasMoretData(false, 0, 0);
                        askBarColumnListView.setAskBarColumnListData(null, 0);
                    }
                } else {
                    askBarColumnListView.setAskBarColumnListData(null, 0);
                }
                // Runs after every success branch, so the indicator started in onStart is always
                // hidden.
                askBarColumnListView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                // On failure the list is cleared and loading hidden before the error text is
                // shown.
                askBarColumnListView.setAskBarColumnListData(null, 0);
                askBarColumnListView.hideLoading();
                askBarColumnListView.showError(result);
            }
        });
    }

    /**
     * 获取历史数据
     *
     * @param cid         文章栏目ID
     * @param lastFileID  开始条目文件ID
     * @param rowNumber   返回条目数
     */
    public void getAskBarColumnListDataBefore(String cid, int lastFileID, int rowNumber) {
        // Loads older items in mode 1; no loading indicator is shown or hidden here.
        BaseService.getInstance().simpleGetRequest(getAskBarColumnListDataBeforeUrl(cid, lastFileID, rowNumber), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The substring check is only a quick guard; getJSONArray still throws if
                    // "list" is missing or is not an array, and the catch below handles that.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        JSONObject json = new JSONObject(result);
                        JSONArray articlesArray = json.getJSONArray("list");    //  获得List中的JSON Array

                        ArrayList<AskBarListResponse.ListEntity> listEntityArrayList = new ArrayList<>();

                        for (int i = 0; i < articlesArray.length(); i++) {
                            JSONObject jsonObject = articlesArray.getJSONObject(i);
                            AskBarListResponse.ListEntity listEntity = new AskBarListResponse.ListEntity();
                            // optInt yields 0 when fileID is missing, so a page whose last item
                            // lacks it hands the view a cursor of 0.
                            listEntity.setAid(jsonObject.optInt("fileID"));
                            listEntity.setTitle(jsonObject.optString("title"));
                            // Optional fields are set only when non-blank, so missing values keep
                            // the entity's defaults.
                            if (!StringUtils.isBlank(jsonObject.optString("tag"))) {
                                listEntity.setTag(jsonObject.optString("tag"));
                            }
                            if (!StringUtils.isBlank(jsonObject.optString("pic1"))) {
                                listEntity.setImgUrl(jsonObject.optString("pic1"));
                            }
                            if (!StringUtils.isBlank(jsonObject.optString("提问开始时间"))) {
                                // ":00" is appended to whatever string the server sent for the
                                // start time.
                                listEntity.setBeginTime(jsonObject.optString("提问开始时间")+":00");
                            }
                            if (!StringUtils.isBlank(jsonObject.optString("提问结束时间"))) {
                                listEntity.setEndTime(jsonObject.optString("提问结束时间")+":00");
                            }
                            // Marks every entity built from this endpoint with askbarType 1.
                            listEntity.setAskbarType(1);
                            Loger.i("getAskBarColumnListDataBefore","-getAskBarColumnListDataBefore-"+ GsonUtils.object2String(listEntity));
                            listEntityArrayList.add(listEntity);
                        }
                        if (listEntityArrayList.size() > 0) {
                            // Same 10-item rule as the main list, reported with mode 1.
                            askBarColumnListView.setHasMoretData(listEntityArrayList.size() >= 10 ? true : false, listEntityArrayList.get(listEntityArrayList.size() - 1).getAid(),1);
                            askBarColumnListView.setAskBarColumnListData(listEntityArrayList, 1);
                        }else {
                            askBarColumnListView.setHasMoretData(false, 0, 1);
                            askBarColumnListView.setAskBarColumnListData(null, 1);
                        }
                    }else {
                        askBarColumnListView.setHasMoretData(false, 0, 1);
                        askBarColumnListView.setAskBarColumnListData(null, 1);
                    }
                } catch (Exception e) {
                    Loger.i("JSON", "JSON:" + e.getMessage());
                    askBarColumnListView.setHasMoretData(false, 0, 1);
                    askBarColumnListView.setAskBarColumnListData(null, 1);
                }
            }

            @Override
            public void onFail(String result) {
                // Failure only clears the list; unlike the main list, no error is shown and
                // setHasMoretData is not called.
                askBarColumnListView.setAskBarColumnListData(null, 1);
            }
        });
    }

    /**
     * 提问栏目关注
     * @param uid       用户UID
     * @param aid       提问ID
     * @param authorId  作者ID
     * @param type      状态
     */
    public void setAskFollow(String uid, String aid, String authorId, int type) {
        // The body is built by getFollowAskHashMap, which returns null if signing throws.
        BaseService.getInstance().simplePostRequest(getFollowAskBarUrl(), getFollowAskHashMap(uid, aid, authorId, type), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A blank response is dropped without notifying the view.
                if (!StringUtils.isBlank(result)){
                    askBarColumnListView.followResult(result,type);
                }
            }

            @Override
            public void onFail(String result) {
                // Failure is reported as a null result with the same type, so the view can tell
                // which action failed.
                askBarColumnListView.followResult(null,type);
            }
        });
    }

    /**
     * The sid string resource is appended straight after '?' with no key, so it must hold its own
     * name=value text. uid is trimmed, so it must not be null; a whitespace-only uid leaves out
     * the uid parameter.
     */
    private String getAskBarColumnListUrl(String uid, int rowNumber, int lastID) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://203.0.113.10/api/getAskBarPlusList?");
        stringBuilder.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        stringBuilder.append("&rowNumber=" + rowNumber);
        stringBuilder.append("&lastID=" + lastID);
        stringBuilder.append(StringUtils.isBlank(uid.trim()) ? "" : "&uid=" + uid);
        return stringBuilder.toString();
    }

    private String getAskBarColumnListDataBeforeUrl(String cid, int lastFileID, int rowNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://203.0.113.10/api/getArticles?");
        // This endpoint takes post_sid under an explicit "sid=" key, unlike the main list.
        stringBuilder.append("&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        stringBuilder.append("&cid=" + cid);
        stringBuilder.append("&lastFileID=" + lastFileID);
        stringBuilder.append("&rowNumber=" + rowNumber);
        return stringBuilder.toString();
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
            // The signed text is post_sid, uid and aid joined with no separators; type is sent but
            // is not part of the sign.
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
            // Any failure while signing makes the method return null instead of a partial map.
            hashMap = null;
        }
        return hashMap;
    }

}
