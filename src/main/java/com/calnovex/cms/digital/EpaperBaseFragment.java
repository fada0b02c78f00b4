/*
 * Fragment base that toggles a shared error layout inside mainView; subclasses must set mainView
 * before calling showError.
 */
package com.calnovex.cms.digital;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.grrb.news.R;
import com.calnovex.cms.subscription.utils.BaseFragment;

public class EpaperBaseFragment extends BaseFragment {
	
	public View mainView;
	public Button mBtnRefresh;
	public LinearLayout errorView;
	public void showError() {
		errorView = mainView.findViewById(R.id.layout_error);
		if (null != errorView)
			errorView.setVisibility(View.VISIBLE);

	}

	
	public void showContent() {
		// Does nothing until showError has found the error layout.
		if (null != errorView)
			errorView.setVisibility(View.GONE);
		
		
	}


	


}
