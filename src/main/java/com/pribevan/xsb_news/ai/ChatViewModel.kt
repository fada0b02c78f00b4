/*
 * Backs the smart-assistant chat screen by loading keywords, recommendations and stored history
 * and streaming a chat reply, publishing each result through read-only StateFlows that the screen
 * observes. Network calls pass through fetchData, which turns a callback task into a suspending
 * call, and safeApiCall, which turns any failure into null so callers skip the update. All work
 * runs in one private IO scope that onCleared cancels, and chat messages are saved through
 * AssistantHistoryRepo as they arrive.
 */
package com.pribevan.xsb_news.ai

import androidx.lifecycle.ViewModel
import com.core.network.BaseTask
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.AppManager
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatViewModel : ViewModel() {
    private val chatRepository: ChatRepository

    /**
     * Work runs on the IO dispatcher; the SupervisorJob keeps one failed launch from cancelling
     * the others, and onCleared cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Loading while a reply streams, Idle once it ends, Error with the exception message
     * otherwise; startChat reads it to refuse a second question.
     */
    private val _chatState = MutableStateFlow<ChatState>(ChatState.Idle)
    val chatState: StateFlow<ChatState> = _chatState.asStateFlow()

    //聊天记录
    private val _historyFlow = MutableStateFlow<List<SmartAssistantMessage>>(mutableListOf())
    val historyFlow = _historyFlow.asStateFlow()

    //关键词
    private val _keywordsFlow = MutableStateFlow<List<KeyWordBean>>(mutableListOf())
    val keywordsFlow = _keywordsFlow.asStateFlow()

    //推荐
    private val _recommendFlow = MutableStateFlow<List<AssistantRecommendBean>>(mutableListOf())
    val recommendFlow = _recommendFlow.asStateFlow()

    //人机对话数据
    private val _messageFlow = MutableStateFlow<SmartAssistantMessage?>(null)
    val messageFlow = _messageFlow.asStateFlow()

    //语音转文字数据
    private val _voiceMessageFlow = MutableStateFlow<String>("")
    val voiceMessageFlow = _voiceMessageFlow.asStateFlow()

    //进度条
    private val _progressFlow = MutableStateFlow<ProgressBean>(ProgressBean("", false))
    val progressFlow = _progressFlow.asStateFlow()

    init {
        val chatApiService = ChatApiService(AppManager.getAppManager().currentActivity())
        chatRepository = ChatRepository(chatApiService)
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * Suspends until the task's callback fires: onFail resumes with an exception holding the
     * message, onSuccess resumes with the body, and a null body also resumes with an exception, so
     * callers only ever receive a non-null T.
     */
    private suspend fun <T> fetchData(baseTask: BaseTask<RT<T>>): T {
        return suspendCoroutine { cont ->
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun onFail(msg: String?, code: Int) {
                    cont.resumeWithException(Exception(msg))
                }

                @MvpNetResult(netRequestCode = 0)
                fun onSuccess(response: T?) {
                    response?.let {
                        cont.resume(it)
                    } ?: cont.resumeWithException(Exception())
                }
            }, baseTask, 0)
        }
    }

    /**
     * Any Exception, including those raised by fetchData, becomes null, so callers cannot tell a
     * failed request from a missing body.
     */
    private suspend fun <T> safeApiCall(apiCall: suspend () -> T): T? {
        return try {
            apiCall.invoke()
        } catch (throwable: Exception) {
            null
        }
    }


    fun cleanHistory() {
        scope.launch {
            AssistantHistoryRepo.deleteMessages()
        }
    }

    fun fetchKeywords() {
        scope.launch {
            val data = safeApiCall {
                fetchData(NewsApplication.getApiService().assistantKeywords)
            }
            data?.let {
                // The keyword list is replaced only when the request succeeds; on failure the
                // previous list stays.
                withContext(Dispatchers.Main) {
                    _keywordsFlow.value = it
                }
            }
        }
    }

    /**
     * With refresh true the progress indicator is shown and then hidden on both outcomes,
     * alongside the new list on success or by the check below on failure; without refresh the
     * indicator is never touched.
     */
    fun fetchRecommend(refresh: Boolean = false) {
        scope.launch {
            if (refresh) {
                _progressFlow.emit(ProgressBean("更换中...", true))
            }

            val data = safeApiCall {
                fetchData(NewsApplication.getApiService().assistantRecommends)
            }
            data?.let {
                withContext(Dispatchers.Main) {
                    _recommendFlow.value = it
                    if (refresh) {
                        _progressFlow.emit(ProgressBean("", false))
                    }
                }
            }
            // Covers the failure path: with refresh true and a failed request, data is null, so
            // this hides the indicator shown above.
            if (refresh && data == null) {
                _progressFlow.emit(ProgressBean("", false))
            }
        }
    }

    fun loadHistoryData() {
        scope.launch {
            val list = AssistantHistoryRepo.getMessages()
            // Replaces the whole history list in one assignment rather than appending to it.
            _historyFlow.value = list
        }
    }

    fun recognizeVoice(voiceFile: String, duration: Int) {
        scope.launch {
            _progressFlow.emit(ProgressBean("转换中...", true))
            delay(5000L)
            withContext(Dispatchers.Main) {
                _voiceMessageFlow.value = "hahahahahah"
                _progressFlow.emit(ProgressBean("", false))
            }
        }
    }

    fun startChat(question: String) {
        // A question sent while a reply is still streaming is rejected with a toast instead of
        // starting a second stream.
        if (_chatState.value == ChatState.Loading) {
            ToastUtils.show(AppManager.getAppManager().currentActivity(),"消息回复中，请稍后")
            return
        }
        scope.launch {
            try {
                _chatState.value = ChatState.Loading

                //human
                val humanMessage = SmartAssistantMessage(question, 0)
                // The user's message, type 0, is emitted and stored before the request starts, so
                // it appears ahead of the reply.
                _messageFlow.emit(humanMessage)
                AssistantHistoryRepo.addMessage(humanMessage)

                //robot
                val robotMessage = SmartAssistantMessage("", 1)
                // The same robotMessage instance gathers every chunk, so each emission (a copy with
                // the same id, which the screen updates in place) and each stored entry carries the
                // full reply so far. For example, chunks "Hel" then "lo" emit "Hel" and then "Hello".
                chatRepository.getChatResponse(question)
                    .collect { chunk ->
                        withContext(Dispatchers.Main) {
                            robotMessage.content += chunk
                            _messageFlow.emit(robotMessage.copy())
                            AssistantHistoryRepo.addMessage(robotMessage)
                        }
                    }

                // Reached only when the stream completes normally; any exception while storing or
                // collecting skips it and sets the Error state below.
                _chatState.value = ChatState.Idle

            } catch (e: Exception) {
                _chatState.value = ChatState.Error(e.message ?: "Unknown error")
            }
        }
    }
}
