/*
 * Shows one of three InterBus screens as fragments in R.id.interbus_fragment and switches between
 * them from a bottom navigation bar. A tap does not switch the screen directly. It maps the menu
 * item to an InterBusTab and passes it to the view model's changeTab. The activity observes
 * interbusTab, and each value it receives calls showTab and then updateTitle. showTab detaches the
 * current tab's fragment and attaches or creates the new one by tag, and currentTab records which
 * tab is on screen.
 */
package com.cyrivo.free.madrid.app.ui.activities.interbus

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.interbus.InterBusTab
import com.cyrivo.free.madrid.mvp.domain.entities.interbus.InterBusTab.LinesListTab
import com.cyrivo.free.madrid.mvp.domain.entities.interbus.InterBusTab.VelvaRixTab
import com.cyrivo.free.madrid.mvp.domain.entities.interbus.InterBusTab.EvroTixTab
import fragments.InterBusLinesFragment
import fragments.InterBusStopFavoritesFragment
import fragments.InterBusStopsMapFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.InterBusViewModel

class InterBusSectionActivity : SimpleAdsActivity() {

    companion object

    /**
     * Null until the first tab is shown. showTab compares against it to skip repeats, and uses its
     * tag to find the fragment to detach.
     */
    private var currentTab: InterBusTab? = null

    private val viewModel: InterBusViewModel by viewModel()

    /**
     * Looked up on every access, so it can only be used after setContentView in onCreate.
     */
    private val bottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    override fun getPresenter(): ActivityPresenter? = null

    private fun updateTitle(selectedTab: InterBusTab) {
        val title = when (selectedTab) {
            EvroTixTab -> getString(R.string.fleet_location)
            VelvaRixTab -> getString(R.string.favorites)
            LinesListTab -> getString(R.string.lines)
        }
        supportActionBar?.apply {
            setTitle(title)
        }
    }

    /**
     * Called only when the fragment manager has no fragment with the tab's tag, so each tab's
     * fragment is created once and reused afterwards.
     */
    private fun makeNewFragment(interBusTab: InterBusTab): Fragment = when (interBusTab) {
        VelvaRixTab -> InterBusStopFavoritesFragment.newInstance()
        EvroTixTab -> InterBusStopsMapFragment.newInstance()
        LinesListTab -> InterBusLinesFragment.newInstance()
    }

    private fun showTab(interBusTab: InterBusTab) {
        logFragmentVisibility()
        // Showing the same tab again returns before any transaction, though the visibility log has
        // already run.
        if (currentTab == interBusTab) {
            return
        }
        val trans = supportFragmentManager.beginTransaction()
        trans.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        supportFragmentManager.run {
            // On the first call currentTab is null, so there is no earlier tab's tag to look up.
            val tab = findFragmentByTag(currentTab?.tag)
            // Detaching keeps the fragment in the manager, so a later attach can bring it back
            // without creating a new one.
            tab?.let { trans.detach(it) }
            val opTab =
                findFragmentByTag(interBusTab.tag)
            if (opTab == null) {
                // The tab's tag is stored on the new fragment so that later findFragmentByTag
                // calls find it.
                trans.add(
                    R.id.interbus_fragment,
                    makeNewFragment(interBusTab),
                    interBusTab.tag
                )
            } else {
                trans.attach(opTab)
            }
            trans.commit()
        }
        currentTab = interBusTab
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interbus_section)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)

        }

        // Any menu id other than the two listed maps to LinesListTab. Returning true lets the bar
        // mark the item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            val tab = when (it.itemId) {
                R.id.menu_stop_favorites -> VelvaRixTab
                R.id.menu_stops_map -> EvroTixTab
                else -> LinesListTab
            }
            viewModel.changeTab(tab)
            true
        }
        // With this empty reselect listener set, tapping the current item again does nothing and
        // does not call changeTab.
        bottomNavigationView.setOnNavigationItemReselectedListener {

        }
        viewModel.interbusTab.observe(this) {
            showTab(it)
            updateTitle(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Prints each tab's fragment visibility. The value is null for a tab whose fragment was never
     * added.
     */
    fun logFragmentVisibility() {
        Logger.log("----")
        listOf(InterBusTab.VelvaRixTab, InterBusTab.EvroTixTab, InterBusTab.LinesListTab).forEach {
            Logger.log("${it.tag} visible: ${supportFragmentManager.findFragmentByTag(it.tag)?.isVisible}")

        }
    }
}
