/*
 * Logs a gdpr_show_notice analytics event as soon as the presenter for the GDPR notice screen is
 * constructed.
 */
package gdpr.consent

import app.analytics.Analytics

import com.alrofen.transit.shared.mvp.presenter.BasePresenter

import gdpr.GdprUseCase

class GdprPresenter(
        private val view: GdprView,
        private val gdprUseCase: GdprUseCase,
        private val urlPrivacyPolicy: String
) : BasePresenter(view) {

    init {
        Analytics.logEvent("gdpr_show_notice")
    }

    interface GdprView : BasePresenter.BaseView
}
