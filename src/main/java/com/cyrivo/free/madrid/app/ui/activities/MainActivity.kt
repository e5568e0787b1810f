/*
 * Runs the main screen of a transit app: a grid of section icons, a navigation drawer with an
 * account header, a weather mini widget and a floating purchases button. MainPresenter drives the
 * screen through its View callbacks, and the activity sends user actions back to it. Google
 * sign-in, Play Services checks, sharing, update checks and weather rendering go to helper objects
 * the activity owns. At start the drawer and icons are locked; the logo pulses until the presenter
 * calls showMainMenu, which stops the pulse, unlocks the drawer, animates the icons in and starts
 * accepting section clicks.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner

import com.afollestad.materialdialogs.MaterialDialog
import com.torravel.purchases.lib.ui.PurchasesActivity
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.ui.WeatherHolderActivity
import com.bumptech.glide.Glide
import com.alrofen.gdpr.lib.ui.GdprSettingsActivity3
import com.alrofen.transit.bike.lib.ui.BikeSectionActivity
import com.alrofen.transit.lorlazo.lib.ui.LorlazoSectionActivity
import com.alrofen.transit.shared.lib.ui.BaseActivity
import com.alrofen.transit.shared.mvp.domain.entities.User
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.GoogleSignInPresenter
import com.alrofen.transit.shared.mvp.presenter.PlayServicesPresenter
import com.alrofen.transit.shared.mvp.presenter.SharePresenter
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.card.CardActivity2
import com.cyrivo.free.madrid.app.ui.activities.interbus.InterBusSectionActivity
import com.cyrivo.free.madrid.app.ui.activities.metro.MetroSectionActivity
import com.cyrivo.free.madrid.app.ui.activities.news.LastNewsActivity
import com.cyrivo.free.madrid.app.ui.activities.parking.ParkingSectionActivity
import com.cyrivo.free.madrid.app.ui.buscrtm.BusCrtmSectionActivity
import com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity
import com.cyrivo.free.madrid.app.work.CheckInAppPurchasesWorker
import com.cyrivo.free.madrid.mvp.presenter.MainPresenter

import com.cyrivo.free.madrid.databinding.ActivityMainBinding
import com.cyrivo.free.madrid.databinding.ActivityMainIncludeContentBinding
import com.cyrivo.free.madrid.databinding.DrawerHeaderBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.analytics.Analytics
import updates.UpdateOptionsProvider
import consent.ConsentHelper
import app.ui.extensions.fadeAnimation
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.openDeveloperPage
import app.ui.extensions.scaleAnimation
import app.ui.extensions.scaleX2Y2Animation
import app.ui.extensions.visible
import com.alrofen.gdpr.lib.ui.GdprNoticeBottomSheet2
import helpers.GoogleSignInHelper
import helpers.PlayServicesHelper
import helpers.ShareHelper
import logging.Logger
import updates.UpdateChecker
import app.weather.viewmodel.WeatherMiniWidgetViewModel
import weather.WeatherPresenter
import app.weather.forecast.WeatherWidgetController

/**
 * Implements several presenter View contracts at once, so the same instance receives callbacks
 * from MainPresenter, the sign-in, Play Services, share and weather presenters, and the GDPR
 * bottom sheet's completion listener.
 */
