/*
 * start puts the permission name in the intent and opens this screen, and onCreate sends the
 * request to the system. onRequestPermissionsResult then reads the pending callback from the
 * injected PermissionManager, calls either onGranted or onDenied, and finishes.
 */
package com.alrofen.transit.shared.lib.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import ads.platform.PermissionRequester
import app.transit.domain.PermissionManager
import org.koin.android.ext.android.get

/**
 * A window-less screen that asks the system for one permission and hands the answer to the app's
 * [PermissionRequester], which is waiting for it.
 */
class PermissionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is made only on a fresh start. After a recreation the system still delivers
        // the pending result, so asking again would show a second dialog.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, arrayOf(intent.getStringExtra(EXTRA_PERMISSION)!!), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The injected PermissionManager must be a PermissionRequester, or this cast throws.
        val callback = (get<PermissionManager>() as PermissionRequester).pendingCallback
        // An empty result array, as when the request is interrupted, gives null here and counts as
        // denied. With no pending callback nothing is called, but the screen still finishes.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) callback?.onGranted() else callback?.onDenied()
        finish()
    }

    companion object {
        private const val EXTRA_PERMISSION = "permission"
        private const val REQUEST_CODE = 1

        fun start(context: Context, permission: String) {
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity.
            context.startActivity(
                Intent(context, PermissionsActivity::class.java)
                    .putExtra(EXTRA_PERMISSION, permission)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
