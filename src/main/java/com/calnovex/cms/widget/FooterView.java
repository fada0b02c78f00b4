/*
 * List footer with a title and a progress spinner. Either constructor inflates the footer layout
 * and adds it to fill this layout. The setters change the title text and show or hide the spinner,
 * for example while more rows load.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grrb.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FooterView extends LinearLayout {

	private Context context = null;
	private TextView textView = null;
	private MaterialProgressBar iprogressBar = null;

	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	/**
	 * As in the other footer, the params passed to addView replace the ones set on the inflated
	 * view.
	 */
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	public FooterView(Context context) {
		super(context);
		initialize(context);
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Inflated with no parent, so layout params are assigned here rather than taken from the
		// XML root.
		View view = inflater.inflate(R.layout.list_item_footer_view_text, null);
		textView = view.findViewById(R.id.footer_view_title);
		iprogressBar = view.findViewById(R.id.footer_view_progress);
		view.setLayoutParams(FFlayoutParams);
		addView(view, mLayoutParams);

	}

	public void setTextView(String str) {
		textView.setText(str);
	}

	/**
	 * Expects a View visibility constant such as View.VISIBLE or View.GONE; GONE also frees the
	 * spinner's space in the row.
	 */
	public void setProgressVisibility(int visibility) {
		iprogressBar.setVisibility(visibility);
	}

}
