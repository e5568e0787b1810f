/*
 * Hosts two bike tabs behind a bottom navigation bar and switches between them through the view
 * model rather than directly. A tap on a nav item maps the menu id to a tab and passes it to
 * `viewModel.selectTab`. Only the `sectionState` collector started in `onCreate` changes the
 * screen: it shows the tab's fragment and syncs the bar's selection. Fragments are created once
 * per tab and found again by the tab's tag, then hidden or shown, so each tab keeps its fragment
 * instance across switches.
 */
package com.alrofen.transit.bike.lib.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bikes.BikeViewModel
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.databinding.ActivityBikeSection2Binding
import com.alrofen.transit.shared.R.anim
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BikeSectionActivity : SimpleAdsActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BikeSectionActivity::class.java)
            // Starting an activity from a non-Activity context without `FLAG_ACTIVITY_NEW_TASK`
            // throws at runtime.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The custom enter and exit animations are applied only when the caller is an
            // `AppCompatActivity`.
            if (context is AppCompatActivity) {
                @Suppress("DEPRECATION")
                context.overridePendingTransition(anim.b, anim.a)
            }
        }
    }

    private lateinit var binding: ActivityBikeSection2Binding
    private val viewModel by viewModel<BikeViewModel>()

    /**
     * This `when` is exhaustive over `Tab`, so a new tab value also needs a branch in
     * `updateNavSelection`.
     */
    private fun createFragment(tab: BikeViewModel.Tab): Fragment {
        return when (tab) {
            BikeViewModel.Tab.MapTab -> BikeStationMapFragment.create()
            BikeViewModel.Tab.FavoritesTab -> BikeStationsFavoritesListFragment.create()
        }
    }

    private val navigationListener = NavigationBarView.OnItemSelectedListener { onNavItemSelected(it) }

    /**
     * All hides, the add or show, and the fade animations go into one transaction, so the switch
     * is applied as a single step.
     */
    private fun showTab(tab: BikeViewModel.Tab) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )

        // Hide any currently visible fragment (other than target)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment.tag != tab.tag) {
                transaction.hide(fragment)
            }
        }

        // Check if target fragment already exists in container by tag
        val existingTarget = supportFragmentManager.findFragmentByTag(tab.tag)
        // A new fragment is built only on the tab's first selection, and later selections reuse
        // the tagged instance.
        if (existingTarget == null) {
            val newFragment = createFragment(tab)
            transaction.add(R.id.n, newFragment, tab.tag)
        } else {
            transaction.show(existingTarget)
        }

        transaction.commit()
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        // Unknown menu ids throw `IllegalStateException` via `error`.
        val tab = when (item.itemId) {
            R.id.G -> BikeViewModel.Tab.FavoritesTab
            R.id.H -> BikeViewModel.Tab.MapTab
            else -> error("Not a valid tab id: ${item.itemId}")
        }
        // Nothing is switched here; the resulting state change reaches `showTab` through the
        // collector.
        viewModel.selectTab(tab)
        // Returning true lets the bar display the item as selected.
        return true
    }

    private fun updateNavSelection(tab: BikeViewModel.Tab) {
        val targetId = when (tab) {
            BikeViewModel.Tab.FavoritesTab -> R.id.G
            BikeViewModel.Tab.MapTab -> R.id.H
        }
        // Setting `selectedItemId` fires the item-selected listener, which would call `selectTab`
        // again, so the listener is detached first.
        if (binding.bottomNavigation.selectedItemId != targetId) {
            // avoid loop: temporarily remove listener, set, re-add
            binding.bottomNavigation.setOnItemSelectedListener(null)
            binding.bottomNavigation.selectedItemId = targetId
        }
        // The listener is reattached on every call, including when the selection already matched.
        binding.bottomNavigation.setOnItemSelectedListener(navigationListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBikeSection2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = baseContext.getString(R.string.d)
        binding.bottomNavigation.setOnItemSelectedListener(navigationListener)

        // Observe section state
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.sectionState.collect { state ->
                        showTab(state.selectedTab)
                        updateNavSelection(state.selectedTab)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home or up closes this activity instead of navigating to a parent.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
