/*
 * Fetches two comment lists over HTTP for a CommentView: a hot list and a normal, paged list. Each
 * fetch sends a GET to the given URL through the shared BaseService and parses the reply string
 * into a NewsComment. It then hands that object's list to the view. The Retrofit Calls are kept in
 * fields so that detachView can cancel both requests and drop the view. The callbacks that touch
 * the view check it for null, so results that arrive after detach are ignored. The normal list
 * also tells the view whether more pages exist and which comment id to continue from.
 */
package com.calnovex.cms.comment.presenter;

import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import retrofit2.Call;

public class CommentPresenterIml implements Presenter {

    private String TAG = CommentPresenterIml.class.getSimpleName();
    private CommentView commentView;
    /**
     * Handles of the latest request of each kind, replaced on every new fetch, so detachView can
     * cancel only the most recent hot and normal requests.
     */
    private Call callHot,callNomal;

    public CommentPresenterIml(CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void initialized() {
    }

    /**
     * apicontent is the full request URL handed to simpleGetRequest. On start the loading
     * indicator is shown. If parsing throws inside onSuccess, the exception is caught and the view
     * gets no data callback.
     */
    public void getHotComments(String apicontent){
        callHot = BaseService.getInstance().simpleGetRequest(apicontent, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (commentView != null)
                    commentView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (commentView != null) {
                    try {
                    NewsComment newsComment = NewsComment.objectFromData(result);
                    if(newsComment!=null){
                        commentView.getHotCommentsData(newsComment.getList());
                    }
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (commentView != null){
                    commentView.showError(result);
                    commentView.hideLoading();
                }
            }
        });
    }

    /**
     * Unlike the hot request, onStart shows no loading here. A success that reaches the view with
     * a parsed result, or with a null result, ends in hideLoading.
     */
    public void getNomalComments(String apicontent){
        Loger.e("AAAAA: ",apicontent);
        callNomal = BaseService.getInstance().simpleGetRequest(apicontent, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (commentView != null) {
                NewsComment newsComment = NewsComment.objectFromData(result);
                if (newsComment == null) {
                    commentView.hideLoading();
                    return;
                }
                commentView.getNomalCommentsData(newsComment.getList());
                // More pages are reported only when over 10 comments arrived. For example, 11
                // items whose last has commentID 5302 give setHasMoretData(true, "5302"). Ten or
                // fewer items, or a null or empty list, give (false, "0").
                if (newsComment.getList()!=null&&newsComment.getList().size()>0){
                   int num=newsComment.getList().size();
                    if (num > 0 && num > 10) {
                        // The id of the last item in the list becomes the cursor string for
                        // requesting the next page.
                        int lastFileId = newsComment.getList().get(newsComment.getList().size() - 1).getCommentID();
                        commentView.setHasMoretData(true, lastFileId+"");
                    } else {
                        commentView.setHasMoretData(false, "0");
                    }
                }else {
                    commentView.setHasMoretData(false, "0");
                }
                    commentView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                if (commentView != null){
                    commentView.showError(result);
                    commentView.hideLoading();
                }
            }
        });
    }

    /**
     * Nulls the view first so that late callbacks are dropped, then cancels both requests. It
     * works before any fetch has run, because each Call is null-checked.
     */
    public void detachView() {
        if (commentView != null) {
            commentView = null;
        }

        if (callHot != null) {
            callHot.cancel();
        }
        if(callNomal!=null){
            callNomal.cancel();
        }
    }
}
