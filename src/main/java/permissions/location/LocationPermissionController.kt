/*
 * Requests fine location permission for an activity and turns the result into presenter callbacks.
 * start must be called first, because presenter and activity are lateinit and
 * requestLocationPermission uses the stored request code. onRequestPermissionsResult then reads
 * the first grant result and calls onLocationGranted or onLocationDenied.
 */
package permissions.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import permissions.PermissionUtils
import location.LocationPresenter

class LocationPermissionController {
    lateinit var presenter: LocationPresenter
    lateinit var activity: AppCompatActivity
    private var requestCode = 0

    fun start(
        presenter: LocationPresenter,
        activity: AppCompatActivity,
        requestCode: Int
    ) {
        this.presenter = presenter
        this.activity = activity
        this.requestCode = requestCode
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // An empty permissions array returns false without calling the presenter; otherwise the
        // result is true, whatever requestCode is passed.
        if (permissions.size > 0) {
            // Only the first entry is checked, which matches the single permission requested
            // below.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onLocationGranted()
            } else {
                // Whether or not a rationale is due, the presenter gets onLocationDenied.
                if (PermissionUtils.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    presenter.onLocationDenied()
                } else {
                    presenter.onLocationDenied()
                }
            }
            return true
        }
        return false
    }

    fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            requestCode
        )
    }
}
