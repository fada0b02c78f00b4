/*
 * Sends like, subscribe and comment requests for one live session and reports results through
 * LiveData. Each action launches in viewModelScope and awaits netCallFull. A true result posts
 * either the flipped state or a toast text. A NetException posts its errorMsg to the toast stream
 * instead. liveId is shared by all three requests and starts at 0, so set it before calling them.
 */
package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribevan.xsb_live.mvvm.model.bean.LikeResult
import com.pribevan.xsb_live.mvvm.model.bean.SubscribeResult
import com.pribevan.xsb_live.mvvm.model.exceptions.NetException
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.LikeSubscribeRequest
import com.pribevan.xsb_live.mvvm.netCallFull
import kotlinx.coroutines.launch

class LikeSubscribeViewModel:ViewModel() {

    private val _likeLiveData = MutableLiveData<LikeResult>()
    private val _subscribeLiveData = MutableLiveData<SubscribeResult>()
    private val _toastLiveData=MutableLiveData<String>()


    /**
     * 点赞
     * - commentId 被点赞的评论
     * - liked 当前点赞状态
     */
    fun like(commentId: Long,liked:Boolean){
        viewModelScope.launch {
            try{
                // Runs an anonymous extension function through let to fill the request. The
                // qualified this@LikeSubscribeViewModel is needed because the request's own liveId
                // would otherwise shadow the view model's.
                val result = ApiService.api.likeWish(LikeSubscribeRequest().let(fun LikeSubscribeRequest.() :LikeSubscribeRequest{
                    this.liveId = this@LikeSubscribeViewModel.liveId
                    this.commentId =commentId
                    // Sends the current state, not the target: liked=true gives type 0.
                    type = if (liked) 0 else 1
                    return this
                }).getParams()).netCallFull()
                if (result) {
                    // Posts the negated state, e.g. liked=true yields LikeResult(liked=false). A
                    // false result posts nothing.
                    _likeLiveData.postValue(LikeResult(commentId = commentId,liked = !liked))
                }
            }catch (e: NetException){
                // Only NetException is caught here. Other exceptions are not handled in this
                // method.
                _toastLiveData.postValue(e.errorMsg)
            }
        }
    }

    var liveId:Long = 0

    /**
     * 留言
     * - commentId 要回复的评论
     * - content 留言内容
     */
    fun commentWish(commentId: Long,content:String){
        // The map is built before launch, so it uses liveId as it is at call time.
        val params= mapOf("liveId" to liveId, "parentId" to commentId, "text" to content)
        viewModelScope.launch {
            try{
                val result = ApiService.api.commentWish(params).netCallFull()
                if (result) {
                    _toastLiveData.postValue("评论成功")
                }
            }catch (e: NetException){
                _toastLiveData.postValue(e.errorMsg)
            }
        }
    }

    /**
     * 订阅/取消订阅
     * - commentId 要订阅的评论
     * - subscribed 当前订阅状态
     */
    fun subscribe(commentId: Long,subscribed:Boolean,wishName:String){
        viewModelScope.launch {
            try{
                val result = ApiService.api.subscribeWish(LikeSubscribeRequest().let(fun LikeSubscribeRequest.() :LikeSubscribeRequest{
                        this.liveId = this@LikeSubscribeViewModel.liveId
                        this.commentId = commentId
                        // Same encoding as like: subscribed=true sends type 0.
                        type = if (subscribed) 0 else 1
                        return this
                    }).getParams()).netCallFull()
                if (result) {
                    _subscribeLiveData.postValue(SubscribeResult(commentId = commentId,subscribed = !subscribed))
                    // The \r\n splits the success toast across two lines.
                    val txt1 = "您已订阅该${wishName}，\r\n当${wishName}状态发生更新时您将收到系统提醒"
                    val txt2 = "您已取消订阅该${wishName}"
                    // Picks the text by the prior state: subscribed=true means it was just
                    // cancelled, so txt2 is shown.
                    _toastLiveData.postValue(if (subscribed) txt2 else txt1)
                }
            }catch (e: NetException){
                _toastLiveData.postValue(e.errorMsg)
            }
        }
    }

    /**
     * The casts expose read-only LiveData, so only this class posts values.
     */
    val likeLiveData = _likeLiveData as LiveData<LikeResult>
    val subscribeLiveData = _subscribeLiveData as LiveData<SubscribeResult>

    val toastLiveData=_toastLiveData as LiveData<String>
}
