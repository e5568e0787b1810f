/*
 * Hosts the interurban bus section as four bottom-navigation tabs: routes, stops, map and fares. A
 * bottom-bar tap only calls the view model's selectTab, and the selectedTab observer then swaps
 * the fragment and sets the title, so the view model alone decides which tab is on screen. Each
 * tab's fragment is created with the same one-element config list. Stop and route callbacks from
 * those fragments open second-level screens, themed by the map overlay that configSource returns
 * for the item's config.
 */
package com.cyrivo.free.madrid.app.ui.buscrtm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.velvarix.VelvaRixFragment
import app.evrotix.EvroTixFragment
import app.transit.TransitConfigSource
import app.ui.extensions.removeRestoredFragments
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.databinding.ActivityNewBusCrtmSectionBinding
import crtm.BusCrtmTab
import crtm.BusCrtmViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import routelist.RouteListFragment

class BusCrtmSectionActivity : SimpleAdsActivity(),
    RouteListFragment.RouteListFragmentListener,
    EvroTixFragment.StopSelectionListener,
    VelvaRixFragment.StopSelectionListener {

    /**
     * Supplies the per-config map overlay whose themeResId and feature flags decide how stop and
     * route selections are opened.
     */
    private val configSource: TransitConfigSource by inject()

    private val viewModel by viewModel<BusCrtmViewModel>()
    private lateinit var binding: ActivityNewBusCrtmSectionBinding
    override fun getPresenter(): BasePresenter? = null

    override fun onStopSelected(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(this, configSource.getMapOverlay(uiStop.config).themeResId, uiStop)
    }

    /**
     * Handled exactly like onStopSelected, so both stop-selection listener interfaces lead to the
     * same stop route-times screen.
     */
    override fun onStopSelected2(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(this, configSource.getMapOverlay(uiStop.config).themeResId, uiStop)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        removeRestoredFragments(savedInstanceState)
        binding = ActivityNewBusCrtmSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem -> onNavigationItemSelected(this, menuItem) }
        binding.bottomNavigation.setOnNavigationItemReselectedListener { menuItem -> onNavigationItemReselected(menuItem) }

        // Tab changes flow through here rather than through the navigation listener. If
        // selectedTab already holds a value, LiveData delivers it when this observer becomes
        // active, so the current tab is shown again after the activity is recreated.
        viewModel.selectedTab.observe(this) { newTab ->
            onTabChanged(newTab)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onTabChanged(newTab: BusCrtmTab) {
        showTab(newTab)
        updateTitle(newTab)
    }

    private fun updateTitle(newTab: BusCrtmTab) {
        val title = when (newTab) {
            BusCrtmTab.RoutesTab -> getString(SharedR.string.crtm_title_routes_section)
            BusCrtmTab.StopsTab -> getString(SharedR.string.crtm_title_stops_section)
            BusCrtmTab.MapTab -> getString(SharedR.string.crtm_title_map_section)
            BusCrtmTab.FaresTab -> getString(SharedR.string.crtm_title_fares_section)
        }
        supportActionBar?.title = title
    }

    private fun createFragment(tab: BusCrtmTab): Fragment {
        // Every tab receives the same one-element config list: the interurban bus.
        val configs = listOf(AppDependencies.crtmAgency)
        val fragment = when (tab) {
            BusCrtmTab.RoutesTab -> RouteListFragment.newInstance(configs)
            BusCrtmTab.MapTab -> EvroTixFragment.newInstance(
                configs,
                AppDependencies.madridCenter.lat.toFloat(),
                AppDependencies.madridCenter.lng.toFloat(),
                14f,
                50000f
            )

            BusCrtmTab.StopsTab -> VelvaRixFragment.newInstance(
                configs,
            )

            BusCrtmTab.FaresTab -> BusCrtmFaresFragment.newInstance()
        }
        return fragment
    }

    /**
     * Runs as one transaction. It removes every visible fragment whose tag is not the target's,
     * then shows the fragment already registered under the target tag, or creates one and adds it
     * to R.id.Y. For example, with Routes visible, choosing Map removes Routes and adds a new Map
     * fragment. Choosing Routes again removes Map and, because no Routes fragment remains, creates
     * a fresh one. Selecting the tab that is already visible just shows it again.
     */
    private fun showTab(tab: BusCrtmTab) {
        val fr = supportFragmentManager.beginTransaction()
        fr.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment.tag != tab.tag) {
                fr.remove(fragment)
            }
        }
        val fragmentByTag = supportFragmentManager.findFragmentByTag(tab.tag)

        if (fragmentByTag == null) {
            val newFragment = createFragment(tab)
            fr.add(R.id.Y, newFragment, tab.tag)
        } else {
            fr.show(fragmentByTag)
        }
        fr.commit()
        // The action bar stays hidden for as long as the map tab is shown, and every other tab
        // shows it again.
        if (tab == BusCrtmTab.MapTab) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
    }

    private fun onNavigationItemSelected(
        activity: BusCrtmSectionActivity,
        item: MenuItem
    ): Boolean {
        // Any item id other than routes, map or stops falls through to the fares tab.
        val selectedTab = when (item.itemId) {
            R.id.nav_routes -> BusCrtmTab.RoutesTab
            R.id.nav_map -> BusCrtmTab.MapTab
            R.id.nav_stops -> BusCrtmTab.StopsTab
            else -> BusCrtmTab.FaresTab
        }
        activity.viewModel.selectTab(selectedTab)
        // Returning true lets the bottom bar mark the item as selected at once, while the fragment
        // swap waits for the selectedTab observer.
        return true
    }

    /**
     * Reselecting the current tab starts no transaction, so the visible fragment and its state
     * stay as they are.
     */
    private fun onNavigationItemReselected(item: MenuItem) {
        //nothing to do here
    }

    override fun onRouteSelected(route: UnivRoute) {
        // The route's shapes win over its posters; a route with neither throws, so each agency type
        // must have one of them configured.
        val favoriteState = configSource.getMapOverlay(route.agencyAndType)
        if (favoriteState.hasShapes) {
            DefaultSecondLevelActivity.startRouteTripShapes(this, favoriteState.themeResId, route.agencyAndId, route.type)
        } else if (favoriteState.hasPosters) {
            DefaultSecondLevelActivity.startLanneZo(this, favoriteState.themeResId, route.agencyAndId, route.type)
        } else {
            throw IllegalStateException("Check configuration Features for ${route.agencyAndType}")
        }
    }
    companion object {
        /**
         * The intent carries no extras, so which tab appears first depends only on the view
         * model's selectedTab.
         */
        fun start(context: Context) {
            val intent = Intent(context, BusCrtmSectionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
