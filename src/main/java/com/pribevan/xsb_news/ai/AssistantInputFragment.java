/*
 * Shows a bottom-anchored dialog that collects a text or voice comment and posts it through the
 * live-comment API. onCreate wires the views: the text box enforces length limits and keeps a
 * shared draft in NewsApplication, the emoji and voice panels take turns with the soft keyboard in
 * one container, and a press-and-hold button drives the recorder view. Text goes out through
 * sendComment, while a finished recording is posted from the recorder's callback. Both paths share
 * commentRequest, the anonymous flag, the progress dialog and commentApiTask, and dismiss cancels
 * any pending call. Results go to onCommentSuccess/onCommentFail unless an outside
 * callBackListener is set.
 */
package com.pribevan.xsb_news.ai;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.core.network.BaseTask;
import com.tormenix.xsb_permissions.PermissionsUtils;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.KeyBoartUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NormalUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.activity.NewsReplyNewsDetailActivity;
import com.pribevan.xsb_news.databinding.NewsLayoutNewsDetailLiveToastVoiceFailToastBinding;
import com.pribevan.xsb_news.databinding.NewsLiveDetailCommentVoiceLayoutBinding;
import com.pribevan.xsb_news.fragment.NewsCommentInputFragment;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 评论弹窗
 */
public class AssistantInputFragment extends AppCompatDialog {

      Function0<Unit> onCloseListener;

