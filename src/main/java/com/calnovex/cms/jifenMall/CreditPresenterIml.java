/*
 * Fetches the points mall URL for a CreditView. It builds a GET request from the sid resource plus
 * an optional uid and redirect, sends it through BaseService, and reads a JSON reply. When success
 * is true, the mallUrl field is AES-decrypted with key and passed to the view. A false flag, a
 * parse or decrypt error, or a failed request passes null instead.
 */
package com.calnovex.cms.jifenMall;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import org.json.JSONObject;

public class CreditPresenterIml implements Presenter {
    private CreditView creditView;
    /**
     * Key given to AESCrypt.decrypt for the mallUrl value.
     */
    private String key = "YOUR_AES_KEY";


    public CreditPresenterIml(CreditView creditView) {
        this.creditView = creditView;
    }

    @Override
    public void initialized() {

    }

    public void getHomeMallUrl(String uid, String redirect) {

        BaseService.getInstance().simpleGetRequest(getRequestHomeMallUrl(uid, redirect), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                String realUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean sucess = jsonObject.getBoolean("success");
                    if (sucess) {
                        realUrl = jsonObject.getString("mallUrl");
                        realUrl = AESCrypt.decrypt(key, realUrl);
                    }
                    Loger.i("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realUrl);

                } catch (Exception e) {
                    realUrl = null;
                    Loger.i("getHomeMallUrl", "-getHomeMallUrl-error-" + e.getMessage());

                }
                // The view is called once per response, with null whenever no URL was decoded.
                if (creditView != null)
                    creditView.getHomeMallUrl(realUrl);
            }

            @Override
            public void onFail(String result) {
                if (creditView != null)
                    creditView.getHomeMallUrl(null);

            }
        });
    }

    /**
     * A blank uid or redirect is left out; for example, uid 42 and no redirect yields the
     * endpoint, then the sid string, then &&uid=42.
     */
    private String getRequestHomeMallUrl(String uid, String redirect) {
        StringBuilder
        sb = new StringBuilder();
        sb.append("http://203.0.113.10/api/getMall?")
                .append(ReaderApplication.getInstace()
                        .getResources().getString(R.string.sid))
                .append(StringUtils.isBlank(uid) ? "" : "&&uid=" + uid)
                .append(StringUtils.isBlank(redirect) ? "" : "&&redirect=" + redirect);
        return sb.toString();
    }

}
