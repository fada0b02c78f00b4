/*
 * Footer shown when a list has no data. Either constructor inflates view_footer and adds it to
 * fill this layout. The setters change the message text and the background color of the inner
 * layout. Because each constructor runs initialize, the setters work right after construction.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grrb.news.R;

public class FooterNoDataView extends LinearLayout {
	private Context mContext;
	private TextView mTextView;
	private LinearLayout mLinearLayout;

	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	/**
	 * One set of params goes on the inflated view and the other to addView; the params passed to
	 * addView replace those set on the view.
	 */
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	public FooterNoDataView(Context context) {
		super(context);
		initialize(context);
	}

	public FooterNoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops the root XML layout params, which is why params are
		// supplied in code.
		View view = inflater.inflate(R.layout.view_footer, null);
		mTextView = view.findViewById(R.id.list_no_data_tv);
		mLinearLayout = view.findViewById(R.id.list_no_data_lay);
		view.setLayoutParams(FFlayoutParams);
		addView(view, mLayoutParams);

	}

	public void setTextView(String str) {
		mTextView.setText(str);
	}

	/**
	 * Takes a color int, not a resource id; for example 0xFFFFFFFF paints the area opaque white.
	 */
	public void setBackColorView(int color) {
		mLinearLayout.setBackgroundColor(color);
	}

}