    /**
     * The voice flag picks the dialog theme and is remembered, so onCreate skips the delayed
     * keyboard pop-up when the dialog opens in voice mode.
     */
    public AssistantInputFragment(Context context, boolean isOpenVoice) {
        super(context, isOpenVoice ? R.style.dialog_open_voice : R.style.dialog_show_input);
        this.isOpenVoice = isOpenVoice;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

	/**
	 * Text and voice sends share this request object, and each send overwrites content, duration,
	 * anonymous and type on it.
	 */
	NewsDetailLiveCommentRequest commentRequest;
	public int inputType;

	public AssistantInputFragment(Context context) {
		this(context, false);
	}

	public void setOnCloseListener(Function0<Unit> listener) {
		this.onCloseListener = listener;
	}

	/**
	 * 传入实体，对象
	 * @param commentRequest
	 */
	public void setCommentRequest(NewsDetailLiveCommentRequest commentRequest) {
		this.commentRequest = commentRequest;
	}

	/**
	 * 此方法判断触摸事件是否在dialog的区域中
	 *
	 * @param moveEvent 滑动的MotionEvent
	 * @return true or false
	 */
	private Boolean isTouchInDragArea(MotionEvent moveEvent) {
		// Returns true when the touch Y is at or above the window top (zero or negative) or within
		// the drag strip's measured height. Before layout, or without the strip, the height is 0,
		// so only touches at or above the top count. Example: with a 40 px strip, Y 25 gives true
		// and Y 60 gives false.
		int contentHeight = dragView == null ? 0 : dragView.getMeasuredHeight();
		float touchHeight = moveEvent.getY();
		return touchHeight <= 0f ? true : touchHeight <= contentHeight;
	}

	/**
	 * 显示/隐藏底部语音面板
	 */
	private void toggleEmojiPanel() {
		// The voice button's selected state is the mode. Selected means the voice panel is shown
		// and the keyboard hidden; unselected means the container is emptied and the keyboard
		// shown.
		openVoiceImage.setSelected(!openVoiceImage.isSelected());
		if (openVoiceImage.isSelected()) {
			openEmojiImage.setSelected(false);
			EmojiUtils.Companion.hideKeyboard(contentEditText,contentEditText.getContext());
			// The 250 ms delay lets the keyboard hide before the panel is added. The re-check
			// drops the add if the user toggled back during the delay, and clearing the container
			// first keeps the emoji panel and the voice panel from stacking.
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				if (!openVoiceImage.isSelected()) return;
				if (emojiContainer.getChildCount() > 0) emojiContainer.removeAllViews();
				emojiContainer.addView(voicePanel);
			}, 250);
		} else {
			emojiContainer.removeAllViews();
			// 显示键盘
			EmojiUtils.Companion.showKeyboard(contentEditText);
		}
	}

	public void setAnonymousVisible(boolean anonymousFlag) {
		// The flag is stored so that onCreate reapplies it, which means a call made before the
		// dialog is created still takes effect.
		anonymousVisible = anonymousFlag;
		if (!anonymousFlag) {
			Utils.setVisibility(anonymousText, View.GONE);
		} else {
			Utils.setVisibility(anonymousText, View.VISIBLE);
		}
	}

	EditText contentEditText;
	TextView inputCountText;//输入字符计数
	TextView maxCountText;//输入最大值

	/**
	 * These defaults hold only until onCreate replaces both with the R.integer values. The text
	 * watcher reads the fields on each change, so it sees the resource values.
	 */
	int maxInputLength = 1000;
	int minInputLength = 5;
	RoundTextView sendButton;

	public void noop(){

	}

	View voicePanel;

	/**
	 * 更新语音弹层展示的cancel状态
	 *
	 * @param selected
	 */
	public void updateCancelState(boolean selected) {
		// True means the finger is over the cancel icon, so the icon, the start image and its
		// background switch to the cancel look; false restores the normal look.
		voiceBinding.imgCancelSend.setSelected(selected);
		voiceBinding.imgCancelSend.setImageResource(selected ? R.mipmap.news_voice_send_cancel_normal_select : R.mipmap.news_voice_send_cancel_normal);
		voiceBinding.imgStart.setImageResource(selected ? R.drawable.news_detail_live_voice_start_btn_black : R.drawable.news_detail_live_voice_start_btn_white);
		voiceBinding.flStart.setBackgroundResource(selected ? R.drawable.news_detail_live_voice_start_btn_bg_cancel : R.drawable.news_detail_live_voice_start_btn_bg);
	}

	View bottomLayout;

	public void hideBottomLayout() {
		if (bottomLayout != null) {
			bottomLayout.setVisibility(View.GONE);
		}
		if (dragView != null) {
			// The bottom padding is made equal to the top padding once the bottom bar is gone.
			dragView.setPadding(dragView.getPaddingLeft(), dragView.getPaddingTop(), dragView.getPaddingRight(), dragView.getPaddingTop());
		}

	}

	/**
	 * The anonymous label toggles this flag, and each text or voice send copies it into
	 * commentRequest as 1 or 0.
	 */
	boolean anonymous = false;

	public interface OnCallBackListener {
		void onCallback(String html);
	}

	NewsCommentInputFragment.OnCallBackListener callBackListener;


	public interface OnImg_sendClickListener {
		boolean onClick(String html);
	}

	public interface OnStartRecordingListener {

		void onStartRecording();

		void onStopRecording();
	}

	NewsCommentInputFragment.OnImg_sendClickListener imgSendClickListener;
	NewsCommentInputFragment.OnStartRecordingListener startRecordingListener;


	/**
	 * When set, this listener is told the content (text HTML or voice path) before each send, and
	 * it is passed to CreateTaskFactory as the result target in place of this dialog.
	 */
	public void setCallBackListener(NewsCommentInputFragment.OnCallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	/**
	 * When set, the send button asks this listener first and proceeds only if it returns true; a
	 * null listener lets the send go ahead.
	 */
	public void setImgSendClickListener(NewsCommentInputFragment.OnImg_sendClickListener imgSendClickListener) {
		this.imgSendClickListener = imgSendClickListener;
	}

	/**
	 * This listener gets onStartRecording when the record button is pressed and onStopRecording
	 * when it is released or the gesture is cancelled.
	 */
	public void setStartRecordingListener(NewsCommentInputFragment.OnStartRecordingListener startRecordingListener) {
		this.startRecordingListener = startRecordingListener;
	}

	/**
	 * 语音触摸监听
	 */
	public void setupVoiceTouchListener() {

		// Returning true for every event keeps the press, moves and release of one gesture coming
		// to this handler.
		voiceBinding.flStart.setOnTouchListener((v, event) -> {
			int action = event.getAction();
			switch (action) {

				// On press, the handler shows and starts the recorder view, notifies the listener,
				// remembers the touch-down point and shows the cancel icon in its normal state.
				case MotionEvent.ACTION_DOWN:
					Utils.setVisibility(voiceBinding.vVcv, View.VISIBLE);
					voiceBinding.vVcv.start();
					notifyStartRecording();
					v.setSelected(true);
					touchDownX = event.getX();
					touchDownY = event.getY();
					updateCancelState(false);
					Utils.setVisibility(voiceBinding.imgCancelSend, View.VISIBLE);
					voiceBinding.tvVoiceTitle.setText("松开结束并发送");
					voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color._9CA1A7));
					break;
				case MotionEvent.ACTION_MOVE:
					// While dragging, the cancel state follows whether the pointer is inside the
					// cancel icon's bounds, so sliding onto it and off again flips the title and
					// icon each time.
					if (isTouchOnCancelSend(event)) {
						// 手指在删除按钮的位置，显示删除icon
						updateCancelState(true);
						Utils.setVisibility(voiceBinding.imgCancelSend, View.VISIBLE);
						voiceBinding.tvVoiceTitle.setText("松手取消发送");
						voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color.open_and_send_color));
					} else {
						updateCancelState(false);
						Utils.setVisibility(voiceBinding.imgCancelSend, View.VISIBLE);
						voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color._9CA1A7));
						voiceBinding.tvVoiceTitle.setText("松开结束并发送");
					}
					break;
				case MotionEvent.ACTION_UP: //  ACTION_UP:结束
				case MotionEvent.ACTION_CANCEL:
					Utils.setVisibility(voiceBinding.vVcv, View.INVISIBLE);
					v.setSelected(false);
					// The cancel icon's selected flag, last set during a move, tells the recorder
					// whether to discard the recording. It must be read before
					// updateCancelState(false) below clears it.
					voiceBinding.vVcv.stop(voiceBinding.imgCancelSend.isSelected());
					notifyStopRecording();
					voiceBinding.tvVoiceTitle.setText("按住说话");
					voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color._9CA1A7));
					Utils.setVisibility(voiceBinding.imgCancelSend, View.GONE);
					updateCancelState(false);
					break;
			}
			return true;
		});

	}

	/**
	 * 判断点击位置是否是否删除按钮区域、
	 */
	boolean isTouchOnCancelSend(MotionEvent event) {
		return NormalUtils.Companion.isTouchPointInView(voiceBinding.imgCancelSend, event);
	}

	/**
	 * 初始化dialog的param数据
	 *
	 * @param window dialog的window,通过{@link #getWindow() getWindow()}获取
	 */
	public void initWindow(Window window) {
		// The window is anchored to the screen bottom at full width; onStart calls this, so it is
		// reapplied each time the dialog starts.
		if (null != window) {
			// 设置点击外部和按手机返回键可以取消
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.BOTTOM;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
		}
	}


	public void setVoiceMode(boolean voiceMode) {
		this.isOpenVoice = voiceMode;
		// The click runs the same permission check and panel toggle as a user tap. Before onCreate
		// the button is null and only the flag is saved, which still stops the delayed keyboard in
		// onCreate.
		if (voiceMode && openVoiceImage != null) {
			openVoiceImage.performClick();
		}
	}

	Function1<Integer, Unit> onIndexChangeListener;

	public void setOnIndexChangeListener(Function1<Integer, Unit> onIndexChangeListener) {
		this.onIndexChangeListener = onIndexChangeListener;
	}

	View dragView;
	float touchDownX, touchDownY;
	private boolean isOpenVoice;
	NewsLiveDetailCommentVoiceLayoutBinding voiceBinding;
	TextView anonymousText;
	ImageView openEmojiImage, openVoiceImage;
	FrameLayout emojiContainer;
	View emojiPanel;
	boolean anonymousVisible = true;

	/**
	 * 提交中的进度弹窗
	 */
	CustomProgressDialog progressDialog;

	/**
	 * Without a host activity no progress dialog is shown. Otherwise the current dialog is passed
	 * in and the returned one is stored for dismissProgress.
	 */
	public void showProgress(String msg, boolean cancel) {
		Activity activity = getHostActivity();
		if (activity != null) {
			this.progressDialog = ProgressDialogUtils.showProgressDialog(activity, this.progressDialog, msg, cancel);
		}
	}

	public void dismissProgress() {
		ProgressDialogUtils.disProgressDialog(this.progressDialog);
	}

	public Activity getHostActivity() {
		Activity activity = null;
		// A non-null activity comes back only when the context is a wrapper whose direct base
		// context is an AppCompatActivity. Any other context gives null, so showProgress does
		// nothing and the success hand-off to the live activity is skipped.
		if (getContext() instanceof ContextWrapper
				&& (((ContextWrapper) getContext()).getBaseContext()) instanceof AppCompatActivity) {
			activity = (Activity) (((ContextWrapper) getContext()).getBaseContext());
		}
		return activity;
	}


	@Override
	public void dismiss() {
		KeyBoartUtils.hideKeyboard(this);
		// The underlying call of the shared task is cancelled when it has one, and the progress
		// dialog is closed before the dialog itself.
		if (commentApiTask != null && commentApiTask.getApiCall() != null)
			commentApiTask.getApiCall().cancel();

		dismissProgress();
		super.dismiss();
	}

	public void setupEmojiPanel(String jsonData) {
		// An empty jsonData leaves emojiPanel as it was; if no panel was ever built, it stays null
		// and the emoji button is hidden.
		if (!TextUtils.isEmpty(jsonData)) {

			emojiPanel = EmojiUtils.Companion.initEmojiPanel(getContext(), jsonData, (code, pos, emojiView, pid, emotion) -> {

				EmojiUtils.Companion.insertEmojiIntoEdittext(contentEditText,code,pos,emotion);
				return null;
			}, view -> {
				//删除键
				EmojiUtils.Companion.delEmoji(contentEditText);
				return null;
			});
		}
		Utils.setVisibility(openEmojiImage, emojiPanel == null ? View.GONE : View.VISIBLE);
		if (emojiPanel != null) {
			// The panel is screen-wide and 320 dp tall. EmojiUtils wires the emoji button to swap
			// it in and out of the shared container, and its callback deselects the voice button.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()),
					DensityUtil.dip2px(getContext(), 320f));
			emojiPanel.setLayoutParams(params);
			EmojiUtils.Companion.onOpenEmojiImageView(openEmojiImage, contentEditText, emojiPanel, emojiContainer, (empty) -> {
				if (openVoiceImage.isSelected()) {
					openVoiceImage.setSelected(false);
				}
				return null;
			});

			// Tapping the text box closes whichever panel is open and brings the keyboard back.
			contentEditText.setOnClickListener(v -> {
				// 输入框被点击，关闭表情/语音面板
				openEmojiImage.setSelected(false);
				openVoiceImage.setSelected(false);
				emojiContainer.removeAllViews();
				EmojiUtils.Companion.showKeyboard(contentEditText);
			});
		}
	}

	/**
	 * 检验评论字数是否合法
	 *
	 * @param content 内容
	 * @return true 合法，false 不合法
	 */
	public boolean isInputLengthValid(String content) {
		// Null counts as length 0, and only the minimum is checked here; the text watcher enforces
		// the maximum. With minInputLength 5, "abcd" gives false and "abcde" gives true.
		return (content == null ? 0 : content.length()) < minInputLength ? false : true;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_fragment_news_comment_input);

		dragView = findViewById(R.id.v_viewDrag);

		sendButton = findViewById(R.id.img_send);
		if (sendButton != null) {
			sendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Content is the getHtml form of the editable, so the length check and the
					// request use that string, including any markup it adds for emoji.
					final String content = EmojiUtils.Companion.getHtml(contentEditText.getEditableText());
					if (!isInputLengthValid(content)) {
						return;
					}
					// Duration is cleared because the shared request may still hold a voice
					// duration from an earlier send.
					if (imgSendClickListener == null || imgSendClickListener.onClick(content)) {
						if (commentRequest != null) {
							commentRequest.duration = null;
							commentRequest.content = content;
							commentRequest.anonymous = anonymous ? 1 : 0;
						}
						// This progress dialog is closed by onCommentSuccess, onCommentFail or
						// dismiss.
						showProgress("正在提交...", true);
						sendComment(commentRequest, content, 1); // 文字评论

					}
				}
			});
		}
		anonymousText = findViewById(R.id.tv_anonymous);

		if (!anonymousVisible) {
			Utils.setVisibility(anonymousText, View.GONE);
		} else {
			Utils.setVisibility(anonymousText, View.VISIBLE);
		}
		if (anonymousText != null) {
			anonymousText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					anonymous = !anonymous;
					anonymousText.setSelected(anonymous);
				}
			});
		}

		inputCountText = findViewById(R.id.rtv_hasInput_textCount);
		maxCountText = findViewById(R.id.rtv_textCount);
		contentEditText = findViewById(R.id.edt_content);
		ClickTracker.setComment_long_word(contentEditText);
		if (contentEditText != null) {
			contentEditText.addTextChangedListener(new SimpleOnTextWatchListener() {
				@Override
				public void afterTextChanged(Editable s) {
					int length = s.length();
					// Over the limit, the text is cut to maxInputLength, and setText fires this
					// watcher again, which then takes the else branch. Example with a maximum of
					// 1000: pasting up to 1005 characters cuts the text to 1000, and the second
					// pass shows "1000" in the theme colour.
					if (length > maxInputLength) {
						contentEditText.setText(s.toString().substring(0, maxInputLength));
						contentEditText.setSelection(maxInputLength);
					} else {
						String input = s.toString();
						// The send button enables at the minimum length, and the counter turns
						// theme-coloured exactly at the maximum.
						sendButton.setEnabled(isInputLengthValid(input));
						int count = input.length();
						inputCountText.setText(String.valueOf(count));
						Resources resources = getContext().getResources();
						inputCountText.setTextColor(count == maxInputLength ? resources.getColor(R.color.color_normal_theme) : resources.getColor(R.color.color_text_color_support));
					}
					// Every change is saved as the shared draft that onCreate restores, so the
					// text survives closing and reopening the dialog.
					NewsApplication.setInput(contentEditText.getText());
				}
			});
		}
		maxInputLength = getContext().getResources().getInteger(R.integer.maxInputLength);
		minInputLength = getContext().getResources().getInteger(R.integer.minInputLength);
		maxCountText.setText(String.format(Locale.CHINA, "/%d", maxInputLength));
		// 弹出键盘
		NewsReplyNewsDetailActivity.showSoftInputFromWindow(AppManager.getAppManager().currentActivity(), contentEditText);

		// 表情
		emojiContainer = findViewById(R.id.flEmojiContain);
		openEmojiImage = findViewById(R.id.imgOpenEmoji);
		// 语音
		openVoiceImage = findViewById(R.id.imgOpenVoice);

		// The voice panel is inflated once here and kept detached; toggleEmojiPanel adds it to the
		// container when needed.
		voiceBinding = NewsLiveDetailCommentVoiceLayoutBinding.inflate(LayoutInflater.from(getContext()));
		voicePanel = voiceBinding.getRoot();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		voicePanel.setLayoutParams(params);

		setupVoiceTouchListener();


		Editable editable = NewsApplication.getInput();
		if (!TextUtils.isEmpty(editable)) {
			contentEditText.setText(editable);
			contentEditText.setSelection(editable.length());
			sendButton.setEnabled(isInputLengthValid(editable.toString()));
		}
		// The recorder view takes three callbacks: one with no arguments that shows progress, one
		// for a finished recording with its path, text and duration, and one for an error with its
		// code and message.
		voiceBinding.vVcv.setListener(() -> {
			showProgress("正在提交...", true);
			return null;
		}, (path, text, duration) -> {
			// The recording path becomes the content and the type is set to 2 here, because this
			// path does not go through sendComment.
			if (commentRequest != null) {
				commentRequest.duration = duration;
				commentRequest.content = path;
				commentRequest.anonymous = anonymous ? 1 : 0;
				commentRequest.type = 2;
			}
			if (callBackListener != null) {
				callBackListener.onCallback(path);
			}
			// 没有外部回调时由本弹窗处理语音评论的提交结果
			Object callBack = callBackListener;
			// Without an outside listener, a local NetCallBack handles the result. On failure it
			// shows the message inside the recorder view and leaves the dialog open; on success it
			// goes through onCommentSuccess.
			if (callBack == null) {
				callBack = new NetCallBack() {
					@MvpNetResult(isSuccess = false)
					public void fail(String msg, int code) {
						NewsLayoutNewsDetailLiveToastVoiceFailToastBinding failToastBinding = NewsLayoutNewsDetailLiveToastVoiceFailToastBinding.inflate(LayoutInflater.from(AssistantInputFragment.this.getContext()));
						failToastBinding.tvFail.setText(msg);
						voiceBinding.vVcv.showMiddleToast(failToastBinding);
						dismissProgress();
					}

					@MvpNetResult
					public void success(BaseResponse response) {
						onCommentSuccess(response);
					}
				};
			}
			// A task is built only when none exists, so a task set through setCommentApiTask or
			// left by an earlier send is reused as it is.
			if (commentApiTask == null)
				commentApiTask = NewsApplication.getApiService().sendLiveComment(commentRequest);
			CreateTaskFactory.createTask(callBack, commentApiTask, 0);
			return null;
		}, (code, msg, duration) -> {
			//可自定义个错误显示样式
			NewsLayoutNewsDetailLiveToastVoiceFailToastBinding newsLayoutNewsDetailLiveToastVoiceFailToastBinding = NewsLayoutNewsDetailLiveToastVoiceFailToastBinding.inflate(LayoutInflater.from(getContext()));
			newsLayoutNewsDetailLiveToastVoiceFailToastBinding.tvFail.setText(msg);
			voiceBinding.vVcv.showMiddleToast(newsLayoutNewsDetailLiveToastVoiceFailToastBinding);
			dismissProgress();
			return null;
		});

		if (openVoiceImage != null) {
			openVoiceImage.setOnClickListener(v -> {
				Activity activity = AppManager.getAppManager().currentActivity();
				if (null == activity) {
					return;
				}
				// The panel toggles only when checkPermissions returns true. Request code 1020 is
				// the code that onRequestPermissionsResult handles to toggle the panel after a
				// grant.
				if (Utils.checkPermissions(activity, XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain)
						, 1020, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
					toggleEmojiPanel();
				}
			});
		}
		// Cached emoji data from hasEmoji is used first. Only when it is empty is getNetJson
		// called, and setupEmojiPanel then runs from its callback.
		String emoji=EmojiUtils.Companion.hasEmoji(getContext());
		if (!TextUtils.isEmpty(emoji)) {
			setupEmojiPanel(emoji);
		} else {
			Activity activity = getHostActivity();
			EmojiUtils.Companion.getNetJson(activity, result -> {
				setupEmojiPanel(result);
				return null;
			});
		}

		// After 210 ms the keyboard is shown, unless the dialog was opened in voice mode.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!isOpenVoice) {
				LogUtils.log("-----postDelayed------->");
				// 显示键盘
				EmojiUtils.Companion.showKeyboard(contentEditText);
			}
		}, 210);

		bottomLayout = findViewById(R.id.ll_bottom);
	}

	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The result is forwarded to PermissionsUtils. For code 1020, the panel opens only if
		// every permission was granted; an empty grantResults array counts as all granted, because
		// the loop never clears the flag.
		PermissionsUtils.onRequestPermissionsResult(getHostActivity(), requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1020:
				boolean isAllSuccess = true;
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						isAllSuccess = false;
						break;
					}
				}
				if (isAllSuccess) {
					// The keyboard is hidden at 20 ms and the panel toggled at 100 ms, both on the
					// calling thread's looper.
					new Handler().postDelayed(() -> {
						EmojiUtils.Companion.hideKeyboard(contentEditText, getHostActivity());
					}, 20);
					new Handler().postDelayed(() -> {
						toggleEmojiPanel();
					}, 100);
				}
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Window window = getWindow();
		initWindow(window);
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			// Only a release counts here. A release inside the drag strip or above the window
			// dismisses the dialog and is consumed; every other event goes to the default
			// handling.
			case MotionEvent.ACTION_UP:
				if (isTouchInDragArea(ev)) {
					dismiss();
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void notifyStartRecording() {
		if (startRecordingListener != null) {
			startRecordingListener.onStartRecording();
		}
	}

	public void notifyStopRecording() {
		if (startRecordingListener != null) {
			startRecordingListener.onStopRecording();
		}
	}

	/**
	 * @param type  1、发文字评论，2、语音评论
	 */
	public void sendComment(NewsDetailLiveCommentRequest commentRequest, String events, int type) {

        LogUtils.log("-------sendComment---------->"+events);
		// A null request returns before the listener is told or any task is built.
		if (commentRequest == null) return;
		commentRequest.type = type;//type1、文字评论type2、语音评论

		if (callBackListener != null ) {
			callBackListener.onCallback(events);
		}
		// The result target is the outside listener when one is set; otherwise it is this dialog,
		// whose @MvpNetResult methods handle the outcome.
		Object callBack = callBackListener != null ? callBackListener : this;

		// This follows the same reuse rule as the voice path: an existing task is passed to
		// createTask instead of one built from this request.
		if (commentApiTask == null)
			commentApiTask = NewsApplication.getApiService().sendLiveComment(commentRequest);

		CreateTaskFactory.createTask(callBack, commentApiTask, 0);
	}

	/**
	 * Both send paths share this task, and dismiss cancels its call.
	 */
	BaseTask<RT<BaseResponse>> commentApiTask;

	public void setCommentApiTask(BaseTask<RT<BaseResponse>> commentApiTask) {
		this.commentApiTask = commentApiTask;
	}

	@MvpNetResult(isSuccess = false)
	public void onCommentFail(String msg, int code) {
		ToastUtils.showErrorToast(getContext(), msg);
		dismissProgress();
		dismiss();
	}

	@MvpNetResult
	public void onCommentSuccess(BaseResponse response) {
		// On success, the shared draft and the text box are cleared. When the host is
		// NewsDetailLiveActivity, it is notified and its itl_comment view is clicked before the
		// dialog closes.
		NewsApplication.clearInput();
		ToastUtils.showSuccessToast(getContext(), "评论成功");
		// 清空输入框内容
		contentEditText.setText("");
		ClickTracker.setComment_long_word(contentEditText);
		dismissProgress();
		Activity activity = getHostActivity();
		if (activity instanceof NewsDetailLiveActivity) {
			((NewsDetailLiveActivity) activity).senCommentSuccess();
			((NewsDetailLiveActivity) activity).itl_comment.performClick();
		}
		dismiss();
	}
}
