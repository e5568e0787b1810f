package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionUtils {
    /** Whether the system advises explaining why the permission is needed before asking again. */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
