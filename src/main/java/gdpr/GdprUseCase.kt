/*
 * Each call reads the current uid afresh and forwards it to ConsentRepository, returning the Rx
 * type unchanged.
 */
package gdpr

import app.transit.domain.UserIdStream
import com.alrofen.gdpr.mvp.domain.ConsentInfo
import consent.ConsentRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The signed-in user's consents, read and saved through the consent store. */
class GdprUseCase(
    private val authenticator: UserIdStream,
    private val consentRepository: ConsentRepository
) {
    /**
     * Needs a signed-in user at call time; a null uid throws when the stream is built, not when it
     * is subscribed.
     */
    private val uid: String get() = authenticator.currentUid!!

    fun setConsents(appConsent: Boolean, thirdPartyConsent: Boolean): Completable =
        consentRepository.saveConsent(uid, appConsent, thirdPartyConsent)

    fun setAppConsent(appConsent: Boolean): Completable = consentRepository.saveAppConsent(uid, appConsent)

    fun setThirdPartyConsent(thirdPartyConsent: Boolean): Completable =
        consentRepository.saveThirdPartyConsent(uid, thirdPartyConsent)

    fun getConsent(): Single<ConsentInfo> = consentRepository.observeConsentInfo(uid)
}
