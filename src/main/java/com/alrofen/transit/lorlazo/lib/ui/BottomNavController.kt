package com.alrofen.transit.lorlazo.lib.ui

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alrofen.transit.lorlazo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.transit.ui.PresenterCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import lorlazo.presenter.TabSelectionPresenter
import app.config.Tab

// Controller for the bottom navigation tabs
class BottomNavController : TabSelectionPresenter.TabSelectionView, KoinComponent {

    lateinit var activity: AppCompatActivity

    private val tabPresenter: TabSelectionPresenter by inject { parametersOf(this) }

    lateinit var bottomNavigation: BottomNavigationView

    /**
     * Set only inside onSelectionChanged. While it is true, menu taps are rejected.
     */
    private var isSwitchingTab = false

    fun reloadTabs() = tabPresenter.refresh()

    private fun onNavItemSelected(item: MenuItem): Boolean {
        // If we're not already changing tab
        return if (!isSwitchingTab) {
            // Get the Tab model from the ID from the NavBar id
            val newSelection: Tab = when (item.itemId) {
                R.id.viewIdLowerW0 -> Tab.FaresTab
                R.id.viewIdLowerX0 -> Tab.MapTab
                R.id.viewIdLowerY0 -> Tab.RealTimeFavoritesTab
                R.id.viewIdLowerZ0 -> Tab.ScheduledFavoritesTab
                else -> throw IllegalArgumentException("Not a valid id: ${item.itemId}")
            }

            // Returning true lets the bar show the item as selected. Returning false leaves the
            // previous item highlighted.
            tabPresenter.setSelection(newSelection)
            true
        } else {
            false
        }
    }

    // Handle the keyboard openings and closings
    private fun onApplyInsets(
        activity: AppCompatActivity,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // This runs on every insets dispatch, not only on keyboard changes. Only the first visible
        // fragment that implements PresenterCallbacks is told.
        val fragment = activity.supportFragmentManager.fragments.find { it.isVisible }
        if (fragment is PresenterCallbacks) {
            if (imeVisible) {
                fragment.onPrimaryAction()
            } else {
                fragment.onSecondaryAction()
            }
        }
        // Insets are passed on so the view's default inset handling still applies.
        return ViewCompat.onApplyWindowInsets(v, insets)
    }


    override fun onSelectionChanged(selectedTab: Tab, newSelection: Tab) {
        // Remember that now we're changing tab
        isSwitchingTab = true

        // Reselecting the current tab does nothing when its fragment exists. On first launch the
        // fragment is missing, so the method falls through and creates it.
        if (selectedTab == newSelection && activity.supportFragmentManager.findFragmentByTag(newSelection.tag) !== null) {
            isSwitchingTab = false
            return
        }

        // Start a fragment transaction
        val ft = activity.supportFragmentManager.beginTransaction()
        // And set fade in / out animations there
        ft.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )

        // Remove the current fragment
        activity.supportFragmentManager.findFragmentByTag(selectedTab.tag)?.let {
            ft.remove(it)
        }

        // now see if the new fragment is already there ...
        val existing = activity.supportFragmentManager.findFragmentByTag(newSelection.tag)

        // ... no? create it and add it
        if (existing == null) {
            // This when is exhaustive over Tab, so a new Tab must add a branch here.
            when (newSelection) {
                Tab.FaresTab -> LorlazoFaresFragment.newInstance()
                Tab.MapTab -> LorlazoMapSingleFragment.newInstance()
                Tab.RealTimeFavoritesTab -> LorlazoRealTimeFavoritesFragment.createInstance()
                Tab.ScheduledFavoritesTab -> LorlazoScheduledFavoritesFragment.newInstance()
            }.also {
                ft.add(
                    R.id.frameSection,
                    it, newSelection.tag
                )
            }
        } else {
            // re-use the old one
            ft.attach(existing)
        }

        // Commit the new transaction
        ft.commit()

        // We're now done changing tabs, switch back to false
        isSwitchingTab = false
    }

    override fun updateSelection(newSelection: Tab) {
        // Adjust the action bar's title
        activity.supportActionBar?.title = when (newSelection) {
            Tab.MapTab -> activity.getString(R.string.stringI)
            Tab.FaresTab -> activity.getString(R.string.stringH)
            Tab.RealTimeFavoritesTab -> activity.getString(R.string.stringG)
            Tab.ScheduledFavoritesTab -> activity.getString(R.string.stringJ)
        }
    }

    /**
     * Must run before any selection callback, since activity is lateinit and reading it earlier
     * throws.
     */
    fun setup(activity: AppCompatActivity, bottomNavigationView: BottomNavigationView) {
        this.activity = activity
        // Set the bottombar to listen to navigation events
        bottomNavigationView.setOnItemSelectedListener { item -> onNavItemSelected(item) }
        // Set the insets changes listener
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v: View, insets: WindowInsetsCompat ->
            onApplyInsets(activity, v, insets)
        }
        this.bottomNavigation = bottomNavigationView
    }

}
