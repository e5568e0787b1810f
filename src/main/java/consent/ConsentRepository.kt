/*
 * Declares storage operations for per-user consent records, each keyed by a uid. The older methods
 * return RxJava Single or Completable streams. The suspend methods return values directly, except
 * recordDeletedUser, which returns a Result whose failure side is a String.
 */
package consent

import com.alrofen.gdpr.mvp.domain.ConsentInfo
import com.alrofen.gdpr.mvp.domain.ConsentInfo2
import result.Result
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

interface ConsentRepository {

    fun observeConsentInfo(uid: String): Single<ConsentInfo>

    fun saveConsent(uid: String, appConsent: Boolean, thirdPartyConsent: Boolean): Completable

    fun saveAppConsent(uid: String, appConsent: Boolean): Completable

    fun saveThirdPartyConsent(uid: String, thirdPartyConsent: Boolean): Completable

    suspend fun recordDeletedUser(uid: String): Result<Unit, String>

    suspend fun getConsentInfo(uid: String): ConsentInfo2?

    /**
     * Updates the third party consent state to the given value.
     */
    suspend fun updateThirdPartyConsent(uid: String, thirdPartyConsent: Boolean)

    suspend fun saveIndirectAcceptance(uid: String)

    suspend fun hasConsent(uid: String): Boolean

    suspend fun saveDirectAcceptance(uid: String)

}
