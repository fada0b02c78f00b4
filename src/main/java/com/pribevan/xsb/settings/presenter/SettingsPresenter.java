/*
 * Presenter for SettingsView that turns settings-screen actions into navigation, a store intent, a
 * network logout and a cache clear. clearCache deletes and then measures the cache on the IO
 * scheduler and delivers the formatted size to the view on the main thread. Its subscription is
 * kept in mComDisposable, which onDestroy disposes so no later callback reaches the view.
 * getCacheSize measures the cache synchronously on the calling thread.
 */
package com.pribevan.xsb.settings.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.SettingUtils;
import com.pribevan.xsb.settings.activity.AboutUsActivity;
import com.pribevan.xsb.settings.activity.FontSettingActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.utils.CacheUtil;
import com.pribevan.xsb.settings.view.SettingsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter extends IBasePresenter<SettingsView> {

    /**
     * Holds the subscriptions started by clearCache. After onDestroy disposes it, RxJava disposes
     * any subscription added later as soon as it is added.
     */
    private CompositeDisposable mComDisposable = new CompositeDisposable();

    public SettingsPresenter() {
    }

    /**
     * 推送设置
     */
    public void pushSetting(Activity activity) {
        SettingUtils.openPushSettings(activity);
    }

    /**
     * 意见反馈
     */
    public void feedback(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            if (!(context instanceof Activity)) {
                /*非activity context 中使用startActivity,
                 *必须先setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)，否则无效
                 **/
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);
        } catch (android.content.ActivityNotFoundException mActivityNotFound) {
            ToastUtils.show(context, "尚未安装任何应用市场");
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache(final Context context) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Clearing runs before measuring, so the emitted size is whatever remains
                // afterwards, such as entries whose paths end in mmkv, which FileUtil neither
                // deletes nor counts.
                CacheUtil.clearAppCache(context);
                String size = CacheUtil.getFormattedCacheSize(context);
                emitter.onNext(size);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, before any work on
                        // the IO thread starts, so the progress dialog appears first.
                        mComDisposable.add(d);
                        v.showProgressDialog("正在清空，请稍候...");
                    }

                    @Override
                    public void onNext(String size) {
                        // The dialog is dismissed here because onComplete, which follows onNext,
                        // does nothing.
                        v.disMissProgress();
                        v.showCacheSize(size);
                        ToastUtils.show(context, "缓存清空成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown by CacheUtil on the IO thread ends up here, so the
                        // progress dialog is dismissed on failure too.
                        v.disMissProgress();
                        ToastUtils.show(context, "清空缓存异常，请稍候再试");
                        LogUtils.print("ClearCache", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示缓存
     */
    public void getCacheSize(final Context context) {
        // Walks all cache directories on the calling thread; when called from the main thread, the
        // UI waits until the sizes are summed.
        String size = CacheUtil.getFormattedCacheSize(context);
        v.showCacheSize(size);
    }

    /**
     * 字体设置
     */
    public void fontSetting(Activity context,int requestCode) {
        FontSettingActivity.startForResult(context,requestCode);
    }

    /**
     * 去退出登录
     */
    public void logout() {
        // Casts v to Context, so the view implementation must itself be a Context, such as an
        // Activity, or this throws ClassCastException.
        v.showProgressDialog(((Context) v).getString(R.string.settings_exit_loading), false);
        BaseTask url = SettingsApplication.getApi().logout();
        getHttpData(url, 0);
    }

    /**
     * 关于我们
     */
    public void aboutUs(Activity activity) {
        AboutUsActivity.start(activity);
    }

    @Override
    public void onDestroy() {
        // Disposing after super.onDestroy stops a pending cache clear from calling back into the
        // view.
        super.onDestroy();
        if (mComDisposable != null) {
            mComDisposable.dispose();
        }
    }

}
