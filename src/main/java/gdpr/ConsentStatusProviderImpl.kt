package gdpr

import android.content.Context
import com.alrofen.gdpr.lib.ui.ConsentActivity
import consent.ConsentStatusProvider
import consent.ConsentStatusProvider.ConsentState
import kotlinx.coroutines.suspendCancellableCoroutine
import result.Result
import kotlin.coroutines.resume

/**
 * The ads consent state, asked of the user-messaging platform through [ConsentActivity]: each call starts the
 * activity and waits for the outcome it reports to the matching callback.
 */
class ConsentStatusProviderImpl(private val context: Context) : ConsentStatusProvider {

    /** Receives the outcome that [ConsentActivity] reports. */
    fun interface Callback {
        fun onResult(result: Result<ConsentState, String>)
    }

    var currentStatusCallback: Callback? = null
    var consentFormCallback: Callback? = null

    override suspend fun fetchConsentStatus(): Result<ConsentState, String> =
        suspendCancellableCoroutine { continuation ->
            currentStatusCallback = Callback { result ->
                currentStatusCallback = null
                continuation.resume(result)
            }
            ConsentActivity.launchWithCurrentStatus(context)
        }

    override suspend fun refreshConsentStatus(): Result<ConsentState, String> =
        suspendCancellableCoroutine { continuation ->
            consentFormCallback = Callback { result ->
                consentFormCallback = null
                continuation.resume(result)
            }
            ConsentActivity.launchConsentForm(context)
        }

    /** The user read why consent is asked: the consent form comes next. */
    fun onRationaleAccepted() {
        ConsentActivity.launchConsentForm(context)
    }
}
