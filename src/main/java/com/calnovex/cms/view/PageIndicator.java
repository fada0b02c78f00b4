package com.calnovex.cms.view;

import android.support.v4.view.ViewPager;

/**
 * 
 * Interface for a PageIndicator.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view
	 * @param initialPosition
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * <p>Set the current page of both the ViewPager and indicator.</p>
	 * 
	 *
	 */
	public void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events. 
	 * 
	 * @param listener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	public void notifyDataSetChanged();

}
