/*
 * Hosts the EMT bus section, a bottom navigation bar with Stops, Map, Routes and Fares tabs, each
 * backed by a fragment that is created on demand and found again by its tab tag. A navigation tap
 * only calls selectTab on BusSectionViewModel. The activity observes selectedTab and then swaps
 * the fragment and the title, so the view model decides which tab is current. Route and stop
 * selections from the child fragments open DefaultSecondLevelActivity screens, themed with the map
 * overlay that TransitConfigSource returns for the item's agency or config.
 */
package com.cyrivo.free.madrid.app.ui.busemt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import bustabs.BusSectionViewModel
import bustabs.BusTab
import routelist.RouteListFragment
import app.velvarix.VelvaRixFragment
import app.evrotix.EvroTixFragment
import app.transit.TransitConfigSource
import app.ui.extensions.removeRestoredFragments
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.R as SharedR
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.databinding.ActivityNewBusEmtSectionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusEmtSectionActivity : SimpleAdsActivity(), RouteListFragment.RouteListFragmentListener,
    EvroTixFragment.StopSelectionListener, VelvaRixFragment.StopSelectionListener {

    /**
     * Koin gives a view model scoped to this activity, so the selected tab outlives a
     * configuration change.
     */
    private val stopsViewModel: BusSectionViewModel by viewModel()

    private lateinit var binding: ActivityNewBusEmtSectionBinding

    private val configRepository: TransitConfigSource by inject()

    override fun getPresenter(): BasePresenter? {
        return null
    }

    /**
     * The when is an exhaustive expression over BusTab, so any new tab must get a title here
     * before this compiles.
     */
    private fun updateTitle(tab: BusTab) {
        supportActionBar?.title = when (tab) {
            BusTab.Stops -> getString(SharedR.string.C)
            BusTab.Map -> getString(SharedR.string.E)
            BusTab.Routes -> getString(SharedR.string.B)
            BusTab.Fares -> getString(SharedR.string.A)
        }
    }

    /**
     * All tabs show the single EMT agency, and the map opens on the city centre.
     */
    private fun createFragment(tab: BusTab): Fragment {
        val agencies = listOf(AppDependencies.emtAgency)

        return when (tab) {
            BusTab.Routes -> RouteListFragment.newInstance(agencies)
            BusTab.Stops -> VelvaRixFragment.newInstance(agencies)
            BusTab.Map -> EvroTixFragment.newInstance(
                agencies,
                AppDependencies.madridCenter.lat.toFloat(),
                AppDependencies.madridCenter.lng.toFloat(),
                14f,
                50000f
            )
            BusTab.Fares -> BusEmtFaresFragment.create()
        }
    }

    private fun handleNavItemSelected(item: MenuItem): Boolean {
        // The menu id is mapped to a tab, and the tab change is left to the selectedTab observer;
        // an id outside the four entries throws IllegalArgumentException.
        stopsViewModel.selectTab(
            when (item.itemId) {
                R.id.X2 -> BusTab.Stops
                R.id.Y2 -> BusTab.Map
                R.id.W2 -> BusTab.Routes
                R.id.V2 -> BusTab.Fares
                else -> throw IllegalArgumentException("Unknown id: ${item.itemId}")
            }
        )
        // Returning true lets the bottom bar mark the tapped item as selected.
        return true
    }

    /**
     * Tapping the tab that is already selected does nothing, so its fragment is not reloaded or
     * scrolled.
     */
    private fun handleNavItemReselected(item: MenuItem) {}

    private fun handleTabChanged(tab: BusTab) {
        showTab(tab)
        updateTitle(tab)
    }

    /**
     * Fragments are removed, not hidden: any visible fragment under another tag leaves the
     * manager, so going back to that tab later builds a fresh one through createFragment.
     */
    private fun showTab(tab: BusTab) {
        val transaction = supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)

            supportFragmentManager.fragments.forEach {
                if (it.isVisible && it.tag != tab.tag) {
                    remove(it)
                }
            }

            // A fragment still attached under this tab's tag is reused and shown, so the container
            // never holds two copies of one tab.
            var fragment = supportFragmentManager.findFragmentByTag(tab.tag)
            if (fragment == null) {
                fragment = createFragment(tab)
                add(
                    R.id.Y,
                    fragment,
                    tab.tag
                )
            } else {
                show(fragment)
            }
        }
        // commit() runs the transaction asynchronously, while the action bar change below applies
        // at once.
        transaction.commit()
        // The Map tab runs without the action bar, and every other tab shows it again.
        if (tab == BusTab.Map) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
    }

    /**
     * The overlay flags pick the launch path: the route's shapes, else its posters. A type with
     * neither flag set counts as a configuration error and throws.
     */
    override fun onRouteSelected(route: UnivRoute) {
        val overlay = configRepository.getMapOverlay(route.agencyAndType)
        when {
            overlay.hasShapes -> DefaultSecondLevelActivity.startRouteTripShapes(
                this,
                overlay.themeResId,
                route.agencyAndId,
                route.type
            )
            overlay.hasPosters -> DefaultSecondLevelActivity.startLanneZo(
                this,
                overlay.themeResId,
                route.agencyAndId,
                route.type
            )
            else -> throw IllegalStateException("Check configuration Features for ${route.agencyAndType}")
        }
    }

    /**
     * This and onStopSelected serve the two StopSelectionListener interfaces and open the same
     * stop-times screen, themed by the overlay for the stop's own config.
     */
    override fun onStopSelected2(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(
            this,
            configRepository.getMapOverlay(uiStop.config).themeResId,
            uiStop
        )
    }

    override fun onStopSelected(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(
            this,
            configRepository.getMapOverlay(uiStop.config).themeResId,
            uiStop
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the layout and the selectedTab observer are set up, so the first
        // showTab call sees the fragment manager as this call leaves it.
        removeRestoredFragments(savedInstanceState)

        binding = ActivityNewBusEmtSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        binding.bottomNavigation.setOnNavigationItemSelectedListener(::handleNavItemSelected)
        binding.bottomNavigation.setOnNavigationItemReselectedListener(::handleNavItemReselected)

        // LiveData delivers its latest value once the activity is started, so after recreation a
        // tab already held by the view model is shown again without any tap.
        stopsViewModel.selectedTab.observe(this) {
            handleTabChanged(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes this activity instead of navigating to a parent screen.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * The intent carries no extras, because the tabs and the agency come from the view model
         * and AppDependencies.
         */
        fun start(context: Context) {
            val intent = Intent(context, BusEmtSectionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
