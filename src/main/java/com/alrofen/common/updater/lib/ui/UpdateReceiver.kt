/*
 * Receives the install session result committed by AppDownloaderActivity and reports it to the
 * user with a toast, or by opening the system confirmation screen.
 */
package com.alrofen.common.updater.lib.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.widget.Toast
import logging.Logger

class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)
        // -1 is both the pending-user-action status and the default when no status extra is
        // present; either way the included confirmation intent is launched if there is one.
        if (status == -1) {
            val confirmationIntent = intent.getParcelableExtra<Intent?>(Intent.EXTRA_INTENT)
            if (confirmationIntent != null) {
                // A receiver context has no activity task, so NEW_TASK is needed to start the
                // confirmation screen.
                context.startActivity(confirmationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else Toast.makeText(
                context,
                "Update Status Pending User Action",
                Toast.LENGTH_LONG
            ).show()
        } else if (status == PackageInstaller.STATUS_SUCCESS) Toast.makeText(
            context,
            "Update completed successfully",
            Toast.LENGTH_LONG
        ).show()
        else {
            // Any other status is a failure; its system message is shown and logged.
            val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            Logger.d("received $status and $message")
        }
    }
}
