/*
 * Abstract activity base that records the activity and application context, caches the
 * ReaderApplication, and prepares a half-transparent black mask view with a fixed id. Subclasses
 * inherit protected fields for a custom title bar and a horizontal column strip, and can install a
 * custom title layout through the two-argument setContentView.
 */
package com.calnovex.cms.digital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {
	protected Activity instance;
	protected Context mContext;
	protected SharedPreferences readerMsg;
	protected View titleView;
	protected Button titleRefreshBtn;
	protected TextView titleNameView;
	protected View titleBackBtn;
	protected View titleProgressView;
	/**文章中切换到下一篇与上一篇**/
	protected ImageButton webnav_left;
	protected ImageButton webnav_right;
	protected ReaderApplication readApp = null;
	
	protected final int per = 4;

	protected LinearLayout layout = null;
	protected ArrayList<HashMap<String, String>> mainColumnData = new ArrayList<HashMap<String, String>>();
	protected int itemWidth = 0;
	protected int titleCount = 0;
	protected int leftLastX = 0;
	protected int touchLastX = 0;
	protected HorizontalScrollView horizontalview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		instance = this;
		// Only looked up when not already set, so a value assigned earlier is kept.
		if(null == readApp)  readApp = ((ReaderApplication) getApplication());
		maskView = new View(this);
		maskView.setId(R.id.view_nightmode_mask);
		// ARGB colour: alpha 0x80 (128 of 255) over black gives roughly half-opaque dimming.
		maskView.setBackgroundColor(	0x80000000);
	}

	/** 使用自定义标题布局设置页面内容
	 * @param layoutResID
	 * @param titleLayoutResID 标题布局
	 */
	protected void setContentView(int layoutResID, int titleLayoutResID) {
		// The window feature must be requested before any content is set, or Android throws; the
		// title layout can only be applied after the content view exists.
		requestWindowFeature(7);//FEATURE_CUSTOM_TITLE
		setContentView(layoutResID);
		getWindow().setFeatureInt(7, titleLayoutResID);
	}
	private View maskView;
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	
	
	
	
}
