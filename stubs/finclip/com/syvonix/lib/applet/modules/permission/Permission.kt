// Stand-in for the mini-program SDK's runtime-permission helpers: asks through a headless Fragment and reports the outcome.
package com.syvonix.lib.applet.modules.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Context.isPermissionGranted(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

class PermissionRequest internal constructor(private val activity: Activity, private val permissions: Array<out String>) {
    private var granted: () -> Unit = {}
    private var denied: () -> Unit = {}
    private var disallowed: (() -> Unit)? = null

    fun onGranted(block: () -> Unit) = apply { granted = block }

    fun onDenied(block: () -> Unit) = apply { denied = block }

    /** Runs when the host app does not declare a permission, so it can never be granted. */
    fun onDisallowByApplet(block: () -> Unit) = apply { disallowed = block }

    fun go() {
        val declared = try {
            activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.toList().orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        if (permissions.any { it !in declared }) {
            (disallowed ?: denied).invoke()
            return
        }
        activity.checkPermissions(*permissions, onGranted = granted, onDenied = { denied() }, onRefused = denied)
    }
}

fun Activity.askForPermissions(vararg permissions: String): PermissionRequest = PermissionRequest(this, permissions)

@JvmName("askForPermissionsOf")
fun askForPermissions(activity: Activity, vararg permissions: String): PermissionRequest =
    PermissionRequest(activity, permissions)

/**
 * Requests the permissions not yet granted. onDenied gets the ones refused this time; onRefused runs
 * instead when the user asked never to be asked again.
 */
fun Activity.checkPermissions(
    vararg permissions: String,
    onGranted: () -> Unit,
    onDenied: (Array<String>) -> Unit,
    onRefused: () -> Unit
) {
    val missing = permissions.filter { !isPermissionGranted(it) }.toTypedArray()
    if (missing.isEmpty()) {
        onGranted()
        return
    }
    val host = this as? FragmentActivity
    if (host == null || host.supportFragmentManager.isStateSaved) {
        onDenied(missing)
        return
    }
    val fragment = PermissionFragment()
    fragment.request = PermissionFragment.Request(missing, onGranted, onDenied, onRefused)
    host.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss()
}

class PermissionFragment : Fragment() {
    class Request(
        val permissions: Array<String>,
        val onGranted: () -> Unit,
        val onDenied: (Array<String>) -> Unit,
        val onRefused: () -> Unit
    )

    internal var request: Request? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val r = request
        if (r == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            @Suppress("DEPRECATION")
            requestPermissions(r.permissions, REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val r = request ?: return
        request = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            denied.isEmpty() -> r.onGranted()
            denied.none { shouldShowRequestPermissionRationale(it) } && grantResults.isNotEmpty() -> r.onRefused()
            else -> r.onDenied(denied.toTypedArray())
        }
    }

    companion object {
        const val TAG = "FinPermissionFragment"
        private const val REQUEST_CODE = 0xF1
    }
}
