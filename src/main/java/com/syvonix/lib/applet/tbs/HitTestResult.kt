/*
 * Holds one hit-test result: an integer type code and an optional extra string.
 */
package com.syvonix.lib.applet.tbs

data class HitTestResult(val type: Int,val extra:String?)
