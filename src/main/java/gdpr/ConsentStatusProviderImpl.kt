package gdpr

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentStatusProvider
import consent.ConsentStatusProvider.ConsentState
import result.Result
import result.Success

/** The ads consent state as the user-messaging platform keeps it on the device. */
class ConsentStatusProviderImpl(private val context: Context) : ConsentStatusProvider {

    override suspend fun fetchConsentStatus(): Result<ConsentState, String> =
        Success(
            when (UserMessagingPlatform.getConsentInformation(context).consentStatus) {
                ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentState.NotRequired
                ConsentInformation.ConsentStatus.OBTAINED -> ConsentState.PersonalizedAds
                else -> ConsentState.Required
            }
        )

    override suspend fun refreshConsentStatus(): Result<ConsentState, String> = fetchConsentStatus()
}
