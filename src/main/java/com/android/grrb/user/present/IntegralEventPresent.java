/*
 * Makes two network calls about points: one records a points event, and the other fetches a user's
 * point record. Each call subscribes to the HttpService request on the IO scheduler, delivers
 * results on the Android main thread, and routes every response or error to the RequestCallback's
 * onSuccess or onFail. Neither method returns its subscription, so the caller has no handle to
 * cancel a request in flight. The arguments are passed to HttpService unchanged.
 */
package com.android.grrb.user.present;

import com.android.grrb.network.HttpService;
import com.android.grrb.user.bean.IntegralBean;
import com.android.grrb.user.bean.IntegralEvent;
import com.android.grrb.welcome.callback.RequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralEventPresent {
    /**
     * Reports success only when the server flags success and also awards a positive point count.
     * Any other response goes to onFail with the server's message.
     */
    public void setIntegralEvent(int type,int userId,int thisIntegral,String remarks,String token,RequestCallback<IntegralEvent> integralEventCallBack){
        HttpService.getInstance().setIntegralEvent(type,userId,thisIntegral,remarks,token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        boolean disposed = d.isDisposed();
                    }

                    @Override
                    public void onNext(IntegralEvent integralEvent) {
                        // Example: a response with isSuccess() true and getIntegral() equal to 0
                        // fails this test, so the caller gets onFail with that response's
                        // getMsg().
                        if (integralEvent.isSuccess()&&integralEvent.getIntegral()>0){
                            integralEventCallBack.onSuccess(integralEvent);
                        }else {
                            integralEventCallBack.onFail(integralEvent.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors arrive here instead of onNext. The throwable's
                        // message is forwarded as is and may be null.
                        integralEventCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike setIntegralEvent, this method checks only the success flag, so it passes a successful
     * response through whatever its point values are.
     */
    public void getIntegral(int userId,String token,RequestCallback<IntegralBean> integralEventCallBack){
        HttpService.getInstance().getIntegral(userId,token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        boolean disposed = d.isDisposed();
                    }

                    @Override
                    public void onNext(IntegralBean integralEvent) {
                        // When isSuccess() is false, onFail gets the server's message.
                        if (integralEvent.isSuccess()){
                            integralEventCallBack.onSuccess(integralEvent);
                        }else {
                            integralEventCallBack.onFail(integralEvent.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors before any response end here, with the throwable's message
                        // (possibly null) passed to onFail.
                        integralEventCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
