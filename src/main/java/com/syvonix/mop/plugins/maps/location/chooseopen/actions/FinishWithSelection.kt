/*
 * Ends the LocationActivity with RESULT_OK, putting the selected search result's data in the
 * intent as a Parcelable extra.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.AnyAdapter
import com.syvonix.mop.plugins.maps.adapter.item.SearchItem
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object FinishWithSelection {
    fun finishWithSelection(activity: LocationActivity) {
        val recyclerView: RecyclerView = activity.findViewById(R.id.searchRv)
        // The cast expects the searchRv adapter to be an AnyAdapter, and any other or null adapter
        // throws.
        val selectedItem = (recyclerView.adapter as AnyAdapter).selector().selectedItem()
        (selectedItem as? SearchItem)?.let {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(LocationActivity.EXTRA_LOCATION_INFO, it.data() as Parcelable))
            activity.finish()
        }
    }
}
