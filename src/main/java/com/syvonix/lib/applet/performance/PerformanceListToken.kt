/*
 * Subclassing TypeToken keeps List<Performance> for Gson despite generic erasure.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.sdk.model.Performance
import com.google.gson.reflect.TypeToken

internal class PerformanceListToken : TypeToken<List<Performance>>()
