/*
 * Shows one comment above a paged list of its replies. The comment sits in a single-row
 * RecyclerView added as the list header, driven by quoteAdapter, while repliesAdapter backs the
 * list body. load fetches a page for the comment's id and merges it into the comment's own
 * replyPage: a first load replaces it and later pages append to it. Replying first requires login;
 * if login is needed, onActivityResult resumes the reply once it succeeds.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.mvp.widget.TitleView
import com.pribevan.utils.toast
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter

/**
 * Route reply_list: one comment (`intent_reply_data`) of a post (`forumDetail`) above all its replies, paged from
 * `bbs/api/reply/listForComment`; the input at the bottom replies to the comment.
 */
class ForumReplyListActivity : AppCompatActivity() {
    private lateinit var quoteAdapter: ForumCommentAdapter
    private lateinit var repliesAdapter: ForumCommentAdapter
    private lateinit var list: XRecyclerView
    private var comment: ReplyData? = null
    /**
     * The last page loaded successfully. It only advances in the success callback, so a failed
     * load-more retries the same page.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forum_activity_reply_list)
        val forumDetail = intent.getSerializableExtra("forumDetail") as? ForumDetailData
        val showCommentPic = intent.getBooleanExtra("showCommentPic", false)
        comment = intent.getSerializableExtra("intent_reply_data") as? ReplyData
        val titleView = findViewById<TitleView>(R.id.forum_reply_title)
        titleView.imb_left_one.setOnClickListener { finish() }
        titleView.setTitle(getString(R.string.forum_reply_list_title))
        // This adapter is given the comment itself, so the replies it shows belong to that
        // comment.
        repliesAdapter = ForumCommentAdapter(true, showCommentPic, forumDetail, comment)
        repliesAdapter.isReport = intent.getIntExtra("isReport", 0)
        // The comment itself heads the list; a reply written below goes into its replies, which the list then shows.
        quoteAdapter = ForumCommentAdapter(false, showCommentPic, forumDetail) { showReplies() }.setIsListForComment(true)
        quoteAdapter.isReport = repliesAdapter.isReport
        // A missing or mistyped extra leaves the header empty instead of crashing; load and reply
        // then return early because comment is null.
        quoteAdapter.setData(listOfNotNull(comment).toMutableList())
        val quoteView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ForumReplyListActivity)
            adapter = quoteAdapter
        }
        list = findViewById(R.id.forum_reply_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addHeaderView(quoteView)
        list.adapter = repliesAdapter
        // Pull-to-refresh is off, so onFlash stays empty; only load-more fetches further pages.
        list.setFlashEnable(false).setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun onFlash() {}

            override fun loadMore() = load(LoadType.MORE)
        })
        findViewById<TextView>(R.id.forum_reply_input).apply {
            hint = "回复 @${comment?.simpleUser?.nickname ?: ""}"
            setOnClickListener { reply() }
        }
        load(LoadType.LOAD)
    }

    private fun reply() {
        val quote = comment ?: return
        // When login is required, the user is sent to log in and the reply is abandoned here.
        // onActivityResult calls reply again after a successful login.
        if (RequestUtil.checkLoginAndToLogin(this, ForumCommentAdapter.on_forum_replyList_to_login)) return
        // A new reply is merged into the header comment through quoteAdapter, not into
        // repliesAdapter.
        ForumCommentAdapter.doReply(quote.postListQuoteVO, quote.id, "", quote.simpleUser?.nickname,
            repliesAdapter.showCommentPic, this) { quoteAdapter.assembleReplyList(it) }
    }

    private fun showReplies() {
        // Copies the comment's current reply records into a new list, so the adapter does not
        // share the list that load appends to.
        repliesAdapter.setData(ArrayList(comment?.replyPage?.records ?: emptyList()))
    }

    private fun load(type: LoadType) {
        val id = comment?.id ?: return
        // A load-more asks for the page after the last successful one; any other type restarts at
        // page 1.
        val next = if (type == LoadType.MORE) page + 1 else 1
        NetGo.go(NetApiInstance.netApi.getCommentList(next, PAGE_SIZE, id), { data ->
            if (isFinishing) return@go
            page = next
            val records = data?.replyPage?.records ?: mutableListOf()
            // The total from the server overwrites the stored total even on load-more, so the
            // count shown in the header stays current.
            data?.replyPage?.total?.let { total -> comment?.replyPage?.total = total }
            if (type == LoadType.MORE) comment?.replyPage?.records?.addAll(records)
            else comment?.replyPage = data?.replyPage
            // The third argument is whether more replies remain. With 20 per page and a total of
            // 45, page 2 gives 40 < 45, which is true, and page 3 gives 60 < 45, which is false.
            list.notifyComplete(type, records, next * PAGE_SIZE < (data?.replyPage?.total ?: 0))
            // The header comment is redrawn because its replyPage was just changed in place.
            quoteAdapter.notifyDataSetChanged()
        }) { msg, _ ->
            list.stopFlashOrLoad(type, msg)
            msg?.toast()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from this screen's own login request resumes the reply; every
        // other result goes to the replies adapter.
        if (requestCode == ForumCommentAdapter.on_forum_replyList_to_login && resultCode == Activity.RESULT_OK
            && XSBCoreApplication.getInstance().isLogin) reply()
        else repliesAdapter.onActivityForResult(requestCode, resultCode, data)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
