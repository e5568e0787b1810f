/*
 * Turns the screen-based permission flow into a suspend call. A granted permission returns at
 * once; otherwise a callback is stored in pendingCallback and PermissionsActivity is started with
 * the platform permission name. The caller stays suspended until some code invokes that callback's
 * onGranted or onDenied.
 */
package ads.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.transit.domain.PermissionManager
import com.alrofen.transit.shared.lib.ui.PermissionsActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PermissionRequester(private val context: Context) : PermissionManager {
    var pendingCallback: PermissionCallback? = null

    override suspend fun requestPermission(permission: PermissionManager.Permission): PermissionManager.PermissionResult = suspendCoroutine { continuation ->
        if (hasPermission(permission)) {
            continuation.resume(PermissionManager.PermissionResult.Granted)
        } else {
            // Only one callback is held at a time; a new request replaces any earlier one.
            pendingCallback = object : PermissionCallback {
                override fun onDenied() {
                    continuation.resume(PermissionManager.PermissionResult.Denied)
                    // Cleared after resuming so the same continuation cannot be resumed again,
                    // which would throw IllegalStateException.
                    pendingCallback = null
                }

                override fun onGranted() {
                    continuation.resume(PermissionManager.PermissionResult.Granted)
                    pendingCallback = null
                }
            }
            PermissionsActivity.start(context, permissionName(permission))
        }
    }

    override fun hasPermission(permission: PermissionManager.Permission): Boolean {
        // Notification permission exists at runtime only from API 33, so older devices count as
        // granted.
        if (permission == PermissionManager.Permission.NotificationPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }

        return ContextCompat.checkSelfPermission(context, permissionName(permission)) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * LocationPermission maps to coarse location only; the exhaustive when forces every new
     * Permission value to get a mapping.
     */
    private fun permissionName(permission: PermissionManager.Permission) = when (permission) {
        PermissionManager.Permission.BackgroundLocationPermission -> Manifest.permission.ACCESS_BACKGROUND_LOCATION
        PermissionManager.Permission.LocationPermission -> Manifest.permission.ACCESS_COARSE_LOCATION
        PermissionManager.Permission.NotificationPermission -> Manifest.permission.POST_NOTIFICATIONS
    }

    interface PermissionCallback {
        fun onDenied()

        fun onGranted()
    }
}
