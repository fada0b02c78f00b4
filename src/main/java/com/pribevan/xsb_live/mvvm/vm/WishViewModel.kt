/*
 * Exposes wish detail, wish list, reply list, toast text and comment permission to the UI as
 * LiveData, each backed by a mutable holder that only this class or its module writes. Every
 * loader builds request parameters, runs an ApiService call inside viewModelScope and posts the
 * result with postValue, so observers receive it asynchronously. List loaders go through
 * safeListApiCall, which turns failures into an error wrapper instead of throwing. They then
 * adjust that wrapper: an error view is kept only for a first page, and hasMore is set when a page
 * holds at least 20 items.
 */
package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.xsb_live.mvvm.model.bean.WishBean
import com.pribevan.xsb_live.mvvm.model.bean.WishListWrapper
import com.pribevan.xsb_live.mvvm.model.exceptions.NetException
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.WishListRequest
import com.pribevan.xsb_live.mvvm.netCall
import com.pribevan.xsb_live.mvvm.safeApiCall
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WishViewModel : ViewModel() {
    private val _wishDetailLiveData = MutableLiveData<WishBean>()
    val wishDetailLiveData: LiveData<WishBean> = _wishDetailLiveData
    internal val _wishListLiveData = MutableLiveData<WishListWrapper>()
    val wishListLiveData: LiveData<WishListWrapper> = _wishListLiveData
    internal val _subWishListLiveData = MutableLiveData<WishListWrapper>()
    val subWishListLiveData: LiveData<WishListWrapper> = _subWishListLiveData
    internal val _toastLiveData = MutableLiveData<String>()
    val toastLiveData: LiveData<String> = _toastLiveData
    /**
     * Starts as true, so commenting is allowed until updateCanComment posts a different value.
     */
    private val _canCommentLiseData = MutableLiveData<Boolean>(true)
    val canCommentLiveData: LiveData<Boolean> = _canCommentLiseData

    /**
     * A non-null list becomes a success wrapper whose hasMore is left for the caller to set. A
     * null list is thrown as a plain Exception, which lands in the generic branch with errorCode
     * -1. Both error wrappers set hasMore to false, which stops further paging.
     */
    internal suspend fun safeListApiCall(apiCall: suspend () -> List<WishBean>?): WishListWrapper {
        return try {
            apiCall()?.let {
                val wrapper = WishListWrapper()
                wrapper.newData = it.toMutableList()
                wrapper.showError = false
                wrapper
            } ?: throw Exception()
        } catch (e: NetException) {
            // Caught ahead of the generic branch so the NetException's own code and message reach
            // the UI.
            WishListWrapper().apply {
                showError = true
                errorCode = e.errorCode
                errorMsg = e.errorMsg
                hasMore = false
            }
        } catch (e: Exception) {
            WishListWrapper().apply {
                showError = true
                errorCode = -1
                errorMsg = "网络异常"
                hasMore = false
            }
        }
    }

    /**
     * Calls block with true only when the status is 1. Status 0 or 2 also posts a toast; any other
     * value posts nothing. For example, a status of 2 calls block(commentId, false) and then posts
     * the deleted-content message.
     */
    fun checkWishStatus(liveId: Long, commentId: Long, block: (Long, Boolean) -> Unit) {
        viewModelScope.launch {
            // Awaiting right after async makes this run sequentially inside the launched
            // coroutine.
            val v = async { safeApiCall { ApiService.api.getCommentStatus(liveId, commentId).netCall() } }.await()
            block(commentId, v == 1)
            val msg = when (v) {
                0 -> "内容不存在"
                2 -> "该内容已被删除"
                else -> ""
            }
            if (msg.isNotEmpty()) _toastLiveData.postValue(msg)
        }
    }


    fun getSubWishList(parentId: Long, lastId: Long?, liveId: Long, loadType: LoadType) {
        val params = mutableMapOf<String, Any>()
        params["parentId"] = parentId
        params["liveId"] = liveId
        lastId?.let { params["lastId"] = it }
        viewModelScope.launch {
            val wrapper = async {
                safeListApiCall {
                    ApiService.api.getSubWishList(params).netCall()
                }
            }.await()
            wrapper.loadType = loadType
            // With lastId set, a failure keeps its error message but clears showError, so a failed
            // load-more does not replace the visible list. On success, 20 items set hasMore to
            // true and 19 set it to false.
            if (wrapper.showError) {
                wrapper.showError = lastId == null
            } else wrapper.hasMore = wrapper.newData.size >= 20
            _subWishListLiveData.postValue(wrapper)
        }
    }


    fun getWishDetail(commentId: Long, liveId: Long) {
        val params = mutableMapOf<String, Any>()
        params["id"] = commentId
        params["liveId"] = liveId

        viewModelScope.launch {
            val wish = async {
                safeApiCall {
                    ApiService.api.getWishDetail(params).netCall()
                }
            }.await()
            // Whatever safeApiCall returns is posted unchanged.
            _wishDetailLiveData.postValue(wish)
        }

    }

    fun getWishList(request: WishListRequest, loadType: LoadType) {
        viewModelScope.launch {
            val wishListWrapper = async {
                safeListApiCall {
                    ApiService.api.getWishList(request.getParams()).netCall()
                }
            }.await()
            // Copied from the request so observers can tell which list type and sort order this
            // page answers.
            wishListWrapper.type = request.type
            wishListWrapper.sortType = request.sortType
            if (wishListWrapper.showError) {
                wishListWrapper.showError = request.lastId == null
            } else wishListWrapper.hasMore = wishListWrapper.newData.size >= 20
            wishListWrapper.loadType = loadType
            _wishListLiveData.postValue(wishListWrapper)
        }
    }

    /**
     * postValue makes this callable from any thread.
     */
    fun updateCanComment(canComment: Boolean) {
        _canCommentLiseData.postValue(canComment)
    }
}
