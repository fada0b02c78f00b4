/*
 * Fetches the current user's topic lists, one page per request: the discussions they posted and
 * the topics they follow. Each parsed bean is passed to the matching view. The three constructors
 * decide which of the two views exist, and a request whose view is null finishes without
 * reporting. Both requests go through simpleGetRequestRefer and store their Call, so detachView
 * can clear the views and cancel whatever is still running.
 */
package com.calnovex.cms.topicPlus.presenter;

import android.content.Context;

import com.grrb.news.R;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.view.MyTopicDiscussView;
import com.calnovex.cms.topicPlus.view.MyTopicFollowView;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import retrofit2.Call;

@SuppressWarnings("ALL")
public class MyTopicPresenterIml implements Presenter {
    
    /**
     * Used only to read R.string.sid when the two URLs are built.
     */
    private Context mContext;
    private Call myTopicDiscussCall;
    private Call myTopicFollowCall;
    private MyTopicFollowView myTopicFollowView;
    private MyTopicDiscussView myTopicDiscussView;

    public MyTopicPresenterIml(Context mContext, MyTopicDiscussView myTopicDiscussView,
                               MyTopicFollowView myTopicFollowView) {
        this.mContext = mContext;
        this.myTopicDiscussView = myTopicDiscussView;
        this.myTopicFollowView = myTopicFollowView;
    }

    public MyTopicPresenterIml(Context mContext, MyTopicDiscussView myTopicDiscussView) {
        this.mContext = mContext;
        this.myTopicDiscussView = myTopicDiscussView;
    }

    public MyTopicPresenterIml(Context mContext, MyTopicFollowView myTopicFollowView) {
        this.mContext = mContext;
        this.myTopicFollowView = myTopicFollowView;
    }

    private String getTopicDiscussListUrl(String uid, String pageNum) {
        String url = null;
        try {
            url = "http://203.0.113.10/api/".replace("api/", "") +
                    "topicApi/getMyDiscussList?" +
                    mContext.getString(R.string.sid) + "" +
                    "&uid=" + uid +
                    "&pageNum=" + pageNum;
        } catch (Exception e) {

        }
        return url;
    }
    /**
     * Same layout as the discussion URL but against getMyFollowList, for example
     * ...getMyFollowList?<sid value>&uid=5&pageNum=2.
     */
    private String getTopicFollowListUrl(String uid, String pageNum) {
        String url = null;
        try {
            url = "http://203.0.113.10/api/".replace("api/", "") +
                    "topicApi/getMyFollowList?" +
                    mContext.getString(R.string.sid) + "" +
                    "&uid=" + uid +
                    "&pageNum=" + pageNum;
        } catch (Exception e) {
        }
        return url;
    }

    public void getTopicFollowListData(String uid, String pageNum) {
        // Each call replaces the stored handle, so detachView can cancel only the most recent
        // follow request.
        myTopicFollowCall = BaseService.getInstance().simpleGetRequestRefer(getTopicFollowListUrl(uid, pageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (myTopicFollowView == null) {
                    return;
                }
                // A blank reply is dropped without a callback, while a failure passes null so the
                // view can tell that loading ended.
                if (!StringUtils.isBlank(result)) {
                    TopicListBean topicListBean = TopicListBean.objectFromData(result);
                    myTopicFollowView.getTopicFollow(topicListBean);
                }
            }

            @Override
            public void onFail(String result) {
                if (myTopicFollowView == null) {
                    return;
                }
                myTopicFollowView.getTopicFollow(null);
            }
        });
    }

    public void getTopicDiscussListData(String uid, String pageNum) {
        // Mirrors the follow request: the handle is kept for detachView, and the reply is parsed
        // as TopicDetailDiscussListResponse.
        myTopicDiscussCall = BaseService.getInstance().simpleGetRequestRefer(getTopicDiscussListUrl(uid, pageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (myTopicDiscussView == null) {
                    return;
                }
                if (!StringUtils.isBlank(result)) {
                    TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                    myTopicDiscussView.getTopicDiscussList(topicDetailDiscussListResponse);
                }
            }

            @Override
            public void onFail(String result) {
                if (myTopicDiscussView == null) {
                    return;
                }
                myTopicDiscussView.getTopicDiscussList(null);
            }
        });
    }

    @Override
    public void initialized() {
    }

    /**
     * With the views nulled first, any callback that still arrives returns early, and the stored
     * calls are then cancelled.
     */
    public void detachView() {
        if (myTopicDiscussView != null) {
            myTopicDiscussView = null;
        }
        if (myTopicFollowView != null) {
            myTopicFollowView = null;
        }
        if (myTopicDiscussCall != null) {
            myTopicDiscussCall.cancel();
        }
        if (myTopicFollowCall != null) {
            myTopicFollowCall.cancel();
        }
    }
}
