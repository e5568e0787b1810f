/*
 * Answers a reauthentication request by checking whether Google Play services is usable on this
 * device, on the IO dispatcher, and turning the availability status into a success or one of two
 * failure outcomes.
 */
package ads.platform

import android.content.Context
import app.transit.domain.ReauthenticationUseCase
import app.transit.domain.ReauthenticationUseCase.ReauthOutcome
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import result.Failure
import result.Success
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Compatibility2(
    val context: Context
) : ReauthenticationUseCase {

    override suspend fun reauthenticate(): Result<ReauthOutcome.Reauthenticated, ReauthOutcome.ReauthFailure> =
        withContext(Dispatchers.IO) {
            val api = GoogleApiAvailability.getInstance()
            // The status is a ConnectionResult code; only SUCCESS yields Reauthenticated, and
            // every other code becomes a Failure.
            val status = api.isGooglePlayServicesAvailable(context)
            when (status) {
                ConnectionResult.SUCCESS -> Success(ReauthOutcome.Reauthenticated)
                else -> {
                    // a resolvable error and a non-resolvable one map to different failures
                    if (api.isUserResolvableError(status)) {
                        // A resolvable status is reported as NetworkUnavailable, while any other
                        // non-success code falls through to WrongCredentials.
                        Failure(ReauthOutcome.ReauthFailure.NetworkUnavailable)
                    } else {
                        Failure(ReauthOutcome.ReauthFailure.WrongCredentials)
                    }
                }
            }
        }
}
