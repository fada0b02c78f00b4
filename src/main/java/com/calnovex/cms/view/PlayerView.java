/*
 * Shows a text-to-speech player bar as a floating overlay window and routes its buttons to a
 * PlayerViewClickListener. showPopupWindow inflates the bar through setUpView and adds it with
 * WindowManager; setBean then shows the item's title, splits its content into chunks of at most
 * 2048 characters and passes them to TTSUtils to speak. The current bean, chunk list, chunk index,
 * shown flag and play/pause flag are static, so every PlayerView instance shares them. setBean and
 * playOver use views that setUpView assigns, so showPopupWindow must first run on the same
 * instance.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.VoiceBean;
import com.calnovex.cms.util.TTSUtils;

import java.util.ArrayList;

public class PlayerView {
	private static final String LOG_TAG = "WindowUtils";
	public static VoiceBean voiceBean;
	public static ArrayList<String> voiceList=new ArrayList<>();
	/**
	 * Starts at -1 and returns to -1 in playOver; it is passed to TTSUtils.speak and to the
	 * listener's playVoice.
	 */
	public static int voice_index=-1;



	/**
	 * 用来加载播放器的View
	 */
	private static View mView = null;
	/**
	 * 用来控制加载播放器的viewManager
	 */
	private static WindowManager mWindowManager = null;
	/**
	 * 加载播放器的View的Context
	 */
	private static Context mContext = null;
	/**
	 * 定义窗口是否显示在屏幕上
	 */
	public static  Boolean isShown = false;

	private TextView mTextContent;
	private ImageView mPersonVoice;
	private ImageView mPlayPuse;
	/**
	 * 用来获取加载View的context
	 */
	private Context context;
	private PlayerViewClickListener listener;
	/**
	 * True while the pause icon is shown (playing); the play/pause button flips it, and playOver
	 * sets it false.
	 */
	private static boolean  isFoucse=true;
	public static boolean  NEXT_LIST_VOICE=false;
	public  boolean  PLAY_OVER=false;

	public PlayerView(Context context,PlayerViewClickListener listener) {
		super();

		this.context = context;
		this.listener=listener;
	}

	/**
	 * 显示窗口
	 */
	public void showPopupWindow() {
		// The application context supplies the WindowManager, while the view itself is inflated
		// with the caller's context.
		mContext = context.getApplicationContext();
		// Because isShown is static, a second call adds no second bar, even from another instance.
		if(!isShown){
			isShown = true;
			mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			mView = setUpView(context);

			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
			// TYPE_SYSTEM_ALERT.
			if (Build.VERSION.SDK_INT >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }else{
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

			// Touches outside the bar pass to the windows beneath, and the bar does not take key
			// focus.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			params.format = PixelFormat.TRANSLUCENT;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.TOP;
			params.x = 0;
			// With gravity TOP, the offset puts the bar near the bottom: a 1920-pixel-tall screen
			// gives y = 1574.
			params.y = (int) (context.getResources().getDisplayMetrics().heightPixels*0.82);
			mWindowManager.addView(mView, params);
		}



	}

	/**
	 * 隐藏窗口
	 */
	public void hidePopupWindow() {
		// Both checks keep a repeated call, such as close followed by back, from removing the view
		// twice.
		if (isShown && (null != mView)) {
			mWindowManager.removeView(mView);
			isShown = false;
		}
	}


	/**
	 * 隐藏窗口
	 */
	public void setGone() {
		if(null != mView) {
			mView.setVisibility(View.GONE);
		}
	}
	/**
	 * 延时显示窗口
	 */
	public void setVisible() {
		if(null != mView) {
			// The view reappears 600 ms after this call rather than at once.
			mView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mView.setVisibility(View.VISIBLE);
				}
			}, 600);
		}
	}
	/**
	 * 初始化popupWindow的Views
	 */
	private View setUpView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.window_player, null);
		ImageView mClose = view.findViewById(R.id.close);
		mTextContent = view.findViewById(R.id.text_content);
		ImageView  mTimer= view.findViewById(R.id.timer);
		ImageView  mNext= view.findViewById(R.id.next);
		mPlayPuse= view.findViewById(R.id.play_pause);
		mPersonVoice= view.findViewById(R.id.personvoice);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
                hidePopupWindow();
            }
        });

		mTimer.setOnClickListener(v->listener.showTimer());
        mNext.setOnClickListener(v->{
            if (voiceBean!=null)
            listener.nextVoice(voiceBean);
        });
		// Pausing sets the play icon and clears NEXT_LIST_VOICE; resuming hands the current bean
		// and chunk index back to the listener.
		mPlayPuse.setOnClickListener(v->{
			if (isFoucse){
				mPlayPuse.setImageResource(R.drawable.voice_play_1);
				isFoucse=false;
				listener.pauseVoice();
				NEXT_LIST_VOICE=false;
			}else {
				mPlayPuse.setImageResource(R.drawable.voice_pause_1);
				isFoucse=true;
				listener.playVoice(voiceBean,voice_index);
			}

		});
		mPersonVoice.setOnClickListener(v->{
			listener.selectPersonVoice(voiceBean);
		});
		view.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					hidePopupWindow();
					return true;
				default:
					return false;
				}
			}
		});
		return view;

	}
	public  void setBean(VoiceBean voiceBean){
		PlayerView.voiceBean=voiceBean;
		// mTextContent is assigned only in setUpView, so this needs showPopupWindow to have run
		// first.
		mTextContent.setText(voiceBean.getTitle());

        Log.e("123","voiceBean-----------------"+voiceBean.getContent());

		voiceList=getSplitList(voiceBean);
        Log.e("123","splitList-----------------"+voiceList.size());
        for(int i=0;i<voiceList.size();i++){
            Log.e("123","-----------------"+voiceList.get(i));
        }

		// Speaks the chunk list starting from voice_index, with the voice chosen in
		// ReaderApplication.
		TTSUtils.getInstance().speak(voiceList,voiceBean.getContent(), ReaderApplication.getInstace().voicePersonValue,voice_index);
	}
	public void setOnPlayerViewClickListener(PlayerViewClickListener listener){
		this.listener=listener;
	}
	/**
	 * Returns the bar to the stopped state, so the next play tap calls playVoice with index -1.
	 */
	public void playOver(){
        Log.e("123","playOver----------------");
		mPlayPuse.setImageResource(R.drawable.voice_play_1);
		isFoucse=false;
		PLAY_OVER=true;
		voice_index=-1;
		NEXT_LIST_VOICE=false;
	}
	public interface PlayerViewClickListener{
		void close();
		void nextVoice(VoiceBean voiceBean);
		void showTimer();
		void selectPersonVoice(VoiceBean voiceBean);
		void playVoice(VoiceBean voiceBean, int voiceId);
		void pauseVoice();
	
	}

	public static ArrayList<String> getSplitList(VoiceBean voiceBean){
		ArrayList<String> splitList=new ArrayList<>();
		splitString(splitList, voiceBean.getContent());
		return splitList;
	}
	public static void splitString(ArrayList<String> voiceList,String content){
		// Example: 5000 characters whose last "，" within the first 2048 sits at index 1999 give a
		// 2000-character chunk. If the remaining 3000 have no comma in their first 2048, the next
		// chunk is cut at 2048, and the last 952 are added whole, giving three chunks. Empty
		// content adds a single empty string.
		if (content.length()>2048){
			String firstSplitString=content.substring(0,2048);
			// 在最后一个中文逗号处截断，没有逗号时按最大长度截断
			int end=firstSplitString.lastIndexOf("，")+1;
			String endString=firstSplitString.substring(0,end>0?end:2048);
			voiceList.add(endString);
			splitString(voiceList,content.substring(endString.length()));
		}else {
			voiceList.add(content);
		}

	}
}