class MainActivity : BaseActivity(), MainPresenter.PresenterView,
    NavigationView.OnNavigationItemSelectedListener, GdprNoticeBottomSheet2.ICompletionListener,
    PlayServicesPresenter.View, GoogleSignInPresenter.View, SharePresenter.View, WeatherPresenter.View {

    /**
     * Each helper is created with the activity and lives only as long as it does; the public
     * wrapper methods near the end of the class and the one-line overrides forward to them.
     */
    private val playServicesHelper = PlayServicesHelper()
    private val googleSignInHelper = GoogleSignInHelper()
    private val updateChecker = UpdateChecker()
    private val shareHelper = ShareHelper()
    private val weatherHelper = WeatherWidgetController()
    private val consentHelper = ConsentHelper()

    /**
     * Resolved lazily by Koin with this activity passed as a parameter, so the presenter is built
     * on first access, which happens in onCreate through the drawer toggle, click listeners and
     * setupUpdateChecker.
     */
    private val presenter: MainPresenter by inject { parametersOf(this) }
    /**
     * Obtained through Koin's viewModel delegate; its state LiveData is observed in onCreate and
     * feeds the weather widget.
     */
    private val viewModel: WeatherMiniWidgetViewModel by viewModel()
    /**
     * Assigned only in startLogoPulse, which runs from onFirstResume, so any other use must check
     * isInitialized first, as onDestroy does.
     */
    private lateinit var animator: ObjectAnimator
    private lateinit var binding: ActivityMainBinding
    private lateinit var content: ActivityMainIncludeContentBinding
    /**
     * Re-binds the first drawer header view on every access, so methods that touch several header
     * views read it once into a local.
     */
    private val header get() = DrawerHeaderBinding.bind(binding.navigationView.getHeaderView(0))
    /**
     * Read by the pulse animator at each repeat; once false, the logo pulse ends at the next cycle
     * boundary.
     */
    private var pulseEnabled = true

    // Section shortcuts ignore clicks until the main menu is shown
    private var sectionsLocked = true

    /**
     * Set once onSaveInstanceState has run, because a fragment transaction committed after that
     * point throws IllegalStateException. onStart sets it back to false.
     */
    private var stateSaved = false

    override fun showGdprConsent() {
        // Skips the sheet when the activity is finishing or its state is already saved, because
        // showing a dialog fragment then would commit a transaction after state loss.
        if (!isFinishing && !stateSaved) {
            // Looking up by tag keeps a second GDPR sheet from being stacked on top of one that
            // already exists, for example after a configuration change.
            val existingFragment = supportFragmentManager.findFragmentByTag("gdprNotice")
            if (existingFragment == null) {
                Logger.logD("gdprNotice Fragment is null")
                GdprNoticeBottomSheet2.newInstance().show(supportFragmentManager, "gdprNotice")
            } else {
                Logger.logD("reusing fragment")
                supportFragmentManager.beginTransaction().run {
                    show(existingFragment)
                    commit()
                }
            }
            // Marks consent handling as ready whether the sheet was newly created or reused;
            // onCreate set it to false.
            consentHelper.setReady(true)
        }
    }
    override fun getPresenter(): ActivityPresenter = presenter

    /**
     * Starts the logo pulse before asking the presenter to begin its start-up flow, so the pulse
     * is running while the presenter works.
     */
    override fun onFirstResume() {
        startLogoPulse()
        presenter.onViewReady()
    }

    override fun onCompleted() = presenter.onGdprConsentResolved()

    override fun showSignInSuccess() {
        CheckInAppPurchasesWorker.scheduleWorkIfNecessary(applicationContext)
    }

    override fun showEmailConsent(){
        val dialog = MaterialDialog(this)
        // The cast to Drawable is non-null, so a missing ic_email resource would throw here.
        dialog.icon(drawable = AppCompatResources.getDrawable(this, R.drawable.ic_email) as Drawable)
        dialog.title(R.string.restore_purchases)
        dialog.message(R.string.public_email_consent)
        // Not cancelable, so the dialog only closes through one of the two buttons, and the
        // presenter always receives either a consent or a decline.
        dialog.cancelable(false)

        dialog.positiveButton(R.string.public_email_consent_accept) { presenter.onEmailConsentGiven() }
        dialog.negativeButton(R.string.text_no_thanks) { presenter.onEmailConsentDeclined() }

        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code goes to at most one helper; codes neither helper claims reach only the
        // superclass, which is called in every case.
        if (isGoogleSignInRequest(requestCode)) {
            handleGoogleSignInResult(resultCode, data, presenter::onUserSelectedGoogleAccount, presenter::onSignInFailed)
        }else if(isPlayServicesRequest(requestCode)){
            handlePlayServicesResult(resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun exitApp() {
        finish()
    }

    override fun showPosition(selectPosition: MainPresenter.Position) {
        // Only ABOUT, FUND_RISING and NEWS_AND_ALERTS open a screen; every other position is
        // accepted and does nothing.
        when (selectPosition) {
            MainPresenter.Position.ABOUT -> SupportActivity.start(this)
            MainPresenter.Position.FUND_RISING -> PurchasesActivity.start(this)
            MainPresenter.Position.NEWS_AND_ALERTS -> {
                startActivity(Intent(this, LastNewsActivity::class.java))
                overridePendingTransition(R.anim.anim_enter_right_left, R.anim.anim_exit_right_left)
            }
            else -> {
            }
        }
    }

    override fun showAnonymousUser() {
        // Shows the sign-in prompt and hides the profile views, then clears the profile
        // background, which is the reverse of showUser.
        val headerView = header
        headerView.signInButton.visible()
        headerView.titleAccountDrawer.visible()

        headerView.imgAccountDrawer.gone()
        headerView.userNameTextView.gone()
        headerView.emailTextView.gone()

        headerView.layoutProfileData.setBackgroundResource(0)
    }

    override fun showUser(user: User) {
        val headerView = header
        headerView.signInButton.gone()
        headerView.titleAccountDrawer.gone()

        val userAvatarIv = headerView.imgAccountDrawer
        userAvatarIv.visible()
        val userDisplayNameTv = headerView.userNameTextView
        userDisplayNameTv.visible()
        val userEmailTv = headerView.emailTextView
        userEmailTv.visible()

        // Glide loads the photo into the avatar view with a circular crop, scoped to this
        // activity's lifecycle.
        Glide.with(this)
            .load(user.photoUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(userAvatarIv)

        userDisplayNameTv.text = user.displayName
        userEmailTv.text = user.email

        // Sets the coloured header background that showAnonymousUser removes by passing resource
        // 0.
        headerView.layoutProfileData.setBackgroundResource(R.color.navHeaderBackground)
    }

    override fun openMenu() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun closeMenu() {
        binding.drawerLayout.closeDrawers()
    }

    /**
     * The floating button opens the purchases screen, so showing and hiding it is how ads-related
     * state is reflected on this screen.
     */
    override fun showAds() { content.floatingButton.visible() }
    override fun hideAds() { content.floatingButton.gone() }

    override fun openAppStorePage(url: String) {
        openDeveloperPage(url)
    }

    /**
     * The end of the start-up flow: it stops the pulse, unlocks the drawer and plays the icon
     * animation, then marks consent as ready and lets section clicks through.
     */
    override fun showMainMenu() {
        finishLoginLoading()
        consentHelper.setReady(true)
        sectionsLocked = false
    }

    override fun hideSplashScreen() {
        // Only clears the flag; the pulse keeps running until its current 1400 ms cycle repeats
        // and the listener sees the change.
        pulseEnabled = false
    }

    override fun hideSignInProgress() = hideSigningInState()

    override fun showLinkingGoogleAccount() = googleSignInHelper.onSignInRequested()

    override fun showMainScreen() = binding.drawerLayout.closeDrawers()

    override fun showSignInFailure() {
        Toast.makeText(this, R.string.drawer_sign_in_failed, Toast.LENGTH_LONG).show()
    }

    override fun showAnonymousSignInFailed() {
        MaterialDialog(this).show {
            message(R.string.drawer_anonymous_sign_in_failed)
            // Not cancelable and with retry as the only button, so the user can leave this state
            // only by restarting the compatibility check.
            cancelable(false)
            positiveButton(R.string.retry) { presenter.restartCompatibilityCheck() }
        }
    }

    override fun showUpdateRequired() = playServicesHelper.onCheckUpdateRequested()

    override fun showNotCompatible() {
        MaterialDialog(this).show {
            message(R.string.drawer_not_compatible)
            cancelable(false)
            // The only way out of this dialog closes the activity.
            positiveButton(android.R.string.ok) { finish() }
        }
    }

    override fun onWeatherUpdateRequested() {
        weatherHelper.showPlaceholders()
    }

    override fun openTermsAndPrivacy(){
        startActivity(Intent(this, GdprSettingsActivity3::class.java))
        overridePendingTransition(R.anim.anim_enter_right_left, R.anim.anim_exit_right_left)
    }

    /**
     * Unlocks the drawer that onCreate locked closed, then runs the icon entrance with an empty
     * completion callback.
     */
    private fun finishLoginLoading() {
        pulseEnabled = false
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        startIconAnimations {
        }
    }

    /**
     * Hides the icon group behind a progress bar and locks the drawer closed, so the menu cannot
     * be opened while sign-in is in progress.
     */
    private fun showSigningInState() {
        content.group.invisible()
        content.titleText.visible()
        content.linearProgress.visible()
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun hideSigningInState() {
        content.group.visible()
        content.titleText.gone()
        content.linearProgress.gone()
        // Unlocks the drawer again; this also runs when sign-in ends before the main menu is
        // shown.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    private fun startIconAnimations(onFinished: () -> Unit) {
        val bus = content.firstImage
        val bus_crtm = content.secondImage
        val lorlazo = content.thirdImage
        val metro = content.fourthImage
        val bici = content.fifthImage
        val tarjeta = content.sixthImage
        val parking = content.seventhImage
        // The selector drawables are set only on API 21 and above; on older versions the icons
        // keep the images from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            content.firstImage.setImageResource(R.drawable.emt_selector)
            content.secondImage.setImageResource(R.drawable.crtm_selector)
            content.thirdImage.setImageResource(R.drawable.lorlazo_selector)
            content.fourthImage.setImageResource(R.drawable.metro_selector)
            content.fifthImage.setImageResource(R.drawable.bici_selector)
            content.sixthImage.setImageResource(R.drawable.tarjetas_selector)
            content.seventhImage.setImageResource(R.drawable.parking_selector)
        }

        // The seven fades take the same first two arguments and a different third one per icon,
        // while the scaleAnimation and scaleX2Y2Animation calls below take identical arguments for
        // every icon.
        val bus_alfa = bus.fadeAnimation(1200L, 0, 154)
        val bus_crtm_alfa = bus_crtm.fadeAnimation(1200L, 0, 103)
        val lorlazo_alfa = lorlazo.fadeAnimation(1200L, 0, 206)
        val metro_alfa = metro.fadeAnimation(1200L, 0, 51)
        val bici_alfa = bici.fadeAnimation(1200L, 0, 257)
        val tarjeta_alfa = tarjeta.fadeAnimation(1200L, 0, 360)
        val parking_alfa = parking.fadeAnimation(1200L, 0, 308)

        val bus_position = bus.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)
        val bus_crtm_position = bus_crtm.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)
        val lorlazo_position = lorlazo.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)
        val metro_position = metro.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)
        val bici_position = bici.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)
        val tarjeta_position = tarjeta.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)
        val parking_position = parking.scaleAnimation(1200L - 200, 0, 120, this@MainActivity)

        val bus_scale = bus.scaleX2Y2Animation(200)
        val bus_crtm_scale = bus_crtm.scaleX2Y2Animation(200)
        val lorlazo_scale = lorlazo.scaleX2Y2Animation(200)
        val metro_scale = metro.scaleX2Y2Animation(200)
        val bici_scale = bici.scaleX2Y2Animation(200)
        val tarjeta_scale = tarjeta.scaleX2Y2Animation(200)
        val parking_scale = parking.scaleX2Y2Animation(200)

        // Completion is tied to the parking fade alone, so onFinished fires when that one animator
        // ends, even if other animators in the set are still running.
        parking_alfa.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                onFinished()
            }
        })

        val animatorSet = AnimatorSet()
        // Every animator in the set starts together, 200 ms after start is called, because each
        // one is chained with with() from the first fade.
        animatorSet.startDelay = 200
        animatorSet
            .play(bus_alfa)
            .with(bus_crtm_alfa)
            .with(lorlazo_alfa)
            .with(metro_alfa)
            .with(bici_alfa)
            .with(tarjeta_alfa)
            .with(parking_alfa)
            .with(bus_position)
            .with(bus_crtm_position)
            .with(lorlazo_position)
            .with(metro_position)
            .with(bici_position)
            .with(tarjeta_position)
            .with(parking_position)
            .with(bus_scale)
            .with(bus_crtm_scale)
            .with(lorlazo_scale)
            .with(metro_scale)
            .with(bici_scale)
            .with(tarjeta_scale)
            .with(parking_scale)

        animatorSet.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window and to the views
        // inflated below.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        consentHelper.setReady(false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The included content layout is bound from inside the inflated root, so both bindings
        // exist before setContentView and the listeners below.
        content = ActivityMainIncludeContentBinding.bind(binding.root.findViewById(R.id.drawer_main_content))
        setContentView(binding.root)

        setSupportActionBar(content.toolbar)

        supportActionBar?.setTitle(getString(R.string.app_name))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Overrides the drawer callbacks so that the presenter learns each time the menu opens or
        // closes, besides the toggle's own icon updates.
        val toggle = object : ActionBarDrawerToggle(this, binding.drawerLayout, content.toolbar, R.string.menu_drawer_opened, R.string.menu_drawer_closed) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                presenter.onMenuOpened()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                presenter.onMenuClosed()
            }
        }

        binding.drawerLayout.addDrawerListener(toggle)
        // Syncs the toolbar toggle icon with the drawer's current open or closed state after the
        // listener is registered.
        toggle.syncState()

        // Locked until finishLoginLoading or hideSigningInState unlocks it, so the menu cannot be
        // opened during start-up.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.navigationView.setNavigationItemSelectedListener(this)

        content.firstImage.setOnClickListener {
            // Each shortcut checks sectionsLocked on every click, so taps during start-up are
            // dropped rather than queued.
            if (!sectionsLocked) {
                BusEmtSectionActivity.start(this)
                Analytics.trackSection("section_emt")
            }
        }
        content.secondImage.setOnClickListener {
            if (!sectionsLocked) {
                BusCrtmSectionActivity.start(this)
                Analytics.trackSection("section_inter")
            }
        }
        content.thirdImage.setOnClickListener {
            if (!sectionsLocked) {
                startActivitySection(LorlazoSectionActivity::class.java)
                Analytics.trackSection("section_cerca")
            }
        }
        content.fourthImage.setOnClickListener {
            if (!sectionsLocked) {
                startActivitySection(MetroSectionActivity::class.java)
                Analytics.trackSection("section_metro")
            }
        }
        content.fifthImage.setOnClickListener {
            if (!sectionsLocked) {
                BikeSectionActivity.start(this)
                Analytics.trackSection("section_bike")
            }
        }
        content.sixthImage.setOnClickListener {
            if (!sectionsLocked) {
                CardActivity2.start(this)
                Analytics.trackSection("section_ttp")
            }
        }
        content.seventhImage.setOnClickListener {
            if (!sectionsLocked) {
                ParkingSectionActivity.start(this)
                Analytics.trackSection("section_parking")
            }
        }
        content.eighthImage.setOnClickListener {
            if (!sectionsLocked) {
                startActivitySection(InterBusSectionActivity::class.java)
                Analytics.trackSection("section_emt")
            }
        }

        // Unlike the section icons, the purchases button is not gated by sectionsLocked.
        content.floatingButton.setOnClickListener {
            PurchasesActivity.start(this)
            Analytics.trackSection("purchases_bt_pressed")
        }

        // Reading header here binds the header view once just to attach the click handler.
        header.signInButton
            .setOnClickListener { presenter.onSignInStarted() }

        binding.titleText.text = "6.9.0.gab62"

        setupWeatherWidget(binding.root.findViewById(R.id.weatherMiniWidgetCl)) {
            WeatherHolderActivity.start(this@MainActivity)
            Analytics.trackSection("section_weather")
        }

        // Loading shows placeholders and Success binds the data; any other state leaves the widget
        // as it is.
        viewModel.state.observe(this) { state ->
            if (state == WeatherMiniWidgetViewModel.WidgetState.Loading) {
                onWeatherUpdateRequested()
            } else if (state is WeatherMiniWidgetViewModel.WidgetState.Success) {
                showWeatherData(state.weatherData, state.userUnits)
            }
        }

        // If the user resolves a Play Services problem, the helper calls back into the presenter
        // to rerun its compatibility check.
        checkPlayServices(this, presenter::restartCompatibilityCheck)

        // The helper receives the two lambdas that switch the screen into and out of its
        // signing-in layout.
        setupLoginFlow(
            activity = this,
            showLoginAction = { showSigningInState() },
            hideLoginAction = { hideSigningInState() }
        )

        // The presenter is passed as the UpdateOptionsProvider, and the content layout serves as
        // the snackbar root.
        setupUpdateChecker(this, content.contentLayout, presenter, this)
    }

    /**
     * super is not called, so the presenter alone decides whether back closes the menu or exits
     * through exitApp.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_news_and_alerts -> presenter.onNewsAndAlertsClicked()
            R.id.nav_manage_subscriptions -> presenter.onRemoveAdsClicked()
            R.id.nav_send -> presenter.onSupportMenuClicked()
            R.id.nav_privacy -> presenter.onTermsAndPrivacyClicked()
            R.id.nav_developer_information -> presenter.onOurAppsClicked()
            // Sharing is handled locally with the app's package name, not through the presenter.
            R.id.nav_share -> shareApp(this, "com.cyrivo.free.madrid")
        }

        // The drawer closes after any item, including ids not matched above, and returning true
        // marks the item as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
    }

    override fun onDestroy() {
        // The check avoids an UninitializedPropertyAccessException when the activity is destroyed
        // before its first resume; cancel stops the infinite repeat so the listener no longer
        // refers to the view.
        if (::animator.isInitialized) animator.cancel()
        super.onDestroy()
    }

    override fun onSignInOptionRequested() { presenter.onSignInStarted() }

    private fun startLogoPulse() {
        // Each cycle scales the action button from 1.0 up to 1.4 and back to 1.0, so ending the
        // animator leaves it at normal size.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f, 1.0f)

        animator = ObjectAnimator.ofPropertyValuesHolder(content.actionButton, scaleX, scaleY)
        animator.duration = 1400
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator?) {
                super.onAnimationRepeat(animation)
                // end() is called only at a repeat boundary, so the pulse stops cleanly after the
                // current cycle; if the flag flips 300 ms into a cycle, the logo keeps pulsing
                // about 1100 ms longer.
                if (!pulseEnabled) {
                    animator.end()
                }
            }
        })
        animator.interpolator = LinearInterpolator()
        // INFINITE with RESTART keeps the pulse going until the listener ends it or onDestroy
        // cancels it.
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.start()
    }

    private fun <T> startActivitySection(target: Class<T>) {
        val intent = Intent(this@MainActivity, target)
        // SINGLE_TOP reuses the target activity when it is already on top of the stack instead of
        // starting a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.anim_enter_right_left, R.anim.anim_exit_right_left)
    }

    /**
     * These overrides forward presenter View requests to the helpers without adding any logic of
     * their own.
     */
    override fun onRefreshRequested() {googleSignInHelper.onRefreshRequested()}
    override fun onSettingsRequested() {googleSignInHelper.onSettingsRequested()}
    override fun onDismissRequested() {googleSignInHelper.onDismissRequested()}
    override fun onSignInRequested() {googleSignInHelper.onSignInRequested()}
    override fun onSignOutRequested() {googleSignInHelper.onSignOutRequested()}
    override fun onCheckUpdateRequested() {playServicesHelper.onCheckUpdateRequested()}
    override fun onUpdateDismissed() {playServicesHelper.onUpdateDismissed()}
    override fun rateApp(appPackage: String) {shareHelper.rateApp(this, appPackage)}

    override fun showWeatherData(weatherData: WeatherData, userUnits: Units) {
        weatherHelper.bindWeather(weatherData, userUnits)
    }

    /**
     * Success receives the selected account info and failure takes no argument; here both are
     * presenter methods passed from onActivityResult.
     */
    fun handleGoogleSignInResult(resultCode: Int, data: Intent?, googleSignInSuccessAction: (GoogleUserAccountInfo) -> Unit, googleSignInFailureAction: () -> Unit){
        googleSignInHelper.activityResult(resultCode, data, googleSignInSuccessAction, googleSignInFailureAction)
    }

    fun setupLoginFlow(activity: AppCompatActivity, showLoginAction: () -> Unit, hideLoginAction: () -> Unit){
        googleSignInHelper.setupLoginFlow(activity, showLoginAction, hideLoginAction)
    }

    fun checkPlayServices(activity: AppCompatActivity, onUserFixedCompatibility: () -> Unit){
        playServicesHelper.checkPlayServices(activity, onUserFixedCompatibility)
    }

    fun shareApp(context: Context, appToBeSharedPackage: String){
        shareHelper.shareApp(context, appToBeSharedPackage)
    }

    /**
     * The same presenter instance is used as both the update options source and the lifecycle
     * owner's counterpart, so update prompts follow this activity's lifecycle.
     */
    fun setupUpdateChecker(context: Context, snackbarRootView: View, checkUpdateViewModel: UpdateOptionsProvider, lifecycleOwner: LifecycleOwner){
        updateChecker.setupUpdateChecker(context, snackbarRootView, checkUpdateViewModel, lifecycleOwner)
    }

    fun setupWeatherWidget(weatherWidget: ConstraintLayout, onClick: () -> Unit){
        weatherHelper.bind(weatherWidget, onClick)
    }

    fun handlePlayServicesResult(resultCode: Int, data: Intent?){
        playServicesHelper.activityResult(resultCode, data)
    }

    /**
     * These request-code checks decide which helper's result handler onActivityResult calls.
     */
    fun isGoogleSignInRequest(requestCode: Int): Boolean = googleSignInHelper.isGoogleSignInRequest(requestCode)
    fun isPlayServicesRequest(requestCode: Int): Boolean = playServicesHelper.isPlayServicesRequest(requestCode)

    companion object
}
