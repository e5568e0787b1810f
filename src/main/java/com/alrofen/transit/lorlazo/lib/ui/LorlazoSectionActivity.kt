/*
 * Hosts the lorlazo section as an activity with a toolbar and a bottom navigation bar, and hands
 * all tab switching to a BottomNavController. onCreate removes restored fragments, inflates the
 * layout and wires the controller to the bottom bar. onFirstResume then reloads the tabs. Tab
 * selection callbacks from the presenter side forward to the same controller. Starting and
 * finishing the activity are paired with open and close transition animations.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.lorlazo.databinding.ActivityLorlazoSectionBinding
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.extensions.removeRestoredFragments
import lorlazo.presenter.TabSelectionPresenter
import app.config.Tab

class LorlazoSectionActivity : SimpleAdsActivity(), TabSelectionPresenter.TabSelectionView {
  private lateinit var binding: ActivityLorlazoSectionBinding
  private val tabNavigator = BottomNavController()

  /**
   * This activity has no presenter of its own; tabs are handled only by tabNavigator.
   */
  override fun getPresenter(): BasePresenter? = null

  override fun onFirstResume() {
    showDefaultTab()
  }

  override fun onSelectionChanged(selectedTab: Tab, newSelection: Tab) {
    tabNavigator.onSelectionChanged(selectedTab, newSelection)
  }

  companion object Launcher {
    fun start(context: Context) {
      val intent = Intent(context, LorlazoSectionActivity::class.java)
      // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
      // activity, such as an application context.
      if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
      // The open transition is only applied when the caller is an AppCompatActivity, right after
      // the start request.
      if (context is AppCompatActivity) {
        context.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before the layout and the navigation controller are set up.
    removeRestoredFragments(savedInstanceState)
    binding = ActivityLorlazoSectionBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)

    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      it.setHomeButtonEnabled(true)
    }
    val navView: BottomNavigationView = binding.bottomNavigation
    setupNavigation(this, navView)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The toolbar's up button just finishes this activity, and onPause then plays the close
    // animation.
    return if (id == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    // Only a finishing activity gets the close animation, so being covered by another screen keeps
    // the default transition.
    if (isFinishing) {
      overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }
  }

  override fun updateSelection(newSelection: Tab) {
    tabNavigator.updateSelection(newSelection)
  }

  fun setupNavigation(
          activity: AppCompatActivity,
          bottomNavigationView: BottomNavigationView,
  ) {
    tabNavigator.setup(activity, bottomNavigationView)
  }

  fun showDefaultTab() {
    tabNavigator.reloadTabs()
  }
}
