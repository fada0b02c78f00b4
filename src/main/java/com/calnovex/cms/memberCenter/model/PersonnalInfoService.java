/*
 * Sends profile edits from a caller-built parameter map to the modify-login URL through
 * ApiMemberCenter, and reports the outcome through a CallBackListener. It is a lazily created
 * singleton whose creation locks on the EpaperService class object, the same monitor
 * MemberCenterService uses.
 */
package com.calnovex.cms.memberCenter.model;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonnalInfoService {


    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile PersonnalInfoService instance;

    private PersonnalInfoService(){

    }

    public static PersonnalInfoService getInstance(){
        if(instance == null){
            synchronized(EpaperService.class){
                if(instance==null){
                    instance = new PersonnalInfoService();
                }
            }
        }

        return instance;
    }

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * 修改用户头像，修改用户名，修改个性签名
     */
    public void modifyLoginInfo(HashMap parames, final CallBackListener callBackListener){
        if(callBackListener!=null){callBackListener.onStart();}

        // parames is a raw HashMap and is passed through to the request method as given.
        Call call = ApiMemberCenter.getInstance().modifyLoginInfo(ApiMemberCenter.getInstance().getModifyLoginUrl(), parames);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A 2xx response with a null or empty body goes to onFail(""). So, with a listener
                // set, every request ends in exactly one onSuccess or onFail call after onStart.
                if(response!=null && response.isSuccessful()){
                    if (response.body() != null && !response.body().toString().equals("")&&callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }else if(callBackListener != null){
                        callBackListener.onFail("");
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
