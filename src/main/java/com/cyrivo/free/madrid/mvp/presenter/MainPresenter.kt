/*
 * Drives an app's start-up and its main screen through a state machine, and reports what the user
 * does in the side menu. Each step of `updateState` records the new `AppState`, then acts on it.
 * Most steps call `updateState` again from callbacks or coroutines, so start-up runs in this
 * order: compatibility check, anonymous sign-in, GDPR check, consent setup, view setup and finally
 * `AppReady`. Compatibility, sign-in, update, menu and weather work go to helper presenters that
 * share the same view. Menu choices are held in `pendingPosition` and shown only once the menu
 * reports that it has closed.
 */
package com.cyrivo.free.madrid.mvp.presenter

import androidx.lifecycle.LiveData
import com.alrofen.common.updater.mvp.domain.UpdateOptions
import com.alrofen.transit.shared.mvp.domain.entities.AppState
import com.alrofen.transit.shared.mvp.domain.entities.User
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.mvp.presenter.CompatibilityPresenter
import com.alrofen.transit.shared.mvp.presenter.MenuPresenter
import com.alrofen.transit.shared.mvp.presenter.SignInPresenter
import com.cyrivo.free.madrid.app.dependencies.CrtmFavoritesMigrator
import com.cyrivo.free.madrid.app.dependencies.EmtFavoritesMigrator
import updates.UpdateOptionsProvider
import updates.UpdatePresenter
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.WeatherPresenter
import updater.Updater
import gdpr.GdprProvider
import app.coroutine.DataSource
import app.transit.domain.ReauthenticationUseCase
import app.transit.domain.AuthRepository
import logging.Logger
import app.analytics.Analytics
import app.weather.service.WeatherRepository
import components.AppComponents
import components.ComponentProvider

