/*
 * Requests one page of a column's sub-columns on the IO scheduler and reports to a RequestCallback
 * on the main thread.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.ColumnBean;
import com.android.grrb.home.bean.SubColumns;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetSubColumnsPresent {

    public void getSubColumns(int columnId,int pageNum,String key,RequestCallback<SubColumns> callback){
        HttpService.getInstance().getSubColumns(columnId, pageNum, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubColumns>() {
            @Override
            public void onSubscribe(Disposable d) {
                d.isDisposed();
            }

            @Override
            public void onNext(SubColumns subColumns) {
                ColumnBean column = subColumns.getColumn();
                List<AllColumnMessage> itemBeans = subColumns.getList();

                // Success needs both a column object and a non-empty list. A missing column and an
                // empty list both reach onFail with the same message, so a caller cannot tell them
                // apart.
                if (column!=null&&itemBeans!=null&&itemBeans.size()>0){
                    callback.onSuccess(subColumns);
                }else{
                    callback.onFail("没有更多稿件了！！！");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network and parse errors also go to onFail, passing the throwable's message,
                // which may be null.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
