/*
 * A lazily created singleton that builds member-center request URLs and wraps requests in Retrofit
 * Call objects. Most URL getters append a path and query text to the static baseUrl, while the
 * upload and article getters use other hosts. Each request method takes a URL and, for POSTs, a
 * parameter map, and returns a Call from BaseApiInterface that the caller must execute or enqueue.
 * Every request method first reassigns the shared static baseApiInterface from ApiGenerator, so
 * each request gets a freshly created client.
 */
package com.calnovex.cms.memberCenter.model;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiMemberCenter {
    private static final String TAG = ApiMemberCenter.class.getSimpleName();
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private volatile static ApiMemberCenter instance;

    /**
     * Static and shared by every caller; it is set in getInstance and reassigned again by each
     * request method before use.
     */
    private static BaseApiInterface baseApiInterface;
    private static String baseUrl = "https://203.0.113.10/api/";

    private ApiMemberCenter() {
    }

    public static ApiMemberCenter getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ApiMemberCenter.class) {
                if (instance == null) {
                    instance = new ApiMemberCenter();

                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    // 获取评论列表
    public Call getMyComments(String url) {
        // Sends a GET through simpleGetMethod to the URL exactly as passed.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public String getMyComentUrl(String userid, int rowNumber) {
        // The sid string resource is inserted right after '?'. For example, userid "12" and
        // rowNumber 20 give baseUrl + "getMyComment?" + the sid text + "&userID=12&rowNumber=20".
        String str = baseUrl+"getMyComment?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid)+
                "&userID=" + userid+
                "&rowNumber="+rowNumber;
        Loger.i(TAG, TAG + "-loadingData-" + str);

        return str;
    }

    public String getCollectUrl(int aid, int uid,int operate) {
        // For example, aid 5, uid 7 and operate 1 give baseUrl +
        // "favoriteArticle?&aid=5&uid=7&operate=1"; values are appended as given, with no
        // encoding.
        String str = baseUrl+"favoriteArticle?&aid=" + aid+
                "&uid=" + uid+
                "&operate="+operate;
        Loger.i(TAG, TAG + "-loadingData-" + str);

        return str;
    }

    public String getMyCollectUrl(String sid, int uid,int rowNumber,int pageSize) {
        // Unlike getMyComentUrl, sid comes from the caller and is appended last, after rowNumber
        // and pageSize.
        String str = baseUrl+"getMyFavoriteArticle?&uid=" + uid+
                "&rowNumber="+rowNumber+
                "&pageSize="+pageSize+
                "&sid="+sid;
        Loger.i(TAG, TAG + "-loadingData-" + str);

        return str;
    }

    //注册
    public Call getRegist(String url, HashMap<String, String> registInfo) {
        // The url and map pass unchanged to PostMethodMemBer, the same POST path used by the
        // login, profile and validate-code methods below.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, registInfo);
    }

    public String getRegistUrl() {
        return baseUrl + "registerEx?";
    }

    public String getRegistActivateInviteEx() {
        return baseUrl + "activateInviteEx?";
    }

    //登录
    public Call getLogin(String url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, loginInfo);
    }

    public String getLoginUrl() {
        return baseUrl + "loginEx?";
    }

    //第三方登录
    public Call getLoginOthers(String url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, loginInfo);
    }

    public String getLoginOthersUrl() {
        return baseUrl + "loginByOtherEx?";
    }

    public String upLoadIconUrl() {
        // Built on ReaderApplication's memberCenterServer rather than baseUrl, so it follows
        // whatever that field holds at call time.
        return ReaderApplication.getInstace().memberCenterServer+"/api/member/uploadPortrait";
    }

    //修改登录
    public Call modifyLoginInfo(String url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, loginInfo);
    }

    public String getModifyLoginUrl() {
        return baseUrl + "modifyUserInfo?";
    }


    //修改头像
    public Call modifyUserIcon(String url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, loginInfo);
    }

    //忘记密码
    public Call getForgetPwd(String url, HashMap<String, String> parames) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, parames);
    }

    //获取验证码
    public Call getValidateCodeService(String url, HashMap<String, String> parames) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, parames);
    }

    public String getForgetPwdUrl() {
        return baseUrl + "forgetPassword?";
    }

    public String getValidateCodeUrl() {
        return baseUrl + "getSMSCode?";
    }




    public String getNewsDetail(String newsId) {
        // Uses its own http host literal instead of baseUrl, with newsId appended unencoded.
        return "http://203.0.113.10/api/getArticle?&aid=" + newsId;
    }


    public  String getArticleStatCountUrl(String newsId){
        // The sid resource follows '?' directly, then "&aid=" and the id, so newsId "42" ends the
        // URL with the sid text + "&aid=42".
        String str ="http://203.0.113.10/api/getArticleStat?"+ ReaderApplication.getInstace().getResources().getString(R.string.sid);
        str+="&aid="+newsId;
        return str;
    }
}
