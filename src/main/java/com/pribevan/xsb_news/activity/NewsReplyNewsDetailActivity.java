/*
 * Runs a bottom-pinned comment box over an article and posts its text either as a new comment or
 * as an answer to one comment. initView sizes the window, reads the answered comment, caps and
 * counts the typed text, wires the send button and raises the keyboard. send checks the text, sets
 * the sending flag and hands the create call to CreateTaskFactory under CODE_CREATE. The two
 * callbacks annotated with that code clear the flag, and then either return the new comment and
 * close the screen or show a toast.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * The comment input over an article (route R.string.NewsReplyNewsDetailActivity): a box at
 * the bottom of the screen that posts to comment/create. Extras: "id" the article, and
 * {@link #KEY_COMMENT_BEAN} the comment answered, if any. On success the
 * screen returns RESULT_OK with the new comment under the same key.
 */
public class NewsReplyNewsDetailActivity extends BaseActivity<IBasePresenter> {
    /** The extra of the comment answered, and of the new comment in the result. */
    public static final String KEY_COMMENT_BEAN = "key_comment_bean";
    /**
     * Cap on typed characters, enforced in the text watcher and shown as "/500" next to the live
     * count.
     */
    static final int MAX_LENGTH = 500;
    /**
     * Request code that links the create task started in send to the two callbacks annotated with
     * it.
     */
    static final int CODE_CREATE = 1;

    EditText edt_content;
    TextView rtv_hasInput_textCount;
    View img_send;
    /**
     * Null when the intent carries no comment extra, which makes the post a top-level comment.
     * When set, it supplies the hint and the request's parent_id.
     */
    NewsCommentBean replyTo;
    /**
     * True from dispatch until either callback runs, so further taps on send are dropped while a
     * request is in flight.
     */
    boolean sending;

    /** Opens the soft keyboard on the box once it can take focus. */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (activity == null || editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Posted to the view's queue so the keyboard request runs after the focus request made
        // just above has been handled.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public void initView(IBasePresenter presenter) {
        Window window = getWindow();
        // Full width, content height and bottom gravity together turn the window into a strip
        // along the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        replyTo = getIntent().getParcelableExtra(KEY_COMMENT_BEAN);
        edt_content = findViewById(R.id.edt_content);
        rtv_hasInput_textCount = findViewById(R.id.rtv_hasInput_textCount);
        TextView max = findViewById(R.id.rtv_textCount);
        if (max != null) max.setText("/" + MAX_LENGTH);
        img_send = findViewById(R.id.img_send);
        View anonymous = findViewById(R.id.tv_anonymous);
        // These lookups are null-checked, so the layout may omit the anonymous toggle and the
        // bottom bar; edt_content and img_send are used unchecked and must exist.
        if (anonymous != null) anonymous.setVisibility(View.GONE);
        View bottom = findViewById(R.id.ll_bottom);
        if (bottom != null) bottom.setVisibility(View.GONE);
        if (replyTo != null && !TextUtils.isEmpty(replyTo.nick_name)) {
            edt_content.setHint("回复 " + replyTo.nick_name);
        }
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged calls this watcher again. For example, pasting
                // 520 characters into an empty box cuts it to 500, and the second pass finds
                // nothing to cut and shows 500.
                if (s.length() > MAX_LENGTH) s.delete(MAX_LENGTH, s.length());
                if (rtv_hasInput_textCount != null) rtv_hasInput_textCount.setText(String.valueOf(s.length()));
            }
        });
        img_send.setOnClickListener(v -> send());
        showSoftInputFromWindow(this, edt_content);
    }

    void send() {
        // Whitespace is trimmed before both the empty check and the send, so a box of only spaces
        // is rejected even though the counter shows its length.
        String content = edt_content.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(this, "评论内容不能为空");
            return;
        }
        // Checked after the empty test, so an empty box still shows its toast while a request is
        // pending.
        if (sending) return;
        sending = true;
        GetNewsCommentRequest request = new GetNewsCommentRequest(getIntent().getStringExtra("id"), null);
        request.content = content;
        if (replyTo != null) request.parent_id = replyTo.id;
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().createComment(request), CODE_CREATE);
    }

    @MvpNetResult(netRequestCode = CODE_CREATE)
    public void onCommentSuccess(CommentResponse response) {
        sending = false;
        Intent data = new Intent();
        // With no comment in the response the result is still RESULT_OK but carries no extra, so
        // the caller must handle its absence.
        if (response != null && response.comment != null) {
            data.putExtra(KEY_COMMENT_BEAN, response.comment);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @MvpNetResult(netRequestCode = CODE_CREATE, isSuccess = false)
    public void onCommentFail(String msg, int code) {
        // Clearing the flag lets the user send again; the typed text stays in the box.
        sending = false;
        ToastUtils.show(this, TextUtils.isEmpty(msg) ? "评论失败" : msg);
    }
}
