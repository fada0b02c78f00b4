/*
 * Declares network endpoints as annotated methods, with the path given by GET or POST and the
 * response type by the returned BaseTask. Only the unread-count call carries a caching annotation.
 */
package com.pribevan.mvp;

import com.core.network.BaseTask;
import com.pribevan.mvp.bean.HomeFloatViewBaseResponse;
import com.pribevan.mvp.bean.HotWordResponse;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

public interface Api {

   /**
    * 获取未读消息数量
    */
   @GET("chuanbo/unread")
   @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS_WITH_TIME)
   BaseTask<RT<UnReadMessageResponse>> getUnReadMessageCount();

   @GET("hot_word/list")
   BaseTask<RT<HotWordResponse>> getSearchHot();

   /**
    * The request object is the method's only argument, sent with the POST.
    */
   @POST("user_mumber/doTask")
   BaseTask<RT<BaseResponse>> doTask(BaseTaskRequest baseTaskRequest);

   /**
    * Unlike the other calls, this one's response type is not wrapped in RT.
    */
   @GET("buoy/list")
   BaseTask<HomeFloatViewBaseResponse> getHomeFloatViewData();
}
