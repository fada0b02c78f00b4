/*
 * Loads the signed-in user's own questions and followed ask-bars page by page through
 * BaseService.simpleGetRequestRefer, and hands each list to its view. Each constructor binds one
 * or both views; a result for a view that was not bound, or that detachView has cleared, is
 * dropped by the null checks. Each URL carries pageNum, uid and a sign made by AES-encrypting
 * post_sid plus uid with the key field. detachView clears both views and cancels the two tracked
 * calls.
 */
package com.calnovex.cms.askbarPlus.presenter;

import android.content.Context;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.bean.MyAskBarFollowsBean;
import com.calnovex.cms.askbarPlus.bean.MyAskBarQuestionBean;
import com.calnovex.cms.askbarPlus.view.MyAskBarFollowsView;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.List;

import retrofit2.Call;

public class MyAskBarPresenterIml implements Presenter {
    /**
     * Latest in-flight Call for each list, kept so detachView can cancel it; a new request
     * overwrites the previous handle.
     */
    private Call myAskBarFollowsCall;
    private Call myAskBarQuestionCall;
    /**
     * Used to read the sid string while building URLs, so it must stay valid while requests are
     * made.
     */
    private Context mContext;
    private MyAskBarQuestionView myAskBarQuestionView;
    private MyAskBarFollowsView myAskBarFollowsView;
    private String key = "YOUR_AES_KEY";

    /**
     * Binds only the question view; a follows result is then dropped because myAskBarFollowsView
     * stays null.
     */
    public MyAskBarPresenterIml(Context context, MyAskBarQuestionView myAskBarQuestionView) {
        this.mContext = context;
        this.myAskBarQuestionView = myAskBarQuestionView;
    }

    /**
     * Binds only the follows view; question results are then dropped.
     */
    public MyAskBarPresenterIml(Context context, MyAskBarFollowsView myAskBarFollowsView) {
        this.mContext = context;
        this.myAskBarFollowsView = myAskBarFollowsView;
    }

    public MyAskBarPresenterIml(Context context, MyAskBarQuestionView myAskBarQuestionView, MyAskBarFollowsView myAskBarFollowsView) {
        this.mContext = context;
        this.myAskBarQuestionView = myAskBarQuestionView;
        this.myAskBarFollowsView = myAskBarFollowsView;
    }

    @Override
    public void initialized() {

    }

    public void getMyAskBarQuestionListData(String pageNum, String uid) {
        myAskBarQuestionCall = BaseService.getInstance().simpleGetRequestRefer(getMyAskBarQuestionListUrl(pageNum, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank body is ignored and the view is not notified.
                if (myAskBarQuestionView != null && !StringUtils.isBlank(result)) {
                    MyAskBarQuestionBean myAskBarFollowsBean = MyAskBarQuestionBean.objectFromData(result);
                    List<MyAskBarQuestionBean.ListEntity> myAskBarFollowsBeanList = myAskBarFollowsBean.getList();
                    // The parsed bean's list is passed on unchanged.
                    myAskBarQuestionView.getMyAskBarQuestionList(myAskBarFollowsBeanList);
                }
            }

            @Override
            public void onFail(String result) {
                if (myAskBarQuestionView != null) {
                    // Failure delivers null, so the view can tell it apart from a real list.
                    myAskBarQuestionView.getMyAskBarQuestionList(null);
                }
            }
        });

    }

    public void getMyAskBarFollowsListData(String pageNum, String uid) {
        myAskBarFollowsCall = BaseService.getInstance().simpleGetRequestRefer(getMyAskBarFollowsListUrl(pageNum, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (myAskBarFollowsView != null && !StringUtils.isBlank(result)) {
                    MyAskBarFollowsBean myAskBarFollowsBean = MyAskBarFollowsBean.objectFromData(result);
                    List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList = myAskBarFollowsBean.getList();
                    myAskBarFollowsView.getMyAskBarFollowsList(myAskBarFollowsBeanList);
                }
            }

            @Override
            public void onFail(String result) {
                // As with questions, failure delivers null and a blank success body is ignored.
                if (myAskBarFollowsView != null) {
                    myAskBarFollowsView.getMyAskBarFollowsList(null);
                }
            }
        });
    }

    private String getMyAskBarQuestionListUrl(String pageNum, String uid) {
        try {
            // The sign covers post_sid plus uid, while the URL carries the sid resource; both take
            // the same uid.
            String content = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid;
            String encrypt = AESCrypt.encrypt(key, content);
            // The path has no host and the sid resource follows '?' raw; pageNum and uid go in
            // unchanged.
            return "getMyAskPlusQuestionList?" + mContext.getString(R.string.sid) + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + encrypt;
        } catch (Exception e) {
        }
        // Reached only when signing throws; the null is then passed on as the request URL.
        return null;
    }

    private String getMyAskBarFollowsListUrl(String pageNum, String uid) {
        try {
            String content = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid;
            String encrypt = AESCrypt.encrypt(key, content);
            return "getMyAskBarPlusFollows?" + mContext.getString(R.string.sid) + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + encrypt;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Both views are cleared before the calls are cancelled, so late callbacks find null views and
     * do nothing.
     */
    public void detachView() {
        if (myAskBarQuestionView != null) {
            myAskBarQuestionView = null;
        }
        if (myAskBarFollowsView != null) {
            myAskBarFollowsView = null;
        }
        if (myAskBarQuestionCall != null) {
            myAskBarQuestionCall.cancel();
        }
        if (myAskBarFollowsCall != null) {
            myAskBarFollowsCall.cancel();
        }
    }
}