class MainPresenter(
    val view: PresenterView,
    val authenticator: AuthRepository,
    val gdprProvider: GdprProvider,
    private val updater: Updater,
    private val compatibility: ReauthenticationUseCase,
    private val weatherProvider: WeatherRepository,
    val adsConfigurationProvider: DataSource,
    val emtFavoritesMigrator: EmtFavoritesMigrator,
    val crtmFavoritesMigrator: CrtmFavoritesMigrator
) : ActivityPresenter(view),
    ComponentProvider by AppComponents,
    UpdateOptionsProvider,
    KoinComponent {

    /**
     * Kept current by `onMenuOpened` and `onMenuClosed`, so that `onBackPressed` closes the menu
     * before it changes screens.
     */
    private var menuOpen: Boolean = false
    /**
     * Screen chosen from the menu while it is still open. `onMenuClosed` shows it and then clears
     * it back to null.
     */
    private var pendingPosition: Position? = null
    private var currentPosition = Position.MAIN
    private var state: AppState = AppState.Initializing
    /**
     * Taken when the presenter is built. The `InitializingNonDependantStuff` step logs the time
     * elapsed since then as the start-up duration.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * All five helpers get the same view, which `PresenterView` lets serve each of their view
     * interfaces.
     */
    private val compatibilityChecker = CompatibilityPresenter(view, compatibility)
    private val signInHandler = SignInPresenter(view, authenticator)
    private val updateHandler = UpdatePresenter(updater)
    private val menuHandler = MenuPresenter(view)
    private val weatherLoader = WeatherPresenter(view, weatherProvider)

    fun setPendingPosition(position: Position?) {
        pendingPosition = position
    }

    fun onSignInFailed() = onFailedSignIn()

    private fun onFailedSignIn() {
        view.hideSignInProgress()
        view.showSignInFailure()
        Analytics.logEvent(EVENT_SIGN_IN_FAILURE)
        updateState(AppState.AppReady)
    }

    /**
     * Expects `authenticator` to already hold the signed-in user. It ends in `AppReady`, as a
     * failed sign-in does, so the main menu and the ad setting are refreshed either way.
     */
    private fun onSuccessFulSignIn() {
        val currentUser = authenticator.getCurrentUser()!!
        view.showUser(currentUser)
        view.hideSignInProgress()
        view.showSignInSuccess()
        Analytics.logEvent(EVENT_SIGN_IN_SUCCESS)
        updateState(AppState.AppReady)
    }

    /**
     * Starts the state machine from the compatibility check and shows the screen for
     * `currentPosition`, which is MAIN unless back navigation has changed it.
     */
    fun onViewReady() {
        Logger.log("onViewReady")
        updateState(AppState.CheckingCompatibility)
        view.showPosition(currentPosition)
    }

    fun hideSplashScreen() = view.hideSplashScreen()

    /**
     * The field is set before dispatch, so the log line and any nested call see the new state. A
     * step with a callback or coroutine re-enters this method when that callback or coroutine
     * finishes. Steps that only call the view end the chain until a public method such as
     * `restartCompatibilityCheck` or `onGdprConsentResolved` starts it again.
     */
    private fun updateState(state: AppState) {
        this.state = state
        Logger.log("CurrentState -> ${this.state.javaClass.simpleName}")
        when (this.state) {
            // `Initializing` is only the starting value of the field and can never be entered
            // again.
            AppState.Initializing -> throw IllegalArgumentException("Initializing is not a valid state to update")
            AppState.CheckingCompatibility -> checkCompatibility(
                onCompatible = { updateState(AppState.AnonymousSigning) },
                onUserResolvable = { updateState(AppState.AppNotCompatibleButResolvable) },
                onNotCompatible = { updateState(AppState.AppNotCompatible) }
            )
            AppState.AppNotCompatibleButResolvable -> view.showUpdateRequired()
            AppState.AppNotCompatible -> view.showNotCompatible()
            // An existing session, anonymous or not, skips the anonymous sign-in.
            AppState.AnonymousSigning -> launch {
                if (authenticator.isSignedIn()) {
                    updateState(AppState.CheckingGdprStatus)
                } else {
                    signInAnonymously(
                        onSuccess = { updateState(AppState.CheckingGdprStatus) },
                        onFailure = { updateState(AppState.UnableToAnonymousSignIn) }
                    )
                }
            }
            AppState.UnableToAnonymousSignIn -> view.showAnonymousSignInFailed()
            AppState.CheckingGdprStatus -> launch {
                // If consent is still pending, the chain stops at the consent screen until
                // `onGdprConsentResolved` takes it on to `InitializingGdprDependantStuff`.
                val isGdprPending = gdprProvider.isGdprPending(authenticator.getUid2())
                if (isGdprPending) {
                    updateState(AppState.GdprPending)
                } else {
                    updateState(AppState.InitializingGdprDependantStuff)
                }
            }
            AppState.GdprPending -> view.showGdprConsent()
            AppState.InitializingGdprDependantStuff -> launch {
                // Only the first value emitted by the consent flow is used. Its third-party flag
                // goes to analytics before anything after this step runs.
                val consentInfo = gdprProvider.consentInfo(authenticator.getUid2()).first()
                val thirdPartyConsent = consentInfo.thirdPartyConsent
                Analytics.setThirdPartyConsent(thirdPartyConsent)
                updateState(AppState.InitializingNonDependantStuff)
            }
            // `AppReady` is entered before the update check and the favourites migration, so the
            // menu appears first. `checkForUpdates` suspends, so the two migrations run only after
            // it returns, one after the other.
            AppState.InitializingNonDependantStuff -> launch {
                if (authenticator.isAnonymous()) {
                    view.showAnonymousUser()
                } else {
                    view.showUser(authenticator.getCurrentUser()!!)
                }
                hideSplashScreen()
                loadWeather(this)
                Logger.log("App Ready in ${System.currentTimeMillis() - startTime} ms")
                updateState(AppState.AppReady)
                checkForUpdates()
                emtFavoritesMigrator.migrate()
                crtmFavoritesMigrator.migrate()
            }

            // Ads are shown or hidden from configuration that is loaded each time this state is
            // entered, including after every Google sign-in result.
            AppState.AppReady -> {
                view.showMainMenu()
                launch {
                    val configuration = adsConfigurationProvider.loadData()
                    if (configuration.showAds) {
                        view.showAds()
                    } else {
                        view.hideAds()
                    }
                }
            }
            // This step only changes the view. The Google sign-in itself begins when the view
            // calls `onUserSelectedGoogleAccount`.
            AppState.LinkingGoogleAccount -> {
                view.showLinkingGoogleAccount()
                view.showMainScreen()
            }
            else -> {
                // Ignore
            }
        }
    }

    /**
     * Checks run in priority order. An open menu closes first, then any screen other than MAIN
     * goes back to MAIN, and only on MAIN does the app exit.
     */
    fun onBackPressed() {
        when {
            menuOpen -> view.closeMenu()
            currentPosition != Position.MAIN -> {
                currentPosition = Position.MAIN
                view.showPosition(currentPosition)
            }
            else -> view.exitApp()
        }
    }

    /**
     * Like the two handlers after it, this stores the target screen and closes the menu. The
     * screen change waits for `onMenuClosed`.
     */
    fun onSupportMenuClicked() {
        setPendingPosition(Position.ABOUT)
        view.closeMenu()
        Analytics.logEvent(EVENT_MENU_SUPPORT)
    }

    fun onRemoveAdsClicked() {
        setPendingPosition(Position.FUND_RISING)
        view.closeMenu()
        Analytics.logEvent(EVENT_MENU_REMOVE_ADS)
    }

    fun onNewsAndAlertsClicked() {
        setPendingPosition(Position.NEWS_AND_ALERTS)
        view.closeMenu()
        Analytics.logEvent(EVENT_MENU_NEWS_AND_ALERTS)
    }

    fun onTermsAndPrivacyClicked() {
        Analytics.logEvent(EVENT_MENU_TERMS_AND_PRIVACY)
        view.openTermsAndPrivacy()
    }

    fun onOurAppsClicked() {
        view.openAppStorePage(STORE_URL_OUR_APPS)
        Analytics.logEvent(EVENT_MENU_OUR_APPS)
    }

    fun onMenuOpened() {
        menuOpen = true
        Analytics.logEvent(EVENT_MENU_OPEN)
    }

    /**
     * Shows the screen picked while the menu was open, if any, and clears it so a later close does
     * not show it again.
     */
    fun onMenuClosed() {
        menuOpen = false
        pendingPosition?.let { position ->
            view.showPosition(position)
            setPendingPosition(null)
        }
        Analytics.logEvent(EVENT_MENU_CLOSE)
    }

    fun restartCompatibilityCheck() = updateState(AppState.CheckingCompatibility)
    /**
     * A signed-in anonymous user is asked for email consent first. A signed-in full user just sees
     * their account. With no session, only the start event is logged.
     */
    fun onSignInStarted() {
        if (authenticator.isSignedIn() && authenticator.isAnonymous()) {
            Analytics.logEvent(EVENT_EMAIL_CONSENT_ASKED)
            view.showEmailConsent()
        } else if (authenticator.isSignedIn()) {
            view.showUser(authenticator.getCurrentUser()!!)
        }
        Analytics.logEvent(EVENT_SIGN_IN_START)
    }

    fun onGdprConsentResolved() = updateState(AppState.InitializingGdprDependantStuff)
    /**
     * Closes the menu and moves to `LinkingGoogleAccount` without going through the start-up
     * steps.
     */
    fun onEmailConsentGiven() {
        view.closeMenu()
        Analytics.logEvent(EVENT_EMAIL_CONSENT_GIVEN)
        updateState(AppState.LinkingGoogleAccount)
    }

    fun onEmailConsentDeclined() {
        Analytics.logEvent(EVENT_EMAIL_CONSENT_DECLINED)
    }

    /**
     * On success or failure, `signInHandler` calls one of the two private handlers. Both end in
     * `AppReady`.
     */
    fun onUserSelectedGoogleAccount(googleUserAccountInfo: GoogleUserAccountInfo) {
        launch {
            signInWithGoogle(
                googleUserAccountInfo = googleUserAccountInfo,
                onSuccess = ::onSuccessFulSignIn,
                onFailure = ::onFailedSignIn
            )
        }
    }

    /**
     * Opening, dismissing and closing the menu view all go to `menuHandler`. A dismiss toggles the
     * menu rather than hiding it.
     */
    fun onMenuVisible() {
        showMenuView()
    }

    fun onMenuDismissed() {
        toggleMenuView()
    }

    fun showMenuView() = menuHandler.showMenu()

    fun hideMenuView() = menuHandler.hideMenu()
    fun onDismissMenu() {
        hideMenuView()
    }

    fun toggleMenuView() = menuHandler.toggleMenu()

    suspend fun signInWithGoogle(
        googleUserAccountInfo: GoogleUserAccountInfo,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) = signInHandler.signInWithGoogle(googleUserAccountInfo, onSuccess, onFailure)

    /**
     * The scope is passed in, so the weather load runs in the start-up coroutine that calls it.
     */
    fun loadWeather(coroutineScope: CoroutineScope) = weatherLoader.load(coroutineScope)

    suspend fun signInAnonymously(onSuccess: () -> Unit, onFailure: () -> Unit) {
        signInHandler.signInAnonymously(onSuccess, onFailure)
    }

    suspend fun checkForUpdates() {
        updateHandler.checkForUpdates()
    }

    fun checkCompatibility(
        onCompatible: () -> Unit,
        onUserResolvable: () -> Unit,
        onNotCompatible: () -> Unit
    ) {
        compatibilityChecker.check(onCompatible, onUserResolvable, onNotCompatible)
    }

    /**
     * Update options come from `updateHandler`, the same object that `checkForUpdates` works
     * through.
     */
    override fun updateOptions(): LiveData<UpdateOptions> = updateHandler.updateOptions()

    /**
     * Gathers the helper presenters' view interfaces, so a single view can be passed to all of
     * them.
     */
    interface PresenterView : BasePresenter.BaseView,
        CompatibilityPresenter.View,
        SignInPresenter.View,
        MenuPresenter.View,
        WeatherPresenter.View {
        fun exitApp()

        fun showMainMenu()

        fun hideSplashScreen()

        fun showAnonymousUser()

        fun showGdprConsent()

        fun showPosition(position: Position)

        fun showEmailConsent()

        fun showUser(currentUser: User)

        fun showSignInSuccess()

        fun openTermsAndPrivacy()
        fun showAds()
        fun hideAds()
        fun openAppStorePage(url: String)
    }

    /**
     * Screens the main view can show. MAIN is both the start screen and where back navigation
     * goes.
     */
    enum class Position {
        MAIN,
        ABOUT,
        FUND_RISING,
        NEWS_AND_ALERTS
    }

    /**
     * Event names sent to `Analytics.logEvent` from the sign-in, consent and menu handlers.
     */
    companion object {
        private const val EVENT_MENU_SUPPORT = "menu_support"
        private const val EVENT_MENU_REMOVE_ADS = "menu_remove_ads"
        private const val EVENT_MENU_TERMS_AND_PRIVACY = "menu_terms_and_privacy"
        private const val EVENT_MENU_OPEN = "menu_open"
        private const val EVENT_MENU_CLOSE = "menu_close"
        private const val EVENT_SIGN_IN_START = "sign_in_start"
        private const val EVENT_EMAIL_CONSENT_ASKED = "email_consent_asked"
        private const val EVENT_EMAIL_CONSENT_GIVEN = "email_consent_given"
        private const val EVENT_EMAIL_CONSENT_DECLINED = "email_consent_declined"
        private const val EVENT_SIGN_IN_SUCCESS = "sign_in_success"
        private const val EVENT_SIGN_IN_FAILURE = "sign_in_failure"
        private const val STORE_URL_OUR_APPS = "YOUR_DEVELOPER_ID"
        private const val EVENT_MENU_OUR_APPS = "menu_our_apps"
        private const val EVENT_MENU_NEWS_AND_ALERTS = "menu_news_and_alerts"
    }
}
