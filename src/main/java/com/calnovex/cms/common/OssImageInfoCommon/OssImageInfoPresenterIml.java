/*
 * Fetches image metadata by appending @infoexif to an image URL and sending it through the shared
 * BaseService GET helper. The parsed OssImageInfoBean goes to the attached view. A failed request
 * reports null to the view, while a blank successful body reports nothing. When the view goes
 * away, detachView drops it so late callbacks are ignored, and cancels the pending call.
 */
package com.calnovex.cms.common.OssImageInfoCommon;

import android.content.Context;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.StringUtils;

import retrofit2.Call;

public class OssImageInfoPresenterIml {
    private Context context;
    private OssImageInfoView ossImageInfoView;
    /**
     * Holds only the latest request; calling getOssImageInfo again replaces it, so detachView
     * cancels just that one.
     */
    private Call callOSSImageInfoView;

    public OssImageInfoPresenterIml(OssImageInfoView ossImageInfoView) {
        this.ossImageInfoView = ossImageInfoView;
    }


    public void getOssImageInfo(String imgUrl) {

        callOSSImageInfoView = BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(imgUrl), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    if (ossImageInfoView != null) {
                        OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                        ossImageInfoView.getOssImageInfo(ossImageInfoBean);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (ossImageInfoView != null)
                    ossImageInfoView.getOssImageInfo(null);
            }
        });

    }

    private String getOssImageInfoUrl(String imgUrl) {
        return imgUrl + "@infoexif";
    }


    public void detachView() {
        if (ossImageInfoView != null)
            ossImageInfoView = null;

        if (callOSSImageInfoView != null) {
            callOSSImageInfoView.cancel();
        }


    }


}
