/*
 * Hosts the metro and light-rail section behind a bottom navigation bar. A navigation tap only
 * writes the chosen Tab to TabsViewModel, and a collector started in onCreate reacts to each
 * emitted tab by swapping the content fragment and setting the toolbar title. Fragments are found
 * again by the tab's tag. Callbacks from the hosted list, map and favorites fragments open
 * second-level screens themed by the TransitConfigSource overlay for the stop or route.
 */
package com.cyrivo.free.madrid.app.ui.metrocrtm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.metro.planner.Tab
import app.metro.planner.TabsViewModel
import routelist.RouteListFragment
import app.velvarix.VelvaRixFragment
import app.transit.TransitConfigSource
import app.ui.extensions.removeRestoredFragments
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.databinding.ActivityMetroCrtmSectionBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.evrotix.EvroTixWithTripShapesFragment

class MetroCrtmSectionActivity : SimpleAdsActivity(),
    RouteListFragment.RouteListFragmentListener,
    EvroTixWithTripShapesFragment.EvroTixWithTripShapesFragmentListener,
    VelvaRixFragment.StopSelectionListener {

    companion object {
        fun start(context: Context) {
            val i = Intent(context, MetroCrtmSectionActivity::class.java)
            context.startActivity(i)
        }
    }

    private lateinit var binding: ActivityMetroCrtmSectionBinding

    /**
     * Holds the selected tab, which is the single source the collector in onCreate uses to drive
     * the UI.
     */
    private val viewModel: TabsViewModel by viewModel()

    private val services: TransitConfigSource by inject()

    /**
     * EvroTixTab gets an empty title because showFragmentForTab hides the action bar for that tab.
     */
    private fun updateTitle(tab: Tab) {
        val title =  when (tab) {
            Tab.RoutePlannerTab -> getString(R.string.route_planner)
            Tab.RoutesListTab -> getString(com.alrofen.transit.shared.R.string.routes)
            Tab.EvroTixTab -> ""
            Tab.VelvaRixTab -> getString(com.alrofen.transit.shared.R.string.stop_favorites)
            Tab.GraphicMapsTab -> getString(R.string.graphic_maps)
            Tab.FaresTab -> getString(R.string.fares)
        }
        supportActionBar?.title = title
    }

    /**
     * Runs as one transaction. Every visible fragment whose tag differs from the target is
     * removed, not hidden, so it is recreated when its tab comes back. For example, going from
     * Routes to Fares removes the routes fragment, and a later return to Routes builds a new one.
     * A fragment already registered under the target tag is shown again instead of being added
     * twice.
     */
    private fun showFragmentForTab(tab: Tab) {
        supportFragmentManager.commit {
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            for (oldFragment in supportFragmentManager.fragments) {
                if (oldFragment.isVisible && (oldFragment.tag != tab.tag)) {
                    remove(oldFragment)
                }
            }
            var fragment = supportFragmentManager.findFragmentByTag(tab.tag)
            if (fragment == null) {
                fragment = createFragment(tab)
                add(R.id.fMainContent, fragment, tab.tag)
            } else {
                show(fragment)
            }
        }
        // This runs outside the transaction, so the action bar changes at once while the fragment
        // change is committed.
        if (tab == Tab.EvroTixTab) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
    }

    /**
     * Any tab without an existing fragment is built here. The map tab also receives the center
     * coordinates converted to Float, plus two fixed float arguments.
     */
    private fun createFragment(tab: Tab): Fragment {
        // The list, map and favorites tabs all receive both agencies: metro and light rail.
        val types = listOf(
            AppDependencies.crtmAgencyTwo,
            AppDependencies.crtmAgencyThree,
        )
        return when (tab) {
            Tab.RoutePlannerTab -> MetroPlannerFragment.create()
            Tab.RoutesListTab -> RouteListFragment.newInstance(types)
            Tab.EvroTixTab -> EvroTixWithTripShapesFragment.newInstance(
                types,
                AppDependencies.madridCenter.lat.toFloat(),
                AppDependencies.madridCenter.lng.toFloat(),
                14.0f,
                50000.0f,
            )
            Tab.GraphicMapsTab -> MetroMapsFragment.create()
            Tab.FaresTab -> FaresAndSchedulesFragment.create()
            Tab.VelvaRixTab -> VelvaRixFragment.newInstance(types)
        }
    }

    /**
     * Unknown menu ids throw. Returning true tells the bottom navigation to mark the item as
     * selected, while the content changes only once the view model emits the tab.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = when (item.itemId) {
            R.id.nav_route_planner -> Tab.RoutePlannerTab
            R.id.nav_routes -> Tab.RoutesListTab
            R.id.nav_graphic_maps -> Tab.GraphicMapsTab
            R.id.nav_stop_favorites -> Tab.VelvaRixTab
            R.id.nav_fares -> Tab.FaresTab
            else -> throw IllegalArgumentException("Not a valid id: ${item.itemId}")
        }
        viewModel.setTab(tab)
        return true
    }

    /**
     * Tapping the current item again is ignored, so its fragment is neither re-emitted nor
     * rebuilt.
     */
    private fun onNavigationItemReselected(item: MenuItem) {
        // Do nothing.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeRestoredFragments(savedInstanceState)

        binding = ActivityMetroCrtmSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.bottomNavigation.setOnItemSelectedListener {
            onNavigationItemSelected(it)
        }
        binding.bottomNavigation.setOnItemReselectedListener {
            onNavigationItemReselected(it)
        }

        // Update which fragment and title are shown.
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted when it starts again,
            // so no fragment transaction is attempted while stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tab.collect {
                        // The fragment is switched before the title is updated.
                        showFragmentForTab(it)
                        updateTitle(it)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button closes this activity instead of going to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStopSelected(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(this, services.getMapOverlay(uiStop.config).themeResId, uiStop)
    }

    /**
     * Opens the same stop screen as onStopSelected, for stops picked on the map.
     */
    fun onMapStopSelected(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(this, services.getMapOverlay(uiStop.config).themeResId, uiStop)
    }

    /**
     * Shapes take priority over posters. A config with both flags opens trip shapes, one with only
     * posters opens the poster screen, and one with neither throws IllegalStateException.
     */
    override fun onRouteSelected(route: UnivRoute) {
        val config = services.getMapOverlay(route.agencyAndType)
        if (config.hasShapes) {
            DefaultSecondLevelActivity.startRouteTripShapes(
                this, config.themeResId, route.agencyAndId, route.type
            )
        } else if (config.hasPosters) {
            DefaultSecondLevelActivity.startLanneZo(
                this, config.themeResId, route.agencyAndId, route.type
            )
        } else {
            throw IllegalStateException("Check configuration Features for ${route.agencyAndType}")
        }
    }
}
