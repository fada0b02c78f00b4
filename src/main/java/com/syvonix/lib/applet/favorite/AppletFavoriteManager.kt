/*
 * Keeps an in-memory cache of favorite flags per user and app, and calls a remote service to
 * query, add, remove and list favorites. Each network method first runs guard checks and returns
 * early, calling onError where the method has one. It then serializes the store config with gSon
 * as the first request argument and passes an anonymous callback. The sync, add and remove paths
 * replace the cached FavoriteState for that user and app, which isFavorite reads later.
 * getFavoriteList never touches the cache, and the cache is shared by all callers through the
 * single lazy instance.
 */
package com.syvonix.lib.applet.favorite

import com.syvonix.lib.applet.f.f.b
import com.syvonix.lib.applet.f.f.d
import com.syvonix.lib.applet.f.f.l
import com.syvonix.lib.applet.feature.favorite.model.FavoriteState
import com.syvonix.lib.applet.main.FinAppContext
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.network.api.AppletApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import java.util.Vector

class AppletFavoriteManager private constructor() {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so only one manager is created even if
         * several threads read instance first at the same time.
         */
        private val lazyInstance = lazy { AppletFavoriteManager() }
        val instance by lazyInstance
    }

    /**
     * Each write below removes the entry with the same user and app before adding a new one, so a
     * lookup normally finds the last value written for that pair.
     */
    private val favoriteStates = Vector<FavoriteState>()

    /**
     * A null id returns null without scanning. Otherwise find does a linear scan and returns the
     * first entry that matches both ids.
     */
    private fun searchState(userId: String?, appId: String?) = if (userId == null || appId == null) {
        null
    } else {
        favoriteStates.find { it.userId == userId && it.appId == appId }
    }

    /**
     * Returns silently on every guard and has no callback. Its result can only be seen later
     * through isFavorite.
     */
    fun syncFavoriteState(context: FinAppContext) {

        val finAppInfo = context.finAppInfo

        // 离线小程序不进行是否收藏的查询
        if (finAppInfo.finStoreConfig.isOffline) {
            return
        }

        // Only applets whose appType is exactly "release" are queried. Any other value skips the
        // request.
        if (finAppInfo.appType != "release") {
            return
        }

        // When the host hides the favorite menu, no query is made, so isFavorite stays null for
        // this applet unless add or remove runs.
        if (context.finAppConfig.uiConfig.isHideFavoriteMenu) {
            return
        }

        // orEmpty turns a null id into an empty string, so the single isEmpty check rejects both
        // null and empty ids.
        val userId = context.finAppConfig.userId.orEmpty()
        val appId = context.appId.orEmpty()
        if (userId.isEmpty() || appId.isEmpty()) {
            return
        }

        // The whole store config object, not a plain URL string, is serialized to JSON and sent as
        // the first argument.
        val baseUrl = finAppInfo.finStoreConfig
        AppletApiServiceProvider.getService().getFavoriteState(
            gSon.toJson(baseUrl),
            appId,
            userId
        ).a(object : d<ApiResponse<AppletFavoriteStateResp>> {
            override fun onFailure(
                call: b<ApiResponse<AppletFavoriteStateResp>>,
                t: Throwable
            ) {
                // On failure the cache is not changed, so isFavorite keeps returning the earlier
                // value, or null.
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                t.localizedMessage
            }

            override fun onResponse(
                call: b<ApiResponse<AppletFavoriteStateResp>>,
                response: l<ApiResponse<AppletFavoriteStateResp>>
            ) {
                if (response.d()) {
                    val resp = (response.a() as ApiResponse<AppletFavoriteStateResp>).data
                    // If the response has no data, the cached state stays as it was.
                    resp?.let {
                        val favoriteState =
                            FavoriteState(
                                userId = userId,
                                appId = appId,
                                favorite = resp.isFavorite
                            )
                        // 替换已缓存的收藏状态
                        searchState(userId, appId)?.let { old -> favoriteStates.remove(old) }
                        // For example, if ("u1","a1",false) is cached and the server reports true,
                        // the old entry is removed and ("u1","a1",true) is added.
                        favoriteStates.add(favoriteState)
                    }
                } else {
                    // The message falls back to bodyError when errorMsg is blank. Beyond logging,
                    // this branch does not change the cache.
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    val throwable = Throwable(error.errorMsg.ifBlank { error.bodyError })
                    throwable.localizedMessage
                }
            }
        })
    }

    /**
     * Uses the same guards as syncFavoriteState except the hidden-menu check. Each guard calls
     * onError once before it returns.
     */
    fun addFavorite(context: FinAppContext, onSuccess: () -> Unit, onError: () -> Unit) {

        if (context.finAppInfo.finStoreConfig.isOffline) {
            onError()
            return
        }

        if (context.finAppInfo.appType != "release") {
            onError()
            return
        }

        val userId = context.finAppConfig.userId.orEmpty()
        val appId = context.appId.orEmpty()

        if (userId.isEmpty() || appId.isEmpty()) {
            onError()
            return
        }

        val baseUrl = context.finAppInfo.finStoreConfig
        val body = AppletFavoriteStateChangeReq(appId = appId, userId = userId)
        AppletApiServiceProvider.getService().addFavoriteState(
            gSon.toJson(baseUrl),
            body
        ).a(object : d<ApiResponse<AppletFavoriteStateChangeResp>> {
            override fun onFailure(
                call: b<ApiResponse<AppletFavoriteStateChangeResp>>,
                t: Throwable
            ) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                onError()
                t.localizedMessage
            }

            override fun onResponse(
                call: b<ApiResponse<AppletFavoriteStateChangeResp>>,
                response: l<ApiResponse<AppletFavoriteStateChangeResp>>
            ) {
                if (response.d()) {
                    // The response body is cast but never read. The branch taken is what decides
                    // success.
                    response.a() as ApiResponse<AppletFavoriteStateChangeResp>
                    val favoriteState =
                        FavoriteState(
                            userId = userId,
                            appId = appId,
                            favorite = true
                        )
                    // The cache is updated before onSuccess runs, so a callback that calls
                    // isFavorite already sees true.
                    searchState(userId, appId)?.let { favoriteStates.remove(it) }
                    favoriteStates.add(favoriteState)
                    onSuccess()
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    val throwable = Throwable(error.errorMsg.ifBlank { error.bodyError })
                    onError()
                    throwable.localizedMessage
                }
            }
        })
    }

    /**
     * Returns null when either id is null or no entry is cached. This is different from false,
     * which means the service reported the applet as not a favorite.
     */
    fun isFavorite(userId: String?, appId: String?) = searchState(userId, appId)?.favorite

    fun removeFavorite(
        context: FinAppContext,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // A null appId becomes an empty string, which makes removeFavoriteById call onError
        // without any request.
        val appId = context.appId.orEmpty()
        removeFavoriteById(appId, context, onSuccess, onError)
    }

    /**
     * The appId is passed in explicitly, so a caller can remove an applet other than the one in
     * context. The userId still comes from the context.
     */
    fun removeFavoriteById(
        appId: String,
        context: FinAppContext,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        if (context.finAppInfo.finStoreConfig.isOffline) {
            onError()
            return
        }

        if (context.finAppInfo.appType != "release") {
            onError()
            return
        }

        val userId = context.finAppConfig.userId.orEmpty()

        if (userId.isEmpty() || appId.isEmpty()) {
            onError()
            return
        }

        val baseUrl = context.finAppInfo.finStoreConfig
        val body = AppletFavoriteStateChangeReq(appId = appId, userId = userId)
        AppletApiServiceProvider.getService().removeFavoriteState(
            gSon.toJson(baseUrl),
            body
        ).a(object : d<ApiResponse<AppletFavoriteStateChangeResp>> {
            override fun onFailure(
                call: b<ApiResponse<AppletFavoriteStateChangeResp>>,
                t: Throwable
            ) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                onError()
                t.localizedMessage
            }

            override fun onResponse(
                call: b<ApiResponse<AppletFavoriteStateChangeResp>>,
                response: l<ApiResponse<AppletFavoriteStateChangeResp>>
            ) {
                if (response.d()) {
                    response.a() as ApiResponse<AppletFavoriteStateChangeResp>
                    val favoriteState =
                        FavoriteState(
                            userId = userId,
                            appId = appId,
                            favorite = false
                        )
                    // The entry is replaced with false instead of being dropped, so isFavorite
                    // returns false rather than null after a removal.
                    searchState(userId, appId)?.let { favoriteStates.remove(it) }
                    favoriteStates.add(favoriteState)
                    onSuccess()
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    val throwable = Throwable(error.errorMsg.ifBlank { error.bodyError })
                    onError()
                    throwable.localizedMessage
                }
            }
        })
    }

    /**
     * Only the userId is checked here. There are no offline or release guards, and page and
     * pageSize are forwarded as given, including null.
     */
    fun getFavoriteList(
        context: FinAppContext,
        page: Int?,
        pageSize: Int?,
        onSuccess: (FavoriteAppletListResp?) -> Unit,
        onError: () -> Unit
    ) {
        val userId = context.finAppConfig.userId.orEmpty()

        if (userId.isEmpty()) {
            onError()
            return
        }

        val baseUrl = context.finAppInfo.finStoreConfig
        AppletApiServiceProvider.getService().getFavoriteList(
            gSon.toJson(baseUrl),
            userId,
            page,
            pageSize
        ).a(object : d<ApiResponse<FavoriteAppletListResp>> {
            override fun onFailure(call: b<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                t.localizedMessage
                // onError runs after the log line, so the failure is logged before the caller
                // reacts.
                onError()
            }

            override fun onResponse(
                call: b<ApiResponse<FavoriteAppletListResp>>,
                response: l<ApiResponse<FavoriteAppletListResp>>
            ) {
                if (response.d()) {
                    // The data may be null and is passed to onSuccess unchanged. The caller must
                    // handle an empty result.
                    onSuccess((response.a() as ApiResponse<FavoriteAppletListResp>).data)
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    val throwable = Throwable(error.errorMsg.ifBlank { error.bodyError })
                    throwable.localizedMessage
                    // As in the other methods, the error message is built from errorMsg or
                    // bodyError but only onError reaches the caller.
                    onError()
                }
            }
        })
    }

}
