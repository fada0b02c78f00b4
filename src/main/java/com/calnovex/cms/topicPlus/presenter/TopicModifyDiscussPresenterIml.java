/*
 * Sends an edit of an existing topic discussion to the server and passes the reply back to the
 * caller. modifyTopicDiscuss gets the endpoint from getTopicModifyDiscussUrl and the form fields
 * from getTopicModifyDiscussHashMap, then hands both to BaseService's simplePostRequest. The reply
 * text is logged and forwarded unchanged to the caller's listener. The view given to the
 * constructor is stored, but none of the methods here use it.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.topicPlus.view.TopicDiscussModifyView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicModifyDiscussPresenterIml implements Presenter {
    private TopicDiscussModifyView topicDiscussModifyView;
    /**
     * Key given to AESCrypt.encrypt when building the request's sign field; it is used nowhere
     * else.
     */
    private String key = "YOUR_AES_KEY";

    public TopicModifyDiscussPresenterIml(TopicDiscussModifyView  topicDiscussModifyView){
        this.topicDiscussModifyView = topicDiscussModifyView;
    }
    @Override
    public void initialized() {

    }

    /**
     * The caller's listener gets onSuccess or onFail with the raw response string, while onStart
     * is swallowed here and never reaches the caller.
     */
    public void modifyTopicDiscuss(String topicContent, String uid,String discussID,String topicID,ArrayList<String> discussImagesList,final CallBackListener<String> callBackListener){
        BaseService.getInstance().simplePostRequest(getTopicModifyDiscussUrl(), getTopicModifyDiscussHashMap(topicContent, uid,discussID,topicID,discussImagesList), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                Loger.e("==success.result==", result);
                callBackListener.onSuccess(result);


            }

            @Override
            public void onFail(String result) {
                Loger.e("==fail.result==", result);
                callBackListener.onFail(result);

            }

        });
    }

    /**
     * String.replace removes every occurrence of api/ from the base string, and
     * topicApi/modifyDiscuss is appended to what is left, so the request goes to the server root
     * rather than the api/ path.
     */
    private String getTopicModifyDiscussUrl(){
        Loger.e("=========", "http://203.0.113.10/api/".replace("api/","") + "topicApi/modifyDiscuss");

        return "http://203.0.113.10/api/".replace("api/","") + "topicApi/modifyDiscuss";
    }

    private HashMap getTopicModifyDiscussHashMap(String topicContent,String uid,String discussID,String topicID,ArrayList<String> discussImagesList){
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // sign encrypts sid + uid + topicID + discussID in exactly that order. For example,
            // uid 5, topicID 12 and discussID 7 give the sid followed by 5127. The order differs
            // from the order the fields are added below, so keep it as is when changing either.
            String sign = AESCrypt.encrypt(key, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicID+ discussID);
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("discussID", discussID);
            hashMap.put("content", topicContent);
            hashMap.put("sign", sign);


            // attUrls is always present. It is either a JSON string of the form
            // {"pics":[{"url":...}]} with one object per image in list order, or an empty string
            // when the list is null or empty.
            if(discussImagesList!=null&&discussImagesList.size()>0){

                JSONObject  jsonObjectImages    = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();

                 for(String imgURl:discussImagesList ) {

                     JSONObject jsonObjectDiscussImage = new JSONObject();

                     jsonObjectDiscussImage.put("url", imgURl);

                     jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                 }

                jsonObjectImages.put("pics",jsonArrayDiscussImageList);
                hashMap.put("attUrls",jsonObjectImages.toString());

            }else{

                hashMap.put("attUrls","");
            }
            Loger.i("getTopicModifyDiscussHashMap", "getTopicModifyDiscussHashMap:" + hashMap.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        return hashMap;
    }

}
