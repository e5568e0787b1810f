/*
 * Drives a consent settings screen that shows the user's app consent and third-party consent
 * flags. loadConsent first shows the current user id. It then subscribes to the stored consent,
 * caches both flags and pushes them to the view, and that subscription is tied to viewDisposables.
 * Checkbox changes are written through GdprUseCase with fire-and-forget subscriptions, and
 * withdrawing either consent also unchecks third-party consent in the view. Clicks on the privacy
 * and terms links log an analytics event before the view opens the matching URL.
 */
package gdpr.consent

import com.alrofen.transit.shared.mvp.presenter.BasePresenter

import app.analytics.Analytics
import app.transit.domain.UserIdStream

import gdpr.GdprUseCase

import io.reactivex.rxjava3.kotlin.plusAssign

class ConsentPresenter(
        private val view: ConsentView,
        private val authenticator: UserIdStream,
        private val gdprUseCase: GdprUseCase,
        private val urlTermsOfUse: String,
        private val urlPrivacyPolicy: String
) : BasePresenter(view) {

    /**
     * Cached copies of the last loaded consent; only loadConsent sets them, and the change
     * handlers leave them untouched.
     */
    private var appConsent: Boolean = false
    private var thirdPartyConsent: Boolean = false

    fun setAppConsent(appConsent: Boolean) {
        this.appConsent = appConsent
    }

    fun setThirdPartyConsent(thirdPartyConsent: Boolean) {
        this.thirdPartyConsent = thirdPartyConsent
    }

    fun getView(): ConsentView {
        return this.view
    }

    /**
     * Withdrawing or granting third-party consent changes the third-party consent only; app
     * consent is left as it is.
     */
    fun onThirdPartyConsentChanged(consentChecked: Boolean) {
        if (!consentChecked) {
            this.view.showThirdPartyConsent(false)
            // The returned disposable is not kept, so the write is not cancelled together with the
            // view's subscriptions.
            this.gdprUseCase.setThirdPartyConsent(false)
                    .subscribe()
        } else {
            this.gdprUseCase.setThirdPartyConsent(consentChecked).subscribe()
        }
    }

    fun onPrivacyClicked() {
        Analytics.logEvent("gdpr_show_privacy")
        this.view.openPrivacyPage(this.urlPrivacyPolicy)
    }

    fun onTermsClicked() {
        Analytics.logEvent("gdpr_show_terms")
        this.view.openTermsPage(this.urlTermsOfUse)
    }

    /**
     * Withdrawing app consent calls setConsents with both false, while granting it changes the app
     * consent only.
     */
    fun onAppConsentChanged(consentChecked: Boolean) {
        if (!consentChecked) {
            this.view.showThirdPartyConsent(false)
            // Both flags are written false in one call, so third-party consent is cleared as well.
            this.gdprUseCase.setConsents(false, false).subscribe()
        } else {
            this.gdprUseCase.setAppConsent(consentChecked).subscribe()
        }
    }

    fun loadConsent() {
        // currentUid is force-unwrapped, so this throws if no user id is available.
        this.view.showConsentInfo(this.authenticator.currentUid!!)
        this.viewDisposables.plusAssign(this.gdprUseCase.getConsent().subscribe { info ->
            setAppConsent(info.appConsent)
            setThirdPartyConsent(info.thirdPartyConsent)

            getView().showAppConsent(info.appConsent)
            getView().showThirdPartyConsent(info.thirdPartyConsent)
        })
    }


    interface ConsentView : BasePresenter.BaseView {
        fun showAppConsent(consentChecked: Boolean)
        fun openTermsPage(url: String)
        fun showConsentInfo(uuid: String)
        fun openPrivacyPage(url: String)
        fun showThirdPartyConsent(consentChecked: Boolean)
    }
}
