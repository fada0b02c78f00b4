/*
 * Requests the config for the given screen dimensions. On success it stores the config in the
 * application, in ACache and in SharedPreferences, in that order, and only then notifies the
 * caller, so the cached copies exist when the callback runs. A failure passes the message straight
 * through, and nothing is stored.
 */
package com.android.grrb.welcome.present;

import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.Gson;

import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/**
 * 获取服务器配置。成功时把配置交给应用（ReadApplication.setConfig），并存入 ACache 和
 * SharedPreferences 的 "cache_config"，BaseActivity.getConfigInfo 依次从这三处读取。
 */
public class ConfigPresentImp {

    public void getConfig(String sid, int width, int height, RequestCallback<AppConfig> callback) {
        HttpService.request(HttpService.getInstance().getConfig(sid, width, height), new RequestCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                ReadApplication app = ReadApplication.getInstance();
                app.setConfig(config);
                String json = new Gson().toJson(config);
                ACache.get(app).put("cache_config", json);
                // The store is set up with newInstance just before saveString writes under the
                // same name, cache_config.
                SharedPreferencesUtil.newInstance(app, "cache_config");
                SharedPreferencesUtil.saveString("cache_config", json);
                // Reached only after all three copies have been written.
                callback.onSuccess(config);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onFail(errorMsg);
            }
        });
    }
}
