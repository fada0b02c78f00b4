/*
 * Abstract activity base that, on creation, records the application context, itself and the
 * ReaderApplication, and prepares a semi-transparent mask view. It also offers a setContentView
 * variant that installs a custom title bar layout. Subclasses use the protected fields for tab,
 * scroll and title state.
 */
package com.calnovex.cms.subscription.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

	protected ReaderApplication readApp = null;

	protected Context mContext;

	protected final int per = 4;

    protected LinearLayout layout = null;
    
    protected HorizontalScrollView horizontalview;

	protected ArrayList<HashMap<String, String>> mainColumnData = new ArrayList<HashMap<String, String>>();
	
	protected int itemWidth = 0;
	
	protected int titleCount = 0;
	
	protected int leftLastX =  0;
	
	protected int touchLastX = 0;
    
    private View maskView;

	protected Activity instance;

    protected ImageButton webnav_right;

    protected ImageButton webnav_left;

    protected SharedPreferences readerMsg;

	protected TextView titleNameView;

	protected View titleView;

	protected Button titleRefreshBtn;

	protected View titleBackBtn;

	protected View titleProgressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is stored instead of the activity, so holders of mContext do not
		// tie it to this activity's lifetime.
		mContext = getApplicationContext();
        instance = this;
		if (readApp == null) {
			readApp = (ReaderApplication) getApplication();
		}
		
        // Built once per instance with id view_nightmode_mask and ARGB 0x80000000, which is black
        // at half opacity; nothing here adds it to a layout.
        if (maskView == null) {
            maskView = new View(this);
            maskView.setId(R.id.view_nightmode_mask);
            maskView.setBackgroundColor(0x80000000);
        }
	}

	@SuppressWarnings("deprecation")
	protected void setContentView(int layoutResID, int titleLayoutResID) {
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(layoutResID);
		// 这里注意，必须在setContentView之后，才能getWindow()和set，否则报错
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleLayoutResID);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
