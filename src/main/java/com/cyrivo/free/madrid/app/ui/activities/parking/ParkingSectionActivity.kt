/*
 * Hosts the parking screens and turns view-model state into UI. A tap on the bottom bar only asks
 * the view model for a tab. The tab pairs it then emits set the highlighted item and the title,
 * and swap fragments that are found by the tab's enum name. The loading flag drives the progress
 * bar, and one-off events open navigation, show a toast and close, or start permission prompts.
 * Permission results go to the shared controller that setupViews attaches. onCreate builds the
 * views and observers before it restores the saved tab.
 */
package com.cyrivo.free.madrid.app.ui.activities.parking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ActivityParkingSectionBinding
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingTab
import app.ui.extensions.canHandleIntent
import app.ui.extensions.showToast
import app.ui.extensions.removeRestoredFragments
import parking.map.ParkingFavouritesFragment
import parking.map.ParkingListFragment
import parking.map.ParkingMapFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.location.LocationPermissionController
import location.LocationPresenter
import parking.map2.ParkingViewModel
import parking.map2.ParkingViewModel.ParkingEvent
import parking.map2.ParkingViewModel.PendingAction

/**
 * Host activity for the parking section. Owns the toolbar, the bottom navigation and the tab
 * fragments, observes [ParkingViewModel] and routes station taps into Google Maps navigation.
 *
 * Location permission handling is delegated to [LocationPermissionController].
 */
class ParkingSectionActivity : SimpleAdsActivity() {
    private val permissionDelegate = LocationPermissionController()
    /**
     * Koin's viewModel delegate ties this to the activity's ViewModelStore, so it survives
     * recreation on rotation while the activity and binding are rebuilt.
     */
    private val viewModel: ParkingViewModel by viewModel()
    /**
     * Assigned in onCreate before setupViews; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityParkingSectionBinding

    /**
     * True while a fragment swap is in flight (between `beginTransaction` and
     * `commit`), so the nav listener ignores a tap until the swap is done.
     */
    private var switchingTab = false

    override fun getPresenter(): BasePresenter? = null

    override fun onFirstResume() {
        super.onFirstResume()
        // The view model's onResume is tied to the base class's first-resume hook, not to every
        // onResume.
        viewModel.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called with the saved state before inflation and before any tab switch, so it acts
        // before switchTab looks up fragments by tag.
        removeRestoredFragments(savedInstanceState)
        binding = ActivityParkingSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        viewModel.restoreSelectedTab(savedInstanceState)
    }

