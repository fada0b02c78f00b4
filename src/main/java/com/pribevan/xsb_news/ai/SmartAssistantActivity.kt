/*
 * Runs a chat assistant screen, linking a chat list, a horizontal keyword strip, a recommendation
 * card and an input view to a ChatViewModel. initView sets up listeners and lists, starts
 * collecting the view model's flows, and only then asks for history, recommendations and keywords,
 * so the collectors are already running when those loads begin. History replaces the chat list,
 * each single message is appended, and both then scroll to the last item. Taps outside the input
 * hide the keyboard, and a fully granted permission request opens voice input.
 */
package com.pribevan.xsb_news.ai

import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.xsb_news.ItemDecoration.SpaceDecoration
import com.pribevan.xsb_news.databinding.ActivitySmartAssistantBinding
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import kotlinx.coroutines.launch

class SmartAssistantActivity :
    BaseVBActivity<ActivitySmartAssistantBinding>() {
    private val chatViewModel: ChatViewModel by viewModels()

    private val chatAdapter: ChatAdapter by lazy { ChatAdapter() }

    /**
     * Tapping a keyword sends it straight to startChat; the lazy delegate builds the adapter on
     * first use, in setupRecycler.
     */
    private val keywordAdapter: KeywordAdapter by lazy {
        KeywordAdapter(onKeyWordClick = {
            chatViewModel.startChat(it)
        })
    }

    companion object {
        const val JUMP_CODE_VOICE = 120000
    }

    override fun initView(mViewBinding: ActivitySmartAssistantBinding) {
        addListener()
        setupRecycler()
        subscribeViewmodel()
        loadData()
    }

    private fun addListener() {
        mViewBinding.ivClose.setOnClickListener { finish() }

        // The toast appears right after cleanHistory is called, without waiting for any result,
        // and the dialog closes on either button.
        mViewBinding.ivClearHistory.setOnClickListener {
            XSBDialog.create(
                this,
                null,
                "\n是否清除全部记录?",
                "取消",
                "确认"
            ).setOnDialogClickListener { dialog, sure ->
                if (sure) {
                    chatViewModel.cleanHistory()
                    ToastUtils.show(this, "操作成功")
                }
                dialog.dismiss()
            }.show()
        }
    }

    private fun loadData() {
        chatViewModel.loadHistoryData()
        chatViewModel.fetchRecommend()
        chatViewModel.fetchKeywords()
    }

    /**
     * Skips an empty list, where itemCount - 1 would be -1; with 5 items it scrolls to position 4,
     * posted so it runs after the data change just made.
     */
    private fun scrollToEnd() {
        if (chatAdapter.itemCount > 0) {
            mViewBinding.rcvChat.post {
                mViewBinding.rcvChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
            }
        }
    }

    private fun setupRecycler() {
        mViewBinding.rcvChat.run {
            layoutManager = LinearLayoutManager(this@SmartAssistantActivity)
            adapter = chatAdapter
            // Gives each chat item a 15dp bottom gap, while the keyword list uses a 10dp right gap
            // for horizontal spacing.
            addItemDecoration(SpaceDecoration(Rect(0, 0, 0, NewsCommonUtils.dp2px(15f))))
            // Scrolling the chat collapses the recommendation card on onScrollDownToTop and
            // expands it on onScrollUp.
            addOnScrollListener(
                AssistScrollerListener(
                    onScrollDownToTop = { mViewBinding.cvRecommend.toggleExpand(false) },
                    onScrollUp = { mViewBinding.cvRecommend.toggleExpand(true) }
                )
            )
        }

        mViewBinding.rcvKeyWords.run {
            layoutManager = LinearLayoutManager(this@SmartAssistantActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceDecoration(Rect(0, 0, NewsCommonUtils.dp2px(10f), 0)))
            adapter = keywordAdapter
        }
    }

    private fun subscribeViewmodel() {
        lifecycleScope.launch {
            chatViewModel.historyFlow.collect {
                chatAdapter.setData(it)
                scrollToEnd()
            }
        }

        lifecycleScope.launch {
            chatViewModel.messageFlow.collect {
                // Null values on messageFlow are ignored, so only real messages are appended.
                it?.let {
                    chatAdapter.addMessage(it)
                    scrollToEnd()
                }
            }
        }

        lifecycleScope.launch {
            chatViewModel.recommendFlow.collect {
                mViewBinding.cvRecommend.setRecommendData(it)
            }
        }

        lifecycleScope.launch {
            chatViewModel.keywordsFlow.collect {
                keywordAdapter.setData(it)
            }
        }

        lifecycleScope.launch {
            chatViewModel.chatState.collect {
            }
        }
        lifecycleScope.launch {
            chatViewModel.progressFlow.collect {
                if (it.show) {
                    showProgressDialog(it.info)
                } else disMissProgress()
            }
        }
    }

    /**
     * Checks only ACTION_DOWN while some view has focus; a press outside the input's on-screen
     * rectangle hides the keyboard and clears focus, and the event always goes on to super so the
     * touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN && currentFocus != null) {
            val currentFocusView = currentFocus
            val tempRect = Rect()
            // The global visible rect is in screen coordinates, which matches rawX and rawY.
            mViewBinding.aivInput.getGlobalVisibleRect(tempRect)
            if (!tempRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                EmojiUtils.hideKeyboard(mViewBinding.aivInput, this)
                mViewBinding.aivInput.clearFocus()
                currentFocusView?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionsUtils sees the result first; opening voice is delayed 100 ms so it runs after
        // this callback returns.
        PermissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        // A null result means no entry was denied; an empty grantResults (cancelled request) does
        // not open voice input.
        val integer = grantResults.firstOrNull { it != PackageManager.PERMISSION_GRANTED }
        if (grantResults.isNotEmpty() && integer == null) {
            mViewBinding.rcvChat.postDelayed({
                mViewBinding.aivInput.openVoice()
            }, 100)
        }
    }
}
