// Stand-in for the device's Google Play services (a phone that runs this app has them; this host has none): a
// Robolectric shadow of GoogleApiAvailability that answers SUCCESS. It needs
// instrumentedPackages = ["com.google.android.gms.common"] in the @Config that uses it.
package testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleApiAvailability::class)
class StandInPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