    /** Toolbar up-navigation. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupViews simply finishes, returning to whatever started this
        // activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The location controller gets each result first; only codes it does not claim reach the
        // base class.
        if (!handlePermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because the user may have changed the permission in the
        // settings page that showPermissionDialog opens.
        viewModel.refreshPermissionState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super into the same bundle that restoreSelectedTab reads in onCreate.
        viewModel.saveSelectedTab(outState)
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // 72 is the location permission request code
        attachPresenter(viewModel, this, 72)
        // Returning true lets the bar mark the item as selected; the fragment swap waits for
        // tabSelectionLiveData to emit.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (switchingTab) return@setOnItemSelectedListener false
            when (item.itemId) {
                R.id.i3 -> viewModel.selectTab(ParkingTab.MAP)
                R.id.h3 -> viewModel.selectTab(ParkingTab.LIST)
                R.id.g3 -> viewModel.selectTab(ParkingTab.FAVOURITES)
            }
            true
        }
        // With a reselect listener set, tapping the tab that is already selected lands here and
        // never reaches selectTab.
        binding.bottomNavigation.setOnItemReselectedListener { /* no-op */ }
    }

    private fun observeViewModel() {
        // previous is nullable, as switchTab accepts, so a first selection has no fragment to
        // hide.
        viewModel.tabSelectionLiveData.observe(this) { (previous, current) ->
            binding.bottomNavigation.selectedItemId = when (current) {
                // This keeps the bar in step when the tab comes from restore rather than a tap;
                // setting it can fire the item-selected listener again.
                ParkingTab.MAP -> R.id.i3
                ParkingTab.LIST -> R.id.h3
                ParkingTab.FAVOURITES -> R.id.g3
            }
            updateTitle(current)
            switchTab(previous, current)
        }
        // A null value counts as not loading and hides the indicator.
        viewModel.loadingLiveData.observe(this) { loading ->
            binding.progressIndicator.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.eventsLiveData.observe(this) { event ->
            when (event) {
                is ParkingEvent.OpenParking -> navigateToStation(event.parking)
                is ParkingEvent.LoadFailed -> {
                    showToast(getString(R.string.parking_load_failed))
                    // A failed load closes the section right after the toast.
                    finish()
                }
                is ParkingEvent.PendingCauseShown -> onPermissionDenied()
                is ParkingEvent.RetryCause -> showPermissionDialog(event.cause)
            }
        }
    }

    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ): Boolean = permissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)

    fun onPermissionDenied() {
        // A PendingCauseShown event asks the controller to request location permission again.
        permissionDelegate.requestLocationPermission()
    }

    fun attachPresenter(presenter: LocationPresenter, activity: AppCompatActivity, requestCode: Int) {
        // The request code goes to the controller, and handlePermissionResult later hands it each
        // result to match against that code.
        permissionDelegate.start(presenter, activity, requestCode)
    }

    /** Explains the denied cause, then takes the user to app settings on confirmation. */
    private fun showPermissionDialog(cause: PendingAction?) {
        // Only an OpenParkingAction cause gets the route text; a null or any other cause gets the
        // location text.
        val messageRes = if (cause is PendingAction.OpenParkingAction) {
            R.string.parking_permission_route
        } else {
            R.string.parking_permission_location
        }
        val dialog = MaterialDialog(this)
        dialog.message(messageRes)
        dialog.positiveButton(com.alrofen.transit.shared.R.string.e) {
            val settingsIntent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package: URI with this app's package name targets this app's page in system
                // settings.
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(settingsIntent)
        }
        dialog.negativeButton(com.alrofen.transit.shared.R.string.b) {
            // Cancelling only closes the dialog, and no new permission request follows.
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun updateTitle(tab: ParkingTab) {
        // The when over ParkingTab is exhaustive, so a new tab value forces a branch here, in the
        // observer and in switchTab.
        supportActionBar?.title = when (tab) {
            ParkingTab.MAP -> getString(R.string.parking_title_map)
            ParkingTab.LIST -> getString(R.string.parking_title_list)
            ParkingTab.FAVOURITES -> getString(R.string.parking_title_favourites)
        }
    }

    /** Hides the previous tab's fragment and shows or adds the current one with a fade transition. */
    private fun switchTab(previous: ParkingTab?, tab: ParkingTab) {
        switchingTab = true
        // Example: previous MAP, tab MAP, and a MAP fragment exists, so nothing changes. If the
        // MAP fragment is missing, the code falls through and adds it.
        if (previous == tab &&
            supportFragmentManager.findFragmentByTag(tab.name) != null
        ) {
            // Reset on this path too, otherwise the nav listener would ignore every later tap.
            switchingTab = false
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        // The animations must be set before hide, show and add for those operations to use them.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)

        if (previous != null) {
            // Hidden rather than removed, so switching back shows the same instance with its state
            // intact.
            supportFragmentManager.findFragmentByTag(previous.name)?.let { transaction.hide(it) }
        }

        val currentFragment = supportFragmentManager.findFragmentByTag(tab.name)
        if (currentFragment == null) {
            val fragment: Fragment = when (tab) {
                ParkingTab.MAP -> ParkingMapFragment.newInstance()
                ParkingTab.LIST -> ParkingListFragment.newInstance()
                ParkingTab.FAVOURITES -> ParkingFavouritesFragment.newInstance()
            }
            // The enum name is the tag that every later findFragmentByTag lookup in this method
            // relies on.
            transaction.add(R.id.Y, fragment, tab.name)
        } else {
            transaction.show(currentFragment)
        }

        // Committed at once, so the repeat of this tab that the bar's selection sends back finds
        // the fragment and stops at the early return above instead of adding a second one.
        transaction.commitNow()
        switchingTab = false
    }

    private fun navigateToStation(station: ParkingStation) {
        // The coordinates go straight into a google.navigation URI, for example q=40.4,-3.7, which
        // asks a navigation app for directions there.
        val uri = Uri.parse("google.navigation:q=${station.lat},${station.lng}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting ACTION_VIEW with no matching activity throws ActivityNotFoundException, so a
        // toast is shown instead when the check fails.
        if (canHandleIntent(intent)) {
            startActivity(intent)
        } else {
            showToast(getString(R.string.parking_no_navigation_app))
        }
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed, so the starting tab is left to the view model and saved state.
            context.startActivity(Intent(context, ParkingSectionActivity::class.java))
        }
    }
}
