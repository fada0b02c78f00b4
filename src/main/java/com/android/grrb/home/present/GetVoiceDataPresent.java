/*
 * Stateless wrapper that requests an article's audio record by article id and column id through
 * HttpService.request.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.VoiceBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 获取稿件的朗读音频
 */
public class GetVoiceDataPresent {

    public void getVoiceData(int articleId, int columnId, RequestCallback<VoiceBean> callback) {
        HttpService.request(HttpService.getInstance().getVoiceBean(articleId, columnId), callback);
    }
}
