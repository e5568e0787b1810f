/*
 * Shows a screen with four bottom-navigation sections, each a view created on first use and
 * swapped into one FrameLayout by a crossfade. A tap is passed to the presenter as a section
 * constant. switchSection, part of the presenter's View contract, adds the new view and animates
 * both alphas. ViewSwitchListener then removes the old view, records the visible one and reports
 * the shown position back to the presenter. isSwitching blocks further taps until that end
 * callback runs, and keyboard events pause or resume only those section views already inflated.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.common.twitter.app.ui.view.TwitterTimeLineView
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.views.emt.BusEmtFavoritesView
import com.cyrivo.free.madrid.app.ui.views.emt.BusEmtLineMapsFavoritesView
import presenters.BusEmtSectionPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import logging.Logger

class BusEmtSectionActivity :
  SimpleAdsActivity(),BusEmtSectionPresenter.View {

  /**
   * Kept as Lazy objects, not only delegates, so isInitialized() can tell whether the view exists.
   * Inflating with the container as parent and attachToRoot false gives layout params without
   * adding the view.
   */
  val favoritesLazy = lazy {
    layoutInflater.inflate(R.layout.view_section_bus_emt_favorites, findViewById(R.id.container), false) as BusEmtFavoritesView
  }
  val lineMapsLazy = lazy {
    layoutInflater.inflate(R.layout.view_section_bus_emt_line_map, findViewById(R.id.container), false) as BusEmtLineMapsFavoritesView
  }
  //FavoritesView
  val favoritesView by favoritesLazy
  val lineMapsView by lineMapsLazy
  val faresView: View by lazy {
    layoutInflater.inflate(R.layout.view_fares_emt, findViewById(R.id.container), false)
  }
  val twitterView by lazy {
    TwitterTimeLineView(this).apply {
      this.setHandle("EMTmadrid")
    }
  }

  lateinit var presenter: BusEmtSectionPresenter

  override fun getPresenter(): ActivityPresenter = presenter

  /**
   * Null until the first switch ends, so the first crossfade only fades in.
   */
  var visibleView: View? = null
  /**
   * Set before the animation starts and cleared only in ViewSwitchListener.onAnimationEnd. While
   * it is true, the navigation listener returns false.
   */
  var isSwitching: Boolean = false

  override fun switchSection(previousPosition: Int, newPosition: Int) {
    Logger.d("old $previousPosition -> new $newPosition")
    if (previousPosition == newPosition) {
      Logger.d("ignore tab change are equal")
      return
    }
    isSwitching = true
    // Twice the platform short animation time: if that is 200 ms, the crossfade lasts 400 ms.
    val duration = 2 * resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    val previousView = visibleView
    // Any position outside the four constants falls back to the Twitter view.
    val toBeShown = when (newPosition) {
      NAV_FAVORITES_ID -> favoritesView
      NAV_LINE_MAP_ID -> lineMapsView
      NAV_FARES_ID -> faresView
      NAV_TWITTER_ID -> twitterView
      else -> twitterView
    }
    toBeShown.apply {
      alpha = 0f
      visibility = View.VISIBLE
    }
    findViewById<FrameLayout>(R.id.container).addView(toBeShown)
    ValueAnimator.ofFloat(
      0f,
      1f
    ).apply {
      this.duration = duration
      // crossfade: the new view fades in while the previous one fades out
      this.addUpdateListener {
        // At value 0.25 the new view has alpha 0.25 and the previous view 0.75.
        val value = it.animatedValue as Float
        toBeShown.apply {
          alpha = value
        }
        previousView?.run {
          alpha = 1f - value
        }
      }
      this.addListener(
        ViewSwitchListener(
          previousView,
          this@BusEmtSectionActivity,
          toBeShown,
          newPosition
        )
      )
      start()
    }
  }

  companion object {
    internal const val NAV_FAVORITES_ID = 1
    internal const val NAV_LINE_MAP_ID = 2
    internal const val NAV_FARES_ID = 3
    internal const val NAV_TWITTER_ID = 4
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_emt_bus_section)
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }
    // create a presenter
    presenter = BusEmtSectionPresenter(this)
    findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(
        object : BottomNavigationView.OnNavigationItemSelectedListener {
          override fun onNavigationItemSelected(item: MenuItem): Boolean {
            if (!isSwitching) {
              when (item.itemId) {
                // The emt_nearest_stops item opens the Twitter section.
                R.id.emt_nearest_stops -> presenter.onSectionSelected(NAV_TWITTER_ID)
                R.id.emt_line_map -> presenter.onSectionSelected(NAV_LINE_MAP_ID)
                R.id.emt_favorites -> presenter.onSectionSelected(NAV_FAVORITES_ID)
                R.id.emt_fares -> presenter.onSectionSelected(NAV_FARES_ID)
              }
              // Returning true marks the tapped item as selected. Returning false during a switch
              // keeps the current tab highlighted.
              return true
            }
            return false
          }
        }
      )
    // Opening the keyboard pauses the favorites view and stops the line-map presenter, and closing
    // it restarts both. The isInitialized checks stop a keyboard event from inflating a section.
    KeyboardVisibilityEvent.setEventListener(
      this
    ) { isOpen ->
      if(favoritesLazy.isInitialized()) {
        if (isOpen) {
          favoritesView.onPauseView()
        } else {
          favoritesView.onResumeView()
        }
      }
      if(lineMapsLazy.isInitialized()) {
        if (isOpen) {
          lineMapsView.stopPresenter()
        } else {
          lineMapsView.startPresenter()
        }
      }
      Logger.d("keyboard is $isOpen")
    }
  }

  override fun onFirstResume() {
    super.onFirstResume()
    presenter.onViewReady()
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    return when(id) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    // The fade transition is applied only when the activity is closing.
    if (isFinishing) {
      overridePendingTransition(
        R.anim.fade_in,
        R.anim.fade_out
      )
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Guarded so destroying the activity does not inflate the favorites view just to destroy it.
    if (favoritesLazy.isInitialized()) destroyFavoritesView()
  }

  /**
   * Finishes a switch: it hides and detaches the outgoing view, records the new visible view,
   * clears isSwitching, then tells the presenter which position is shown.
   */
  private class ViewSwitchListener(
    private val previousView: View?,
    private val activity: BusEmtSectionActivity,
    private val newView: View,
    private val position: Int
  ) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
      previousView?.run {
        visibility = View.INVISIBLE
        activity.findViewById<FrameLayout>(R.id.container).removeView(this)
      }
      activity.visibleView = newView
      activity.isSwitching = false
      activity.presenter.onSectionShown(position)
    }
  }

  /**
   * Reading lineMapsView inflates it if it has not been created yet.
   */
  override fun stopLineMapsPresenter() {
    lineMapsView.stopPresenter()
  }

  override fun destroyFavoritesView() {
    favoritesView.onDestroyView()
  }

  /**
   * A position outside the constants leaves an empty title.
   */
  override fun showSectionTitle(position: Int) {
    val title = when (position) {
      NAV_LINE_MAP_ID -> getString(R.string.bus_pager_emt_line_map)
      NAV_FAVORITES_ID -> getString(R.string.bus_pager_emt_watiting_time)
      NAV_FARES_ID -> getString(R.string.bus_pager_emt_fares)
      NAV_TWITTER_ID -> "@EMTmadrid"
      else -> ""
    }
    supportActionBar?.apply {
      setTitle(title)
    }
  }
}
