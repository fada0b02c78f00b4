/*
 * Runs platform Geocoder lookups on one background thread and posts each answer to the main
 * looper. A nearby or keyword search first cancels the running search of its kind and keeps the
 * new Future. The posted answer is passed on only while that Future is still the current one, so a
 * replaced or canceled search never reaches its callback. Paging fetches every result up to the
 * end of the page and keeps the last 20.
 */
package com.syvonix.mop.plugins.maps.location.poi.search

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import com.syvonix.mop.plugins.maps.location.model.PoiData
import com.syvonix.mop.plugins.maps.map.model.LatLng
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * POI search for the Google map choice, through the platform Geocoder: nearby places are the addresses
 * at a point, keyword places the addresses matching the keyword, 20 a page.
 */
class GooglePoiSearcher(context: Context) : BasePoiSearcher() {

    private val geocoder = Geocoder(context.applicationContext)
    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())
    private var nearbyTask: Future<*>? = null
    private var keywordTask: Future<*>? = null

    override fun searchNearby(latLng: LatLng, page: Int) {
        cancelNearby()
        var task: Future<*>? = null
        // Asks the Geocoder for at most every result through the requested page. For example, page
        // 3 asks for 60, and run keeps results 41 to 60.
        task = run({ geocoder.getFromLocation(latLng.latitude, latLng.longitude, PAGE_SIZE * page) }, page) { list, error ->
            if (task === nearbyTask) {
                // A nearby answer names the city of its first place, or null when the list is
                // empty.
                if (error == null) getCallback()?.onResult(list, list?.firstOrNull()?.city) else getCallback()?.onError(error)
            }
        }
        nearbyTask = task
    }

    override fun cancelNearby() {
        nearbyTask?.cancel(true)
        nearbyTask = null
    }

    override fun searchKeyword(keyword: String, latLng: LatLng, page: Int) {
        cancelKeyword()
        var task: Future<*>? = null
        task = run({ geocoder.getFromLocationName(keyword, PAGE_SIZE * page) }, page) { list, error ->
            if (task === keywordTask) {
                // Keyword answers carry no city.
                if (error == null) keywordCallback?.onResult(list, null) else keywordCallback?.onError(error)
            }
        }
        keywordTask = task
    }

    override fun cancelKeyword() {
        keywordTask?.cancel(true)
        keywordTask = null
    }

    @Suppress("DEPRECATION")
    private fun run(
        search: () -> List<Address>?,
        page: Int,
        answer: (List<PoiData>?, String?) -> Unit
    ): Future<*> = executor.submit {
        val result = try {
            val all = search().orEmpty()
            all.drop(PAGE_SIZE * (page - 1)).take(PAGE_SIZE).map { it.toPoi() } to null
        } catch (e: Exception) {
            // Any exception, including the Geocoder's, reaches the callback as a message prefixed
            // with google:.
            null to "google:${e.message}"
        }
        // cancel(true) interrupts the worker, so a canceled search posts nothing.
        if (!Thread.currentThread().isInterrupted) handler.post { answer(result.first, result.second) }
    }

    private fun Address.toPoi(): PoiData {
        // With no address lines the range is empty and line is an empty string. When featureName
        // is null, name falls back to line.
        val line = (0..maxAddressLineIndex).mapNotNull { getAddressLine(it) }.joinToString(" ")
        return PoiData(featureName ?: line, line, latitude, longitude, locality)
    }


    companion object {
        private const val PAGE_SIZE = 20
    }
}
