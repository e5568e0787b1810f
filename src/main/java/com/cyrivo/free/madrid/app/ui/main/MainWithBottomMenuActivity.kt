/*
 * Shows one fragment per bottom-navigation tab in a single container, with MainViewModel's
 * selectedTab flow as the source of truth. A tap goes through navListener to
 * viewModel.onTabSelected. While the activity is started, each emitted tab is mirrored back into
 * the bar by selectTab, the news badge is refreshed, and showTab swaps fragments. navListener is
 * attached only inside selectTab, so taps reach the view model only after the first emission.
 */
package com.cyrivo.free.madrid.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torravel.purchases.lib.ui.PurchasesWithSyncFragment
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ActivityMainWithBottomMenuBinding
import app.ui.extensions.removeRestoredFragments
import flags.AdFlags
import kotlinx.coroutines.launch
import logging.Log2
import app.news.NewsItemActions
import app.news.ui3.NewsListFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sharing.SharingFragment
import ui.MainViewModel
import ui.MainViewModel.Tab

class MainWithBottomMenuActivity : AppCompatActivity() {

    private val viewModel by viewModel<MainViewModel>()
    private val bottomMenuViewModel by inject<NewsItemActions>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    private lateinit var binding: ActivityMainWithBottomMenuBinding

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        removeRestoredFragments(savedInstanceState)
        binding = ActivityMainWithBottomMenuBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        with(binding.bottomNavigation) {
            // Clearing the listener here keeps the initial selectedItemId assignment below from
            // reaching the view model; navListener is installed later by selectTab.
            setOnItemSelectedListener(null)
            // Reselecting the current tab does nothing.
            setOnItemReselectedListener { }
            // Home is the starting highlight; the first emitted tab overrides it through selectTab
            // if it differs.
            selectedItemId = R.id.Z2
        }
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and relaunched on each
            // start, so showTab never commits a fragment transaction while the activity is
            // stopped.
            repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                launch {
                    // The bar item is synced first, then the badge, then the fragment, so the
                    // highlighted item and visible content change together for each emission.
                    viewModel.selectedTab.collect { tab: Tab ->
                        selectTab(
                            tab = tab
                        )
                        refreshBadge()
                        showTab(
                            tab = tab
                        )
                    }
                }
            }
        }
        // The messaging token is logged only when AdFlags.SHOW_LOGS is set; a failed token request
        // logs nothing.
        if (AdFlags.SHOW_LOGS) {
            FirebaseMessaging.getInstance().run {
                token.addOnCompleteListener {
                    if (it.isSuccessful) {
                        with(Log2.instance) {
                            e2("Current FCM token: ${it.result}")
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back never finishes this activity; the whole task goes to the background, and the
        // current tab and fragments stay in place.
        moveTaskToBack(true)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here as well as on each tab emission lets the badge follow changes to
        // isActive() made while the activity was paused.
        refreshBadge()
    }


    /**
     * Maps a tapped menu id to its Tab and returns true so the bar accepts the selection; any id
     * outside the five known ones throws.
     */
    private val navListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item: MenuItem ->
            val tab: Tab = when (item.itemId) {
                R.id.R2 -> {
                    Tab.AdminTab
                }
                R.id.Z2 -> {
                    Tab.HomeTab
                }
                R.id.j3 -> {
                    Tab.PremiumTab
                }
                R.id.f3 -> {
                    Tab.NewsTab
                }
                R.id.k3 -> {
                    Tab.ShareTab
                }
                else -> {
                    throw IllegalArgumentException("Unexpected tab id")
                }
            }
            viewModel.onTabSelected(
                selectedTab = tab
            )
            true
        }

    private fun showTab(
        tab: Tab
    ) {
        supportFragmentManager
            .beginTransaction().apply {
                this
                    .setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out
                    )
                val allFragments = supportFragmentManager.fragments
                // Visible fragments of other tabs are removed, not hidden, so returning to a tab
                // builds a fresh instance via createFragment. Example: going from Home to News
                // removes the visible Home fragment, then looks up News by its tag.
                allFragments.forEach { fragment: Fragment ->
                    val fragmentIsForOtherTab =
                        fragment.tag != tab.tag
                    if (
                        fragment.isVisible &&
                        (
                            fragmentIsForOtherTab
                        )
                    ) {
                        remove(
                            fragment
                        )
                    }
                }
                // A fragment already tagged for this tab, such as when the same tab is emitted
                // again, is shown; otherwise a new one is added under tab.tag so the next lookup
                // finds it.
                val view = supportFragmentManager.findFragmentByTag(
                    tab.tag
                )
                if (view == null) {
                    val newFragment = createFragment(
                        tab = tab
                    )
                    add(
                        binding.fragmentContainer.id,
                        newFragment,
                        tab.tag
                    )
                } else {
                    show(
                        view
                    )
                }
            }
            .commit()

    }

    private fun refreshBadge() {
        // The news item's badge always carries the number 1; only its visibility varies, following
        // bottomMenuViewModel.isActive().
        val badge = binding.bottomNavigation
            .getOrCreateBadge(
                R.id.f3
            ).apply {
                number =
                    1
            }
        badge.isVisible =
            bottomMenuViewModel.isActive()
    }

    private fun selectTab(
        tab: Tab
    ) {
        val itemId: Int = when (tab) {
            Tab.PremiumTab -> {
                R.id.j3
            }
            Tab.AdminTab -> {
                R.id.R2
            }
            Tab.ShareTab -> {
                R.id.k3
            }
            Tab.HomeTab -> {
                R.id.Z2
            }
            Tab.NewsTab -> {
                R.id.f3
            }
        }

        // The listener is detached so that a programmatic selection is not reported back to the view model.
        if (binding.bottomNavigation.selectedItemId != itemId) {
            binding.bottomNavigation.setOnItemSelectedListener(null)
            binding.bottomNavigation.selectedItemId = itemId
        }
        // The listener is reattached on every call, whether or not the selection changed; the
        // first call is what installs it at all.
        binding.bottomNavigation.setOnItemSelectedListener(
            navListener
        )
    }

    /**
     * Each call returns a new instance. The when has no else branch, so a Tab value added without
     * a fragment mapping fails to compile.
     */
    private fun createFragment(
        tab: Tab
    ): Fragment =
        when (tab) {
            Tab.PremiumTab -> PurchasesWithSyncFragment.newInstance(true)
            Tab.AdminTab ->   AccountFragment.newInstance()
            Tab.HomeTab ->    HomeFragment.newInstance()
            Tab.ShareTab ->   SharingFragment.newInstance()
            Tab.NewsTab ->    NewsListFragment.create()
        }

    companion object {

        /**
         * Starts this activity from any Context with a plain explicit intent and no extra flags.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    MainWithBottomMenuActivity::class.java
                )
            )
        }
    }
}
