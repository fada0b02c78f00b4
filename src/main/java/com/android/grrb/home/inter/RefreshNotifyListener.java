/*
 * Callback with one method that tells its listener to refresh.
 */
package com.android.grrb.home.inter;

public interface RefreshNotifyListener {

    void notifyRefresh();
}
