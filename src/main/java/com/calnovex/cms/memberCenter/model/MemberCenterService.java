/*
 * Wraps the member-center HTTP calls behind one lazily created instance: the comment list,
 * favouriting and the favourite list, login, third-party login, the icon upload, registration,
 * invite activation, password reset and the SMS code. Each method first calls the listener's
 * onStart synchronously, then enqueues an asynchronous request and later maps the outcome onto the
 * same CallBackListener, with onSuccess getting the body's string form and onFail getting a
 * message. Every request except invite activation is built through the ApiMemberCenter singleton;
 * invite activation goes through BaseService. Registration and password reset also write the body
 * into the shared ACache under the key "login". Only the comment and favourite methods return
 * their enqueued Call.
 */
package com.calnovex.cms.memberCenter.model;

import android.util.Log;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberCenterService {

    /**
     * The single shared instance; volatile so that a thread passing the unlocked null check in
     * getInstance sees a fully constructed object.
     */
    private static volatile MemberCenterService instance;

    private MemberCenterService(){

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The monitor is the
     * EpaperService class object, so this contends with any other code that locks on that class.
     */
    public static MemberCenterService getInstance(){
        if(instance == null){
            synchronized(EpaperService.class){
                if(instance==null){
                    instance = new MemberCenterService();
                }
            }
        }

        return instance;
    }

    /**
     * Created when the singleton is built, using the application context. loadMyComment reads from
     * it, and registService and forgetPwdService write the key "login".
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * 获取我的评论列表
     * @param rowNums 获取条数
     * @param uid 当前用户id
     */
    public Call loadMyComment(int rowNums, String uid, final CallBackListener callBackListener){
        // onStart runs on the calling thread before any network work, so it always precedes
        // onSuccess or onFail.
        if(callBackListener!=null){callBackListener.onStart();}

        // The cache key is the prefix plus the row count, so rowNums 10 reads "my_comment10". A
        // null value, the literal text "null" in any case, and an empty string all count as
        // absent.
        String JosnStr = mCache.getAsString("my_comment" + rowNums);
        if (JosnStr != null && !"null".equalsIgnoreCase(JosnStr) && JosnStr.length() > 0) {
            if(callBackListener!=null){

            }
        }

        // The URL is derived from uid and rowNums. enqueue returns at once, and the callbacks
        // below run later, off this call.
        Call call = ApiMemberCenter.getInstance().getMyComments(ApiMemberCenter.getInstance().getMyComentUrl(uid, rowNums));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // onSuccess fires only when the response is non-null, its status is 2xx, its body
                // is non-null with a non-empty toString, and a listener exists. A non-2xx or null
                // response goes to onFail with an empty message.
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                        Log.e("我的评论",response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });

        return call;
    }


    /**
     * 收藏和取消收藏
     */
    public Call collectArticle(int aid, int uid,int action, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}


        // Toggling a favourite uses the same request method as the comment list. aid, uid and
        // action reach the server only through the URL from getCollectUrl.
        Call call = ApiMemberCenter.getInstance().getMyComments(ApiMemberCenter.getInstance().getCollectUrl(aid,uid,action));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                        Log.e("收藏了",response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                        // String.valueOf turns a null response into the text "null" rather than
                        // throwing, because this branch also runs when response is null.
                        Log.e("收藏失败了",String.valueOf(response));
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                    Log.e("收藏",t.toString());
                }
            }
        });

        return call;
    }

    /**
     * 获取收藏列表
     */
    public Call MyCollectArticle(String sid,int uid,int rowNumber,int pageSize, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        // Again the same request method, with sid, uid, rowNumber and pageSize all encoded into
        // the URL from getMyCollectUrl.
        Call call = ApiMemberCenter.getInstance().getMyComments(ApiMemberCenter.getInstance().getMyCollectUrl(sid,uid,rowNumber,pageSize));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                        Log.e("收藏列表--",response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                        Log.e("收藏列表--",String.valueOf(response));
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                    Log.e("收藏列表",t.toString());
                }
            }
        });

        return call;
    }

    /**
     * 登录接口
     */
    public void loginService(HashMap<String,String> parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        // The login parameters go as a map to getLogin. No Call is returned, so the caller has no
        // handle on this request once the method returns.
        Call call = ApiMemberCenter.getInstance().getLogin(ApiMemberCenter.getInstance().getLoginUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    Loger.i("loginService", "loginService-onResponse:" + response.toString());
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        // This guard is needed because the else branch also handles a null
                        // response, and response.toString() would throw on it.
                        if (response!=null)
                            Loger.i("loginService", "loginService-onFailure:" + response.toString());
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    Loger.i("loginService", "loginService-onFailure:" + t.getMessage());
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * 第三方登录
     */
    public void loginOthersService(HashMap<String,String> parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        // Third-party login uses its own request method and URL, and the parames map carries the
        // provider data.
        Call call = ApiMemberCenter.getInstance().getLoginOthers(ApiMemberCenter.getInstance().getLoginOthersUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    Loger.i("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                        Log.e("123",response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        if (response!=null)
                            Loger.i("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    Loger.i("loginService", "loginService-onFailure:" + t.getMessage());
                    // Unlike the other methods, this passes the throwable's message through, so
                    // onFail can receive null when the exception has no message.
                    callBackListener.onFail(t.getMessage());
                }
            }
        });
    }

    /**
     * 上传ICON
     */
    public void loginOthersUploadIconService(HashMap<String,String> parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        // Uses the same request method and URL as loginOthersService; only the parames map and the
        // lack of logging differ.
        Call call = ApiMemberCenter.getInstance().getLoginOthers(ApiMemberCenter.getInstance().getLoginOthersUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * 注册接口
     */
    public void registService(HashMap<String,String> parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        Call call = ApiMemberCenter.getInstance().getRegist(ApiMemberCenter.getInstance().getRegistUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Loger.i("registService", "registService,onResponse:" + response.toString());
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("") ) {
                        // The body is cached under "login" before the listener is called, so code
                        // reading that entry from onSuccess already sees the new value. The write
                        // happens even when no listener was passed.
                        mCache.put("login", response.body().toString());
                        if(callBackListener != null)callBackListener.onSuccess(response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Loger.i("registService", "registService,onResponse:" + t.getMessage());
                if(callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * 注册激活邀请接口
     */
    public void registActivateInvite(String url, final CallBackListener callBackListener){
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        // Goes through BaseService's plain GET on the caller-supplied url instead of
        // ApiMemberCenter. The inner onStart is empty because the outer listener's onStart has
        // already run above.
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                // A body that StringUtils.isBlank rejects, for example "   ", becomes onFail("").
                // A failure message from BaseService is forwarded unchanged.
                if(!StringUtils.isBlank(content)){
                    if(callBackListener!=null){
                        callBackListener.onSuccess(content);
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if(callBackListener!=null){
                    callBackListener.onFail(msg);
                }
            }
        });

    }

    /**
     * 忘记密码
     */
    public void forgetPwdService(HashMap<String,String> parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        Call call = ApiMemberCenter.getInstance().getForgetPwd(ApiMemberCenter.getInstance().getForgetPwdUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("") ) {
                        // Like registration, a password-reset response overwrites the "login"
                        // cache entry, so that entry holds the last body from either flow.
                        mCache.put("login", response.body().toString());
                        if(callBackListener != null)callBackListener.onSuccess(response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getValidateCodeService(HashMap<String,String> parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        // Requesting an SMS code sends parames to its own URL and writes nothing to the cache.
        Call call = ApiMemberCenter.getInstance().getValidateCodeService(ApiMemberCenter.getInstance().getValidateCodeUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }

                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
    }

}
