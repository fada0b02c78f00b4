/*
 * Sends YouZan's open sign-in requests as form posts through BaseService and reports each outcome
 * to the YouZanView. initToken asks for a visitor token with the client credentials. login adds
 * the open user id to ask for that user's token. Both pass the raw reply text on success and null
 * on failure, so the view tells the two apart only by null.
 */
package com.calnovex.cms.home.presenter;

import android.content.Context;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.YouZanView;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.youzan.sdk.event.AbsAuthEvent;

import java.util.HashMap;

/**
 * YouZan shop sign-in: asks YouZan's open API for a visitor token, or for a signed-in user's token,
 * and hands its reply to the view.
 */
public class YouzanPresenterIml implements Presenter {
    private static final String INIT_TOKEN_URL = "https://uic.youzan.com/sso/open/initToken";
    private static final String LOGIN_URL = "https://uic.youzan.com/sso/open/login";
    private Context context;
    private AbsAuthEvent authEvent;
    private YouZanView youZanView;

    public YouzanPresenterIml(Context context, AbsAuthEvent authEvent, YouZanView youZanView) {
        this.context = context;
        this.authEvent = authEvent;
        this.youZanView = youZanView;
    }

    @Override
    public void initialized() {

    }

    public void initToken(String clientId, String clientSecret) {
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        // The reply is handed over as text, unparsed; onStart does nothing, so no loading state is
        // shown from here.
        BaseService.getInstance().simplePostRequest(INIT_TOKEN_URL, params, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String result) {
                youZanView.initTokenView(null);
            }

            @Override
            public void onSuccess(String result) {
                youZanView.initTokenView(result);
            }
        });
    }

    public void login(String clientId, String clientSecret, String openUserId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        // login differs from initToken only by this extra parameter and the endpoint it posts to.
        params.put("open_user_id", openUserId);
        BaseService.getInstance().simplePostRequest(LOGIN_URL, params, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String result) {
                // Failure reaches the view as null, the same signal initTokenView gets.
                youZanView.loginView(null);
            }

            @Override
            public void onSuccess(String result) {
                youZanView.loginView(result);
            }
        });
    }
}
