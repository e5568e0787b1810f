package helpers

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Offers the system's fix when Play services are missing or out of date, and reports back once fixed. */
class PlayServicesHelper {
    private var activity: AppCompatActivity? = null
    private var onUserFixedCompatibility: () -> Unit = {}

    /** Sets the screen up; the check itself runs when the compatibility step asks for an update. */
    fun checkPlayServices(activity: AppCompatActivity, onUserFixedCompatibility: () -> Unit) {
        this.activity = activity
        this.onUserFixedCompatibility = onUserFixedCompatibility
    }

    fun onCheckUpdateRequested() {
        val activity = activity ?: return
        val api = GoogleApiAvailability.getInstance()
        val status = api.isGooglePlayServicesAvailable(activity)
        if (status == ConnectionResult.SUCCESS) {
            onUserFixedCompatibility()
        } else if (api.isUserResolvableError(status)) {
            val dialog = api.getErrorDialog(activity, status, REQUEST_PLAY_SERVICES) { onUpdateDismissed() }
            if (dialog != null) dialog.show() else onUpdateDismissed()
        } else {
            onUpdateDismissed()
        }
    }

    fun onUpdateDismissed() {
        activity?.finish()
    }

    fun isPlayServicesRequest(requestCode: Int): Boolean = requestCode == REQUEST_PLAY_SERVICES

    fun activityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) onUserFixedCompatibility() else onUpdateDismissed()
    }

    private companion object {
        const val REQUEST_PLAY_SERVICES = 9002
    }
}
